// Stand-in for Expo's module package: creates the app's Expo modules that ExpoModulesPackageList names.
package expo.modules

import android.content.Context
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import expo.modules.kotlin.AppContext

class ExpoModulesPackage : ReactPackage {
  override fun createNativeModules(context: Context): List<NativeModule> {
    val appContext = AppContext(context)
    return ExpoModulesPackageList.modulesList.map { it.getDeclaredConstructor().newInstance().also { module -> module.appContext = appContext } }
  }
}

// Stand-in for Expo's module package: creates the app's Expo modules that ExpoModulesPackageList names.
package expo.modules

import android.content.Context
import com.facebook.react.ReactPackage

class ExpoModulesPackage : ReactPackage {
  override fun createNativeModules(context: Context): List<Any> =
    ExpoModulesPackageList.modulesList.map { it.getDeclaredConstructor().newInstance() }
}

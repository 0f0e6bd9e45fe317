// Stand-in for Expo's SplashScreenManager: registers the splash screen on the launching activity.
package expo.modules.splashscreen

import android.app.Activity
import android.util.Log

object SplashScreenManager {
  @JvmStatic
  fun registerOnActivity(activity: Activity) {
    Log.i("SplashScreen", "registered on ${activity.javaClass.name}")
  }
}

// Stand-in for Sentry's React Native SDK: crash reporting is not set up here.
package io.sentry.react

import android.content.Context
import android.util.Log

object RNSentrySDK {
  @JvmStatic
  fun init(context: Context) {
    Log.i("Sentry", "init for ${context.packageName}")
  }
}

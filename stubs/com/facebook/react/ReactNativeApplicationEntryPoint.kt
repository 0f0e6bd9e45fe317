// Stand-in for React Native's ReactNativeApplicationEntryPoint: the real one loads the native runtime.
package com.facebook.react

import android.content.Context
import android.util.Log

object ReactNativeApplicationEntryPoint {
  @JvmStatic
  fun loadReactNative(context: Context) {
    Log.i("ReactNative", "loaded for ${context.packageName}")
  }
}

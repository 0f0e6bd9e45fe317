// Stand-in for React Native's ReactPackage: a source of the native modules that the host creates.
package com.facebook.react

import android.content.Context
import com.facebook.react.bridge.NativeModule

interface ReactPackage {
  fun createNativeModules(context: Context): List<NativeModule>
}

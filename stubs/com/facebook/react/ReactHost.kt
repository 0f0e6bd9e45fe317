// Stand-in for React Native's ReactHost: on start it creates the native modules of its packages.
package com.facebook.react

import android.content.Context
import android.util.Log
import com.facebook.react.bridge.NativeModule

class ReactHost(private val context: Context, val packages: List<ReactPackage>) {
  var nativeModules: List<NativeModule> = emptyList()
    private set

  val isStarted: Boolean
    get() = started

  private var started = false

  fun start() {
    if (started) return
    started = true
    nativeModules = packages.flatMap { it.createNativeModules(context) }
    Log.i("ReactHost", "started with ${nativeModules.size} native modules")
  }

  // The module that JavaScript reaches under this name.
  fun getNativeModule(name: String): NativeModule? = nativeModules.firstOrNull { it.name == name }

  // Tears the instance down, as on a reload or at the app's end: each module is invalidated.
  fun destroy() {
    nativeModules.forEach { it.invalidate() }
    nativeModules = emptyList()
    started = false
  }
}

// Stand-in for React Native's ReactHost: on start it creates the native modules of its packages.
package com.facebook.react

import android.content.Context
import android.util.Log

class ReactHost(private val context: Context, val packages: List<ReactPackage>) {
  var nativeModules: List<Any> = emptyList()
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
}

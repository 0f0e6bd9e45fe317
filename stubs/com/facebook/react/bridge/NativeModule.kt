// Stand-in for React Native's NativeModule: a native module that the host lists by name and invalidates on teardown.
package com.facebook.react.bridge

interface NativeModule {
  val name: String

  fun invalidate()
}

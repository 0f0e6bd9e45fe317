// Stand-in for React Native's autolinked PackageList: the app's native packages.
package com.facebook.react

import android.app.Application
import expo.modules.ExpoModulesPackage

class PackageList(private val application: Application) {
  val packages: ArrayList<ReactPackage>
    get() = arrayListOf(ExpoModulesPackage())
}

/*
 * Sets up the app process: the React host is built lazily from the autolinked packages, and
 * onCreate initializes Sentry, sets the New Architecture release level, loads React Native, then
 * notifies Expo lifecycle listeners, which also receive configuration changes.
 */
package com.evnoro.hub

import android.app.Application
import android.content.res.Configuration
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ExpoReactHostFactory
import io.sentry.react.RNSentrySDK

class MainApplication : Application(), ReactApplication {

  /**
   * Built from the autolinked package list on first access, not when the application object is
   * created.
   */
  override val reactHost: ReactHost by lazy {
    ExpoReactHostFactory.getDefaultReactHost(
      context = applicationContext,
      packageList = PackageList(this).packages.apply {
        // Packages that cannot be autolinked yet can be added manually here
      },
    )
  }

  override fun onCreate() {
    super.onCreate()
    RNSentrySDK.init(this)
    // The uppercased literal names STABLE, and the catch also picks STABLE, so this always
    // resolves to STABLE.
    DefaultNewArchitectureEntryPoint.releaseLevel = try {
      ReleaseLevel.valueOf("stable".uppercase())
    } catch (e: IllegalArgumentException) {
      ReleaseLevel.STABLE
    }
    ReactNativeApplicationEntryPoint.loadReactNative(this)
    // Expo listeners are told only after React Native has been loaded.
    ApplicationLifecycleDispatcher.onApplicationCreate(this)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
  }
}

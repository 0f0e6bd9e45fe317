/*
 * Compile-time constants describing this library build: build type, package name, version name and
 * minimum Android API level.
 */
package com.stripe.stripeterminal.internal.common.sdkmanager

object BuildConfig {
    const val BUILD_TYPE: String = "release"
    const val LIBRARY_PACKAGE_NAME: String = "com.stripe.stripeterminal"
    const val SDK_VERSION_NAME: String = "5.5.1"
    const val MIN_SDK_VERSION: Int = 26
}

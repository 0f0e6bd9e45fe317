// Stand-in for Expo's AppContext: what the host hands to each module, here the app's Android context.
package expo.modules.kotlin

import android.content.Context

class AppContext(val reactContext: Context?)

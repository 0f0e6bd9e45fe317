// Stand-in for Expo's ReactActivityDelegateWrapper: forwards the activity's life cycle to the wrapped delegate.
package expo.modules

import android.app.Activity
import android.os.Bundle
import com.facebook.react.ReactActivityDelegate

class ReactActivityDelegateWrapper(
  activity: Activity,
  val isNewArchitectureEnabled: Boolean,
  val delegate: ReactActivityDelegate,
) : ReactActivityDelegate(activity, null) {
  override fun getMainComponentName(): String? = delegate.mainComponentName

  override fun onCreate(savedInstanceState: Bundle?) = delegate.onCreate(savedInstanceState)

  override fun onBackPressed(): Boolean = delegate.onBackPressed()
}

// Stand-in for React Native's ReactActivityDelegate: starts the host and runs the main component.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class ReactActivityDelegate {
  private final Activity mActivity;
  private final String mMainComponentName;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    mActivity = activity;
    mMainComponentName = mainComponentName;
  }

  public String getMainComponentName() {
    return mMainComponentName;
  }

  public ReactHost getReactHost() {
    return ((ReactApplication) mActivity.getApplication()).getReactHost();
  }

  public void onCreate(Bundle savedInstanceState) {
    loadApp(getMainComponentName());
  }

  protected void loadApp(String appKey) {
    getReactHost().start();
    Log.i("ReactActivity", "running main component " + appKey);
  }

  public boolean onBackPressed() {
    return false;
  }
}

package com.evnoro.hub;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import org.robolectric.RuntimeEnvironment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: launches the app as Android does, under Robolectric, and prints what started. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
  public static void main(String[] args) {
    Result result = JUnitCore.runClasses(AppLauncher.class);
    result.getFailures().forEach(f -> System.out.println("Start failed: " + f.getTrace()));
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void launch() throws Exception {
    android.app.Application app = RuntimeEnvironment.getApplication();
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
    Class<?> activity = Class.forName(launchers.get(0).activityInfo.name);
    System.out.println("Application: " + app.getClass().getName());
    System.out.println("Launcher activity: " + activity.getName());
    Robolectric.buildActivity(activity.asSubclass(android.app.Activity.class), main).setup();
    for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
      System.out.println(item.tag + ": " + item.msg);
    }
  }
}

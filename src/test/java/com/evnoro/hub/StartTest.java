package com.evnoro.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Test
  public void appStartsAndLaunchesMainComponent() {
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    List<String> started = List.of("Sentry", "ReactNative", "Expo", "SplashScreen", "ReactHost", "ReactActivity");
    List<String> tags =
        ShadowLog.getLogs().stream().map(item -> item.tag).filter(started::contains).collect(Collectors.toList());
    assertEquals(started, tags);
    assertEquals("main", activity.getReactActivityDelegate().getMainComponentName());
    assertTrue(app.getReactHost().isStarted());
  }
}

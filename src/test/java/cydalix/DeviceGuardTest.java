package cydalix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceGuardTest {

  private static boolean touch(View view, int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
  }

  @Test
  public void aTrackedTouchIsQueuedForNativeCodeAndAMoveWithoutOneIsNot() {
    DeviceGuard guard = Robolectric.buildActivity(DeviceGuard.class).setup().get();
    View view = ((ViewGroup) guard.findViewById(android.R.id.content)).getChildAt(0);

    touch(view, MotionEvent.ACTION_DOWN, 10, 20);
    touch(view, MotionEvent.ACTION_UP, 10, 20);
    touch(view, MotionEvent.ACTION_MOVE, 30, 40);

    // The device allows screen capture, so each touch first queues that error; a move with no
    // tracked pointer queues only the error.
    int screenshot = GuardError.TEE_ERROR_SCREENSHOT_CAPABILITY_ENABLED.code();
    long[][] expected = {{screenshot, 0, 0}, {1, 10, 20}, {screenshot, 0, 0}, {2, 10, 20}, {screenshot, 0, 0}};
    for (long[] event : expected) {
      long[] queued = guard.takeEvent();
      assertArrayEquals(event, new long[] {queued[0], queued[1], queued[2]});
    }
    assertNull(guard.takeEvent());
  }
}

package com.s.ke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawingViewTest {
  private final DrawingView view = new DrawingView(RuntimeEnvironment.getApplication());
  private final List<SvgDataPoint> received = new ArrayList<>();

  private boolean touch(int action, float x, float y) {
    return view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
  }

  @Test
  public void aStrokeIsHandedOnAsSvgPoints() {
    view.setSvgDataPointHandler(points -> { received.addAll(points); return Unit.INSTANCE; });
    touch(MotionEvent.ACTION_DOWN, 1f, 2f);
    touch(MotionEvent.ACTION_MOVE, 5f, 6f);
    assertFalse(touch(MotionEvent.ACTION_UP, 5f, 6f));

    assertEquals(3, received.size());
    assertEquals(new SvgDataPoint(SvgCommand.MoveTo.INSTANCE, new Pair<>(1f, 2f)), received.get(0));
    assertEquals(new SvgDataPoint(SvgCommand.LineTo.INSTANCE, new Pair<>(5f, 6f)), received.get(2));
  }

  @Test
  public void noStrokeWhileInputIsNotAllowed() {
    view.setSvgDataPointHandler(points -> { received.addAll(points); return Unit.INSTANCE; });
    view.setAllowInput(false);
    assertFalse(touch(MotionEvent.ACTION_DOWN, 1f, 2f));
    assertEquals(0, received.size());
  }
}

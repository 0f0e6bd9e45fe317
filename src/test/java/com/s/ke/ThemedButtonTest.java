package com.s.ke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.sdk.databinding.CancelButtonBinding;
import com.stripe.cots.R;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemedButtonTest {

  private static void tap(View view) {
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, 5, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void buttonTakesThemeColorsPerStateAndIgnoresClicksWhenDisabled() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    activity.setTheme(R.style.Stripe_UiComponents_Theme);
    activity.setContentView(R.layout.stripe_terminal_cancel_button);
    PrimaryButton button = CancelButtonBinding.bind(activity.findViewById(R.id.cancel_button)).cancelButton;
    AtomicInteger clicks = new AtomicInteger();
    button.setOnClickListener(v -> clicks.incrementAndGet());
    button.layout(0, 0, 200, 80);

    ColorStateList tint = button.getButton().getBackgroundTintList();
    int enabledColor = tint.getColorForState(new int[] {android.R.attr.state_enabled}, 0);
    int disabledColor = tint.getColorForState(new int[] {-android.R.attr.state_enabled}, 0);
    assertEquals(0xFF635BFF, enabledColor);
    assertEquals(0xFFA3ACBA, disabledColor);

    tap(button);
    assertEquals(1, clicks.get());

    button.setEnabled(false);
    assertFalse(button.getButton().isEnabled());
    tap(button);
    assertEquals(1, clicks.get());
    assertTrue(button.isClickable());
  }
}

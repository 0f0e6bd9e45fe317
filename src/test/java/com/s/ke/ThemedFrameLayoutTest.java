package com.s.ke;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import com.sdk.ui.UiTheme;
import com.sdk.widget.StyledLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemedFrameLayoutTest {

  private static int color(StyledLayout layout) {
    return ((ColorDrawable) layout.getBackground()).getColor();
  }

  @Test
  public void aHandedThemePaintsBase1AndReachesNestedThemedViews() {
    StyledLayout outer = new StyledLayout(RuntimeEnvironment.getApplication());
    LinearLayout middle = new LinearLayout(RuntimeEnvironment.getApplication());
    StyledLayout inner = new StyledLayout(RuntimeEnvironment.getApplication());
    middle.addView(inner);
    outer.addView(middle);
    String x = "#FF000000";
    outer.updateTheme(new UiTheme(x, x, x, x, x, x, x, "#FF102030", x, x, x, x, x, x, x, "#FFFFFFFF", x));

    assertEquals(0xFF102030, color(outer));
    assertEquals(0xFF102030, color(inner));
    inner.setApplyTranslucencyToBackground(true);
    assertEquals(0x32102030, color(inner));
  }
}

package com.s.ke;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.sdk.ui.UiTheme;
import com.sdk.widget.StyledLayout;
import com.stripe.cots.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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

  @Test
  @Config(qualifiers = "xxhdpi")
  public void loadingIndicatorTakesItsSizesAsDimensions() {
    String dimen = "@dimen/signature_capture_stroke_width";
    LoadingIndicator loading = new LoadingIndicator(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
        .addAttribute(R.attr.progressIndicatorSize, dimen)
        .addAttribute(R.attr.progressTrackThickness, dimen)
        .addAttribute(R.attr.progressTrackCornerRadius, dimen)
        .build());
    CircularProgressIndicator indicator = (CircularProgressIndicator) loading.getChildAt(0);
    int threeDp = loading.getResources().getDimensionPixelSize(R.dimen.signature_capture_stroke_width);

    assertEquals(threeDp, indicator.getIndicatorSize());
    assertEquals(threeDp, indicator.getTrackThickness());
    assertEquals(threeDp, indicator.getTrackCornerRadius());
  }
}

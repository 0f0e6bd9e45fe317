package com.sdk.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.s.kd.OptionAdapter;
import com.s.kd.OptionItem;
import com.s.kd.OptionTypes;
import com.stripe.cots.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

  private static Activity show(int layout) {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    activity.setTheme(R.style.Stripe_UiComponents_Theme);
    activity.setContentView(layout);
    return activity;
  }

  private static void layout(View root) {
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
  }

  private static View content(Activity activity) {
    return ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
  }

  /** Each view lies below the one before it, and the last one ends at the bottom of the screen. */
  public static void assertStacked(View... views) {
    for (int i = 1; i < views.length; i++) {
      assertTrue(views[i - 1].getTop() < views[i - 1].getBottom() && views[i - 1].getBottom() <= views[i].getTop());
    }
    assertEquals(1920, views[views.length - 1].getBottom());
  }

  private static void tap(View root, View target) {
    int[] rootAt = new int[2];
    int[] at = new int[2];
    root.getLocationInWindow(rootAt);
    target.getLocationInWindow(at);
    float x = at[0] - rootAt[0] + target.getWidth() / 2f;
    float y = at[1] - rootAt[1] + target.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    root.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void selectionListShowsEachOptionBetweenHeaderAndCancelAndReportsTheClickedOne() {
    Activity activity = show(R.layout.stripe_terminal_selections);
    SelectionsBinding binding = SelectionsBinding.bind(content(activity));
    RecyclerView list = binding.selections.findViewById(R.id.selection_list);
    OptionAdapter adapter = (OptionAdapter) list.getAdapter();
    List<OptionItem> clicked = new ArrayList<>();
    adapter.setOnItemClickListener(item -> { clicked.add(item); return kotlin.Unit.INSTANCE; });

    List<OptionItem> options = new ArrayList<>();
    options.add(new OptionItem.IndexedOption(new OptionTypes.SelectionOption("Credit"), 0));
    options.add(new OptionItem.IndexedOption(new OptionTypes.SelectionOption("Debit"), 1));
    adapter.submitList(options);
    layout(content(activity));

    assertEquals(2, list.getChildCount());
    assertStacked(binding.headerAmountContainer, binding.selections, binding.cancelButton.getRoot());
    SelectionItemBinding second = SelectionItemBinding.bind(list.getChildAt(1));
    assertEquals("Debit", second.itemButton.getText().toString());
    assertEquals("item_button1", second.itemButton.getContentDescription());
    second.itemButton.performClick();
    assertEquals(List.of(options.get(1)), clicked);

    list.setItemAnimator(null);
    adapter.submitList(List.of());
    layout(content(activity));
    assertEquals(0, list.getChildCount());
  }

  @Test
  public void qrCodeScreenShowsItsPartsInOrderAndATapReachesTheButtonUnderIt() {
    Activity activity = show(R.layout.stripe_terminal_qr_code);
    QrCodeBinding binding = QrCodeBinding.bind(content(activity));
    Bitmap code = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
    binding.imageViewQrCode.setImageBitmap(code);
    binding.scanPrompt.setText("Scan to pay");
    binding.editTipButton.setText("Edit tip");
    layout(content(activity));

    assertSame(code, ((BitmapDrawable) binding.imageViewQrCode.getDrawable()).getBitmap());
    assertEquals("Scan to pay", ((TextView) binding.scanPrompt.findViewById(R.id.text)).getText().toString());
    assertSame(binding.layoutQrCode, binding.imageViewQrCode.getParent());
    assertTrue(binding.cancelButton.cancelButton.isEnabled());
    assertStacked(binding.details, binding.layoutQrCodeContent, binding.scanPrompt, binding.editTipButton,
        binding.cancelButton.getRoot());

    List<String> taps = new ArrayList<>();
    binding.editTipButton.setOnClickListener(v -> taps.add("tip"));
    binding.cancelButton.getRoot().setOnClickListener(v -> taps.add("cancel"));
    tap(content(activity), binding.editTipButton);
    assertEquals(List.of("tip"), taps);
    // A text button: no fill behind its text, enabled or not.
    ColorStateList fill = binding.editTipButton.getButton().getBackgroundTintList();
    for (int state : new int[] {android.R.attr.state_enabled, -android.R.attr.state_enabled}) {
      assertEquals(0, Color.alpha(fill.getColorForState(new int[] {state}, Color.RED)));
    }
  }

  @Test
  public void nonCardHeaderPaintsItsThemeAndSetsItsIconAfterTheText() {
    Activity activity = show(R.layout.stripe_terminal_non_card_header);
    NonCardHeaderBinding binding = NonCardHeaderBinding.bind(content(activity));
    binding.header.setText("Other payment methods");
    layout(content(activity));

    assertEquals(0xFFFFFFFF, ((ColorDrawable) binding.root.getBackground()).getColor());
    assertTrue(binding.header.getRight() <= binding.icon.getLeft() && binding.icon.getLeft() < binding.icon.getRight());
    assertEquals(1080, binding.icon.getRight());
  }

  @Test
  public void paymentMethodScreenBindsItsRowsAndNamesAMissingView() {
    Activity activity = show(R.layout.stripe_terminal_payment_methods);
    PaymentMethodsBinding screen = PaymentMethodsBinding.bind(content(activity));
    LayoutInflater inflater = LayoutInflater.from(activity);
    SectionHeaderBinding header = SectionHeaderBinding.inflate(inflater, screen.layoutContent, true);
    PaymentMethodItemBinding item = PaymentMethodItemBinding.inflate(inflater, screen.layoutContent, true);
    NonCardHeaderBinding nonCard =
        NonCardHeaderBinding.bind(inflater.inflate(R.layout.stripe_terminal_non_card_header, screen.layoutContent, false));
    layout(content(activity));

    assertSame(screen.layoutContent, header.getRoot().getParent());
    assertSame(screen.layoutContent, item.getRoot().getParent());
    assertSame(nonCard.root, nonCard.getRoot());
    try {
      SectionHeaderBinding.bind(item.getRoot());
      fail();
    } catch (NullPointerException e) {
      assertEquals("Missing required view with ID: com.evnoro.hub:id/header_content", e.getMessage());
    }
  }
}

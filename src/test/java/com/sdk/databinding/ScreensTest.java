package com.sdk.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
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

  @Test
  public void selectionListShowsEachOptionAndReportsTheClickedOne() {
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
  public void qrCodeScreenShowsItsCodeAndPrompt() {
    Activity activity = show(R.layout.stripe_terminal_qr_code);
    QrCodeBinding binding = QrCodeBinding.bind(content(activity));
    Bitmap code = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
    binding.imageViewQrCode.setImageBitmap(code);
    binding.scanPrompt.setText("Scan to pay");
    layout(content(activity));

    assertSame(code, ((BitmapDrawable) binding.imageViewQrCode.getDrawable()).getBitmap());
    assertEquals("Scan to pay", ((TextView) binding.scanPrompt.findViewById(R.id.text)).getText().toString());
    assertSame(binding.layoutQrCode, binding.imageViewQrCode.getParent());
    assertTrue(binding.cancelButton.cancelButton.isEnabled());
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

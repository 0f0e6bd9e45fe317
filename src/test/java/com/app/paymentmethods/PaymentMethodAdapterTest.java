package com.app.paymentmethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.s.ke.StyledText;
import com.sdk.databinding.PaymentMethodItemBinding;
import com.sdk.databinding.PaymentMethodsBinding;
import com.sdk.databinding.ScreensTest;
import com.stripe.cots.R;
import com.stripe.stripeterminal.external.models.PaymentMethodType;
import com.zalratec.messages.Messages;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentMethodAdapterTest {

  private static PaymentMethodItem method(PaymentMethodType type, String name) {
    return new PaymentMethodItem(type, new PaymentMethodAssets.LuxePaymentMethodAssets(
        new Messages.LuxePaymentMethodLabel(name), null, 0xFF336699));
  }

  private static String text(RecyclerView list, int row, int id) {
    return String.valueOf(((StyledText) list.getChildAt(row).findViewById(id)).getText());
  }

  @Test
  public void listShowsItsSectionAndMethodsAndOnlyMethodRowsReportClicks() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    activity.setTheme(R.style.Stripe_UiComponents_Theme);
    activity.setContentView(R.layout.stripe_terminal_payment_methods);
    View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    PaymentMethodsBinding screen = PaymentMethodsBinding.bind(root);
    RecyclerView list = screen.listPaymentMethods;
    List<PaymentMethodListItem> items = new ArrayList<>();
    items.add(new PaymentMethodSectionHeaderItem(new Messages.PaymentMethodSectionLabel(R.string.message_choose_an_option)));
    items.add(method(PaymentMethodType.WECHAT_PAY, "WeChat Pay"));
    items.add(method(PaymentMethodType.AFFIRM, "Affirm"));
    List<PaymentMethodType> clicked = new ArrayList<>();
    list.setAdapter(new PaymentMethodAdapter(items, type -> { clicked.add(type); return kotlin.Unit.INSTANCE; }));
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);

    assertEquals(3, list.getChildCount());
    assertEquals("Choose an option", text(list, 0, R.id.header_content));
    assertEquals("Affirm", text(list, 2, R.id.header_payment_method_name));
    ScreensTest.assertStacked(screen.headerPayWith, screen.layoutContent, screen.cancelButton.getRoot());
    PaymentMethodItemBinding row = PaymentMethodItemBinding.bind(list.getChildAt(2));
    assertEquals(0xFF336699, row.containerImage.getBackgroundTintList().getDefaultColor());
    assertNotNull(row.containerImage.getBackground());
    assertEquals(View.GONE, row.buttonSelect.getVisibility());
    assertEquals(View.GONE, row.bodyPaymentMethodDescription.getVisibility());
    list.getChildAt(0).performClick();
    list.getChildAt(2).performClick();
    assertEquals(List.of(PaymentMethodType.AFFIRM), clicked);
  }
}

package com.app.paymentmethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Parcel;
import com.stripe.cots.R;
import com.zalratec.messages.Messages;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaymentMethodAssetsTest {

  @Test
  public void assetsSurviveAParcelAndResolveTheirLabel() {
    Context context = RuntimeEnvironment.getApplication();
    PaymentMethodAssets.OnDeviceResources assets =
        new PaymentMethodAssets.OnDeviceResources(new Messages.PaymentMethodLabel(R.string.message_scan_to_pay), null, android.R.color.black);
    Parcel parcel = Parcel.obtain();
    assets.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    PaymentMethodAssets.OnDeviceResources copy = PaymentMethodAssets.OnDeviceResources.CREATOR.createFromParcel(parcel);

    assertEquals(assets, copy);
    assertNull(copy.icon(context));
    assertEquals("Scan to pay", copy.label(context));
    assertEquals("Pay with Scan to pay", new Messages.PayWithMessage(R.string.message_scan_to_pay).resolve(context));
  }
}

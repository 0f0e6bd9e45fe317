package com.stripe.transaction.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.stripe.proto.api.rest.RequestedPaymentMethod;
import org.junit.Test;

public class CotsPaymentTest {
  @Test
  public void anInteracApplicationMakesAnInteracPresentPayment() {
    // FCI template 6F holding the Interac dedicated file name (84), then the PAN (5A).
    CotsPayment payment = new CotsPayment("6F0984" + "07A0000002771010" + "5A084111111111111111",
        null, null, null, null);
    RequestedPaymentMethod source = payment.getRestSource();
    assertEquals("interac_present", source.getSource_type());
    assertNull(source.getCard_present());
    assertEquals("emv", source.getInterac_present().getWallet());
    assertFalse(payment.toString().contains("4111"));
  }

  @Test
  public void otherCardsMakeACardPresentPaymentWithTheirTrack2Cryptogram() {
    CotsPayment payment = new CotsPayment("9F0607A0000000031010", "enc-track2", "cafe", null, null);
    RequestedPaymentMethod source = payment.getRestSource();
    assertEquals("card_present", source.getSource_type());
    assertEquals("pdk_aes", source.getCard_present().getCryptogram_type());
    assertEquals("cafe", source.getCard_present().getCryptogram());
    assertEquals("enc-track2", source.getCard_present().getEmv_data().getEncrypted_track_2());
    assertNull(source.getInterac_present());
  }
}

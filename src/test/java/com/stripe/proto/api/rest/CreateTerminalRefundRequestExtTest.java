package com.stripe.proto.api.rest;

import static org.junit.Assert.assertEquals;

import java.util.List;
import okhttp3.HttpUrl;
import okio.ByteString;
import org.junit.Test;

public class CreateTerminalRefundRequestExtTest {
  @Test
  public void refundFieldsAreNestedUnderTheirContextAndNullChargeIsLeftOut() {
    CreateTerminalRefundRequest refund =
        new CreateTerminalRefundRequest("ch_1", List.of("charge"), 1250L, ByteString.EMPTY);
    HttpUrl url = CreateTerminalRefundRequestExt.INSTANCE
        .addCreateTerminalRefundRequest(HttpUrl.get("http://127.0.0.1/v1/refunds").newBuilder(), refund, "refund")
        .build();
    assertEquals("refund[charge]=ch_1&refund[expand][]=charge&refund[amount]=1250", url.query());

    CreateTerminalRefundRequest noCharge = new CreateTerminalRefundRequest(null, List.of(), 5L, ByteString.EMPTY);
    HttpUrl plain = CreateTerminalRefundRequestExt.INSTANCE
        .addCreateTerminalRefundRequest(HttpUrl.get("http://127.0.0.1/v1/refunds").newBuilder(), noCharge, "")
        .build();
    assertEquals("amount=5", plain.query());
  }
}

package com.stripe.stripeterminal.appsondevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.stripe.crpcclient.CrpcResponse;
import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.proto.api.sdk.CreateTerminalRefundResponse;
import com.stripe.proto.api.sdk.FetchReaderConfigResponse;
import com.stripe.proto.model.config.ReaderFeatureFlags;
import com.stripe.stripeterminal.external.models.TerminalErrorCode;
import com.stripe.stripeterminal.external.models.TerminalException;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import okio.ByteString;
import org.junit.Test;

public class HandoffListenersTest {
  private final HandoffReaderController controller = new HandoffReaderController();

  @Test
  public void featureFlagsReplyCompletesWithItsFlags() {
    CompletableDeferred<ReaderFeatureFlags> flags = CompletableDeferredKt.CompletableDeferred(null);
    ReaderFeatureFlags sent = new ReaderFeatureFlags(true, false, true, false, ByteString.EMPTY);
    ByteString reply = FetchReaderConfigResponse.ADAPTER.encodeByteString(new FetchReaderConfigResponse(sent, ByteString.EMPTY));

    new UpdateReaderFeatureFlagsListener(flags, controller, FetchReaderConfigResponse.ADAPTER, new LoggerFactory())
        .onResponse(new CrpcResponse<>(reply, null));

    assertEquals(sent, flags.getCompleted());
    assertTrue(controller.isConnected());
  }

  @Test
  public void failedRefundDisconnectsTheReaderAndFailsTheCall() {
    CompletableDeferred<CreateTerminalRefundResponse> refund = CompletableDeferredKt.CompletableDeferred(null);

    new CreateTerminalRefundListener(refund, controller, CreateTerminalRefundResponse.ADAPTER, new LoggerFactory())
        .onResponse(new CrpcResponse<>(null, "reader unreachable"));

    assertFalse(controller.isConnected());
    Throwable failure = refund.getCompletionExceptionOrNull();
    assertEquals(TerminalErrorCode.READER_COMMUNICATION_ERROR, ((TerminalException) failure).getErrorCode());
  }
}

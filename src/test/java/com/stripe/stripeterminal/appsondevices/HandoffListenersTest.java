package com.stripe.stripeterminal.appsondevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.stripe.crpcclient.CrpcResponse;
import com.stripe.logging.terminal.log.LoggerFactory;
import com.squareup.wire.ProtoAdapter;
import com.stripe.proto.api.sdk.CancelBarcodeScanningResponse;
import com.stripe.proto.api.sdk.CreateTerminalRefundResponse;
import com.stripe.proto.api.sdk.DiscoverScannersResponse;
import com.stripe.proto.api.sdk.GetRpcSessionTokenResponse;
import com.stripe.proto.api.sdk.ListTransactionsResponse;
import com.stripe.proto.api.sdk.ScanBarcodeResponse;
import com.stripe.proto.api.sdk.SetSimulatedOfflineModeResponse;
import com.stripe.proto.api.sdk.Transaction;
import com.stripe.proto.api.sdk.FetchReaderConfigResponse;
import com.stripe.proto.model.config.ReaderFeatureFlags;
import com.stripe.proto.model.rest.Charge;
import com.stripe.stripeterminal.external.models.TerminalErrorCode;
import com.stripe.stripeterminal.external.models.TerminalException;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import okio.ByteString;
import java.util.List;
import java.util.function.BiFunction;
import kotlin.Unit;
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
  public void transactionsReplyCompletesWithEachTransaction() {
    CompletableDeferred<ListTransactionsResponse> list = CompletableDeferredKt.CompletableDeferred(null);
    List<Transaction> sent = List.of(new Transaction(new Charge(ByteString.EMPTY), true, ByteString.EMPTY),
        new Transaction(null, false, ByteString.EMPTY));
    ByteString reply = ListTransactionsResponse.ADAPTER.encodeByteString(new ListTransactionsResponse(sent, ByteString.EMPTY));

    new ListTransactionsListener(list, controller, ListTransactionsResponse.ADAPTER, new LoggerFactory())
        .onResponse(new CrpcResponse<>(reply, null));

    assertEquals(sent, list.getCompleted().getTransactions());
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

  @Test
  public void eachReaderReplyCompletesItsOwnCall() {
    LoggerFactory logs = new LoggerFactory();
    assertEquals(new ScanBarcodeResponse(ByteString.EMPTY),
        reply(ScanBarcodeResponse.ADAPTER, (d, a) -> new ScanBarcodeListener(d, controller, a, logs)));
    assertEquals(new DiscoverScannersResponse(ByteString.EMPTY),
        reply(DiscoverScannersResponse.ADAPTER, (d, a) -> new DiscoverScannersListener(d, controller, a, logs)));
    assertEquals(new GetRpcSessionTokenResponse(ByteString.EMPTY),
        reply(GetRpcSessionTokenResponse.ADAPTER, (d, a) -> new GetRpcSessionTokenListener(d, controller, a, logs)));
    CompletableDeferred<Unit> cancel = CompletableDeferredKt.CompletableDeferred(null);
    new CancelScanBarcodeListener(cancel, controller, CancelBarcodeScanningResponse.ADAPTER, logs).onResponse(new CrpcResponse<>(ByteString.EMPTY, null));
    CompletableDeferred<Unit> offline = CompletableDeferredKt.CompletableDeferred(null);
    new SetSimulatedOfflineModeListener(offline, controller, SetSimulatedOfflineModeResponse.ADAPTER, logs).onResponse(new CrpcResponse<>(ByteString.EMPTY, null));
    assertEquals(Unit.INSTANCE, cancel.getCompleted());
    assertEquals(Unit.INSTANCE, offline.getCompleted());
    assertTrue(controller.isConnected());
  }

  private static <T> Object reply(ProtoAdapter<T> adapter,
      BiFunction<CompletableDeferred<T>, ProtoAdapter<T>, HandoffAidlRpcListener<T>> listener) {
    CompletableDeferred<T> call = CompletableDeferredKt.CompletableDeferred(null);
    listener.apply(call, adapter).onResponse(new CrpcResponse<>(ByteString.EMPTY, null));
    return call.getCompleted();
  }
}

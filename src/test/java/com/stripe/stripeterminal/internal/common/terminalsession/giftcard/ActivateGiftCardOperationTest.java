package com.stripe.stripeterminal.internal.common.terminalsession.giftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.stripe.currency.Amount;
import com.stripe.giftcards.GiftCardBrand;
import com.stripe.giftcards.GiftCardOperationFailureReason;
import com.stripe.giftcards.GiftCardOperationResult;
import com.stripe.giftcards.GiftCardOperationType;
import com.stripe.logging.terminal.log.SimpleLogger;
import com.stripe.stripeterminal.external.models.SimulatedOfflineMode;
import com.stripe.stripeterminal.external.models.SimulatedOfflineModeConfiguration;
import com.stripe.stripeterminal.external.models.TerminalErrorCode;
import com.stripe.stripeterminal.external.models.TerminalException;
import com.stripe.stripeterminal.internal.common.SimulatedReaderAdapter;
import com.stripe.stripeterminal.internal.common.enum_.AdapterType;
import com.stripe.stripeterminal.internal.common.resourcerepository.ProxyResourceRepository;
import com.stripe.stripeterminal.internal.common.simoffline.SimulatedOfflineModeRepository;
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler;
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository;
import com.stripe.terminalapi.TerminalApiServer;
import com.stripe.transaction.PaymentMethodCollectionType;
import com.stripe.transaction.TransactionRepository;
import okhttp3.HttpUrl;
import org.junit.After;
import org.junit.Test;

public class ActivateGiftCardOperationTest {
  private final TerminalApiServer server = new TerminalApiServer(0);
  private final SimulatedOfflineModeRepository offline = new SimulatedOfflineModeRepository();
  private final SimulatedReaderAdapter reader = new SimulatedReaderAdapter("card_1", AdapterType.EMBEDDED);
  private ActivateGiftCardResult result;
  private TerminalException failure;

  @After
  public void tearDown() {
    server.close();
  }

  private void activate(Amount amount, GiftCardOperationType type) {
    ActivateGiftCardCallback callback = new ActivateGiftCardCallback() {
      @Override public void onSuccess(ActivateGiftCardResult r) { result = r; }
      @Override public void onFailure(TerminalException e) { failure = e; }
    };
    new ActivateGiftCardOperation(
        reader,
        new PaymentMethodCollectionType.GiftCard(amount, GiftCardBrand.SVS, type),
        new TransactionRepository(),
        new ProxyResourceRepository(HttpUrl.get(server.getBaseUrl()), offline),
        callback,
        new TerminalOperationExceptionHandler(),
        new TerminalSessionRepository(),
        new SimpleLogger<>("giftcard")).execute();
  }

  @Test
  public void activatedCardReportsItsIdAndBalance() {
    activate(new Amount(2500, "usd"), GiftCardOperationType.ACTIVATE);

    assertEquals("gc_card_1", result.getPaymentMethodId());
    assertEquals(new Amount(2500, "usd"), result.getBalance().getAvailable());
    assertTrue(reader.getGiftCardResults().get(0) instanceof GiftCardOperationResult.Success);
  }

  @Test
  public void refusedActivationFailsAndTellsTheReader() {
    activate(null, GiftCardOperationType.ACTIVATE);

    assertEquals(TerminalErrorCode.UNEXPECTED_SDK_ERROR, failure.getErrorCode());
    assertEquals(new GiftCardOperationResult.Failure(GiftCardOperationFailureReason.GIFT_CARD_CREATION_FAILED,
        com.stripe.giftcards.GiftCardOperationState.EMPTY), reader.getGiftCardResults().get(0));
  }

  @Test
  public void otherOperationTypesAreUnsupported() {
    activate(new Amount(2500, "usd"), GiftCardOperationType.RELOAD);

    assertEquals(TerminalErrorCode.UNSUPPORTED_OPERATION, failure.getErrorCode());
    assertTrue(reader.getGiftCardResults().isEmpty());
  }

  @Test
  public void simulatedOfflineModeFailsTheActivationAndTellsTheReader() {
    offline.setConfiguration(new SimulatedOfflineModeConfiguration(SimulatedOfflineMode.OFFLINE_IMMEDIATE));
    activate(new Amount(2500, "usd"), GiftCardOperationType.ACTIVATE);

    assertEquals(TerminalErrorCode.UNEXPECTED_SDK_ERROR, failure.getErrorCode());
    assertEquals("Failed to activate the gift card.", failure.getErrorMessage());
    assertEquals(null, result);
    assertEquals(new GiftCardOperationResult.Failure(GiftCardOperationFailureReason.GIFT_CARD_CREATION_FAILED,
        com.stripe.giftcards.GiftCardOperationState.EMPTY), reader.getGiftCardResults().get(0));
  }
}

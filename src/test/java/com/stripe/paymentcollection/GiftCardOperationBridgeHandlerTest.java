package com.stripe.paymentcollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.stripe.currency.Amount;
import com.stripe.giftcards.GiftCard;
import com.stripe.giftcards.GiftCardBrand;
import com.stripe.giftcards.GiftCardEncryptedTrackData;
import com.stripe.giftcards.GiftCardEventDelegate;
import com.stripe.giftcards.GiftCardOperationData;
import com.stripe.giftcards.GiftCardOperationFailureReason;
import com.stripe.giftcards.GiftCardOperationResult;
import com.stripe.giftcards.GiftCardOperationState;
import com.stripe.giftcards.GiftCardOperationStateMachine;
import com.stripe.giftcards.GiftCardOperationType;
import com.stripe.hardware.ReaderInterface;
import com.stripe.hardware.paymentcollection.TransactionType;
import com.stripe.paymentcollection.log.PaymentCollectionLogger;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftCardOperationBridgeHandlerTest {
  private final List<String> reader = new ArrayList<>();
  private final GiftCardOperationStateMachine giftCard = new GiftCardOperationStateMachine(new GiftCardEventDelegate() {
    @Override public void configureReaderForSwipe() { reader.add("configure"); }
    @Override public void showSwipePrompt(GiftCardBrand brand) { reader.add("prompt " + brand); }
    @Override public void showProcessing(GiftCardOperationData data) { reader.add("processing"); }
    @Override public void requestExecuteOperation(String track, String ksn, GiftCardOperationType type, GiftCardBrand brand, Amount amount) {
      reader.add("execute " + type);
    }
  });
  private final PaymentCollectionStateMachine machine = new PaymentCollectionStateMachine();
  private final List<UserInteractionEvent> events = new ArrayList<>();

  private void start() {
    machine.register(new GiftCardOperationBridgeHandler(new DefaultPaymentCollectionTimeoutSupplier(), giftCard, new PaymentCollectionLogger()));
    machine.setEventListener(event -> { events.add(event); return kotlin.Unit.INSTANCE; });
    machine.setData(new PaymentCollectionData(GiftCardOperationType.ACTIVATE, GiftCardBrand.SVS));
    machine.transitionTo(PaymentCollectionState.GIFT_CARD_OPERATION);
  }

  @Test
  public void aSuccessfulOperationPromptsForASwipeThenCompletesWithItsBalance() {
    start();
    assertEquals(List.of("configure", "prompt SVS"), reader);

    Amount balance = new Amount(2500, "usd");
    GiftCardOperationResult.Success success = new GiftCardOperationResult.Success(new GiftCard("gc_1"), balance);
    machine.setData(new PaymentCollectionData(GiftCardOperationType.ACTIVATE, GiftCardBrand.SVS, success));

    assertEquals(List.of(new GiftCardOperationCompleteEvent(success, balance)), events);
    assertEquals(PaymentCollectionState.FINISHED, machine.getState());
    assertNull(giftCard.getData());
  }

  private void fail(GiftCardOperationFailureReason reason) {
    machine.setData(new PaymentCollectionData(GiftCardOperationType.ACTIVATE, GiftCardBrand.SVS,
        new GiftCardOperationResult.Failure(reason, GiftCardOperationState.EMPTY)));
  }

  @Test
  public void aCancelFailureWaitsForTheCancelAndASwipeTimeoutTimesOut() {
    start();
    fail(GiftCardOperationFailureReason.MERCHANT_CANCELLED);
    assertEquals(PaymentCollectionState.GIFT_CARD_OPERATION, machine.getState());

    fail(GiftCardOperationFailureReason.SWIPE_TIMEOUT);
    assertEquals(PaymentCollectionState.TIMEOUT, machine.getState());
    assertEquals(List.of(), events);
  }

  @Test
  public void theOperationAsksTheReaderForAMagstripeSwipeAndExecutesTheSwipedCard() {
    List<PaymentCollectionEvent> asked = new ArrayList<>();
    GiftCardOperationStateMachine operation =
        new GiftCardOperationStateMachine(new PaymentCollectionGiftCardEventDelegate(asked::add));
    operation.startOperation(GiftCardOperationType.ACTIVATE, GiftCardBrand.SVS);
    operation.onCardSwiped(new GiftCardEncryptedTrackData("track", "ksn"));

    assertEquals(Set.of(ReaderInterface.MAGSTRIPE), ((ConfigureReaderEvent) asked.get(0)).getConfiguration().getReaderInterfaces());
    assertEquals(true, ((PresentPaymentMethodEvent) asked.get(1)).getModel().getGiftCardSwipe());
    assertEquals(new PresentProcessingEvent(TransactionType.GIFT_CARD, new Amount(0, "usd"), null, null), asked.get(2));
    assertEquals(new ExecuteGiftCardOperationEvent("track", "ksn", GiftCardOperationType.ACTIVATE, GiftCardBrand.SVS, null), asked.get(3));
  }

  @Test
  public void aSwipeAfterACancelIsNotExecuted() {
    giftCard.startOperation(GiftCardOperationType.ACTIVATE, GiftCardBrand.SVS);
    giftCard.notifyMerchantCancel();
    giftCard.onCardSwiped(new GiftCardEncryptedTrackData("track", "ksn"));
    giftCard.startOperation(GiftCardOperationType.ACTIVATE, GiftCardBrand.SVS);
    giftCard.notifyHardwareCancel();
    giftCard.onCardSwiped(new GiftCardEncryptedTrackData("track", "ksn"));
    assertEquals(List.of("configure", "prompt SVS", "configure", "prompt SVS"), reader);
    assertEquals(GiftCardOperationFailureReason.HARDWARE_CANCELLED,
        ((GiftCardOperationResult.Failure) giftCard.getData().getOperationResult()).getReason());
  }
}

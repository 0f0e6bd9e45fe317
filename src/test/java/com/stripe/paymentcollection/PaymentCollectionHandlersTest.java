package com.stripe.paymentcollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.stripe.hardware.emv.AccountType;
import com.stripe.hardware.paymentcollection.Disposition;
import com.stripe.hardware.paymentcollection.PaymentConfirmationResult;
import com.stripe.paymentcollection.PaymentCollectionCoordinator.PaymentCollectionContext;
import org.junit.Test;

public class PaymentCollectionHandlersTest {
  private final PaymentCollectionStateMachine machine = new PaymentCollectionStateMachine(new DefaultPaymentCollectionTimeoutSupplier());
  private final PaymentCollectionContext context = new PaymentCollectionContext(machine, model -> { });
  private final PaymentCollectionCoordinator coordinator = new PaymentCollectionCoordinator(context);

  @Test
  public void answersCountOnlyInTheStateThatAskedForThem() {
    machine.transitionTo(PaymentCollectionState.ACCOUNT_SELECTION);
    new AccountTypeHandler(coordinator, PaymentCollectionState.ACCOUNT_SELECTION)
        .invoke(new Disposition.Completed<>(AccountType.SAVINGS));
    assertEquals(AccountType.SAVINGS, coordinator.getSelectedAccountType());

    machine.transitionTo(PaymentCollectionState.PAYMENT_CONFIRMATION);
    new ApplicationIndexHandler(coordinator, PaymentCollectionState.APPLICATION_SELECTION, context)
        .invoke(new Disposition.Completed<>(2));
    assertNull(machine.getSelectedApplicationIndex());
    new PaymentConfirmationHandler(coordinator, PaymentCollectionState.PAYMENT_CONFIRMATION, context)
        .invoke(new Disposition.Completed<>(PaymentConfirmationResult.CONFIRMED));
    assertEquals(PaymentConfirmationResult.CONFIRMED, machine.getUserPaymentConfirmationResult());
  }

  @Test
  public void cancelingAPromptCancelsTheCollection() {
    machine.transitionTo(PaymentCollectionState.DCC_SELECTION);
    new DynamicCurrencyConversionHandler(coordinator, PaymentCollectionState.DCC_SELECTION)
        .invoke(Disposition.Canceled.INSTANCE);

    assertEquals(PaymentCollectionState.CANCEL, machine.getState());
    assertEquals(CancelReason.CUSTOMER_CANCELLED, machine.getCancelReason());
  }
}

/*
 * Checks the transaction input and picks a usage check by transaction type. It marks a status bit,
 * then requires a non-empty amount and a currency. Missing either sets missingTransactionInput,
 * and an invalid amount sets service-not-allowed. A valid amount launches the type's check under a
 * UsageCheckCompletion built from the input, and types with no mapped check go straight on.
 */
package com.s.cv;

import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.s.dp.ByteInfo;
import com.s.ed.Step;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.chain.HandlerChain;
import com.galvevik.transaction.TransactionInput;
import com.s.cr.AucData;
import com.lorlatec.usagematch.SecondByteFlagsCheck;
import com.lorlatec.usagematch.FirstByteFlagsCheck;
import com.galvevik.usage.UsageCheckCompletion;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class TransactionTypeRouter implements Step {
  /**
   * Built per instance. Only PURCHASE and PURCHASE_WITH_CASHBACK have checks, so get returns null
   * for any other type.
   */
  private final Map<TransactionType, Step> flowsByType = MapsKt.mapOf(
      TuplesKt.to(TransactionType.PURCHASE, new FirstByteFlagsCheck()),
      TuplesKt.to(TransactionType.PURCHASE_WITH_CASHBACK, new SecondByteFlagsCheck()));

  @Override public final void handle(HandlerChain chain, Object o) {
    Step.DefaultImpls.handle(this, chain, (StepContext) o);
  }

  @Override public final void execute(StepContext context) {
    // Set before any input check, so it holds on every path, including missing input.
    context.processingData().statusInformation().flags.set(ByteInfo.Bit.FOURTH, true);
    TransactionInput input = (TransactionInput) context.input();

    boolean hasAmount = !input.amount.isEmpty();
    boolean hasCurrency = input.currency != null;

    boolean transactionInitialized = hasAmount && hasCurrency;

    Object[] amountLog = {hasAmount};
    Object[] currencyLog = {hasCurrency};

    if (transactionInitialized) {
      Step flow = flowsByType.get(
          ((TransactionInput) context.input()).transactionType);

      if (((TransactionInput) context.input()).amount.valid) {
        if (flow == null) {
          context.proceed();
          return;
        } else {
          context.launch(
              new UsageCheckCompletion((TransactionInput) context.input()),
              new StepChain()
                  .add(flow));
        }
      } else {
        context.processingData().verificationResults().setServiceNotAllowed(true);
      }
    } else {
      context.processingData().missingTransactionInput = true;
    }
    // Reached on every path except a valid amount with an unmapped type, which returns after its
    // own proceed.
    context.proceed();
  }
}

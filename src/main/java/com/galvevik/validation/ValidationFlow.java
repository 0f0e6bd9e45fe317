package com.galvevik.validation;

import com.galvevik.cardchecks.BlockedCardCheck;
import com.galvevik.cardchecks.CardIssuerCheck;
import com.galvevik.cardchecks.CardNumberCheck;
import com.galvevik.cardchecks.CardTypeCheck;
import com.pos.analysis.ExpiredCardCheck;
import com.lorlatec.flow.StepInput;
import com.s.ed.Step;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.chain.HandlerChain;
import com.galvevik.validationresult.ValidationCompletion;
import com.galvevik.validationresult.ValidationResult;

public final class ValidationFlow implements Step {
  private final StepInput<ValidationResult> completion;
  /**
   * The public constructor always supplies a new ValidationCompletion, which this instance reuses
   * on every execute.
   */
  private ValidationFlow(StepInput<ValidationResult> completion) {
    this.completion = completion;
  }
  public ValidationFlow() {
    this(new ValidationCompletion());
  }

  @Override public final void handle(HandlerChain chain, Object o) {
    Step.DefaultImpls.handle(this, chain, (StepContext) o);
  }

  @Override public final void execute(StepContext context) {
    // Checks are added in this order: number, type, issuer, expiry, then blocked status.
    context.launch(completion, new StepChain()
        .add(new CardNumberCheck())
        .add(new CardTypeCheck())
        .add(new CardIssuerCheck())
        .add(new ExpiredCardCheck())
        .add(new BlockedCardCheck()));
  }
}

/*
 * Base for steps that take one TLV from the context with toTlv and check it with the handler from
 * createHandler. A passing check calls onSupported, which proceeds by default; a failing one calls
 * onUnsupported, which terminates with TLV_NOT_SUPPORTED. Subclasses supply the TLV, the handler
 * and a name, and may override either outcome.
 */
package com.sdk.kernel;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.Terminable;
import com.s.ed.SdkConstants;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;
import com.s.du.ApduErrorHandler;

public abstract class TlvCheckStep<InputData>
    implements Step
{

    @Override
    public final void handle(HandlerChain chain, Object input)
    {
        Step.DefaultImpls.handle(this, chain, (StepContext) input);
    }

    @Override
    public final void execute(StepContext context)
    {
        Tlv tlv = toTlv(context);
        // createHandler is called again on every execute, so a subclass may return a fresh handler
        // each time.
        if(createHandler().validate(tlv))
        {
            onSupported(tlv, context);
            return;
        } else
        {
            onUnsupported(tlv, context);
            return;
        }
    }

    public void onUnsupported(Tlv tlv, StepContext<InputData> context)
    {
        Object logged = tlv;
        if(tlv == null)
        {
            // A null TLV is allowed here and logged as the text NO Tlv before terminating.
            logged = "NO Tlv";
        }
        (new Object[1])[0] = logged;
        Terminable.DefaultImpls.terminate((Terminable)context, SdkConstants.TLV_NOT_SUPPORTED, null, false, 6);
    }

    public void onSupported(Tlv tlv, StepContext<InputData> context)
    {
        // The default accepts any TLV that passed the check and simply continues the chain.
        context.proceed();
    }

    protected abstract Tlv toTlv(StepContext<InputData> context);

    protected abstract ApduErrorHandler<Tlv> createHandler();

    protected abstract String getName();
}

/*
 * Records the connection state into the processing data's connection status flags. It marks the
 * FlagData with setFlag(true), copies the ProcessingOptionsResult's isConnected value into the
 * EIGHTH bit of its ByteInfo, then proceeds.
 */
package com.lorlatec.mode;

import com.s.dp.ByteInfo;
import com.lorlatec.chain.HandlerChain;
import com.s.ed.Step;
import com.lorlatec.flow.StepContext;
import com.lorlatec.processing.ProcessingOptionsResult;
import com.s.cj.FlagData;

public final class ConnectionStatusStep implements Step {
    @Override
    public final void handle(HandlerChain chain, Object obj) {
        Step.DefaultImpls.handle(this, chain, (StepContext) obj);
    }

    @Override
    public final void execute(StepContext context) {
        Object[] logArgs = new Object[1];
        Object[] statusArgs = new Object[1];
        // connectionStatus() is dereferenced straight away, so it must not return null here.
        FlagData statusBytes = context.processingData().connectionStatus();
        statusArgs[0] = statusBytes;
        statusBytes.setFlag(true);
        boolean connected = ((ProcessingOptionsResult) context.getData()).getConnection().isConnected();
        ByteInfo byteInfo = statusBytes.byteInfo;
        logArgs[0] = statusBytes;
        byteInfo.set(ByteInfo.Bit.EIGHTH, connected);
        context.proceed();
    }
}

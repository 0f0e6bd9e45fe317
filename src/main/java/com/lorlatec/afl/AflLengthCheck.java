package com.lorlatec.afl;

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.du.ApduErrorHandler;
import com.sdk.kernel.RangedTlvCheckStep;
import com.lorlatec.flow.StepContext;
import com.lorlatec.handler.DefaultApduErrorHandler;
import com.lorlatec.data.ApplicationData;

/**
 * Check step on the AFL tag found in the validation data. An unsupported result marks validation
 * failed, then runs the base handling.
 */
public final class AflLengthCheck extends RangedTlvCheckStep<ApplicationData> {

    public AflLengthCheck() {
        super(null, (ApduErrorHandler) new DefaultApduErrorHandler(), 1);
    }

    @Override
    public Tlv toTlv(StepContext<ApplicationData> flowContainer) {
        return flowContainer.getData().findTag(Dashboard.APPLICATION_FILE_LOCATOR_AFL.Connect());
    }

    @Override
    public void onUnsupported(Tlv tlv, StepContext<ApplicationData> flowContainer) {
        Object[] objArr = new Object[1];
        ApplicationData flowData = flowContainer.getData();
        // The failed mark is set before super.onUnsupported, so it is already in place for
        // whatever the base class does.
        flowData.status.markFailed();
        objArr[0] = flowData.status;
        super.onUnsupported(tlv, flowContainer);
    }

    @Override
    public String getName() {
        return "ApplicationFileLocatorLengthCheck";
    }

}

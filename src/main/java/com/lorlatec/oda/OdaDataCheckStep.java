package com.lorlatec.oda;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.s.ck.OfflineDataAuthenticationData;
import com.s.tsi.Tsi;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.s.dp.ByteInfo;
import com.lorlatec.terminal.TerminalState;

/**
 * Gate before offline data authentication. It requires all five ODA TLV contents and a CA public
 * key; otherwise ODA fails with data missing.
 */
public final class OdaDataCheckStep implements Step {

    @Override
    public void handle(HandlerChain executor, Object fc) {
        Step.DefaultImpls.handle(this, executor, (StepContext) fc);
    }

    @Override
    public void execute(StepContext flowContainer) {
        Object[] stateArr = new Object[2];
        final TerminalState mutableTerminalState = flowContainer.processingData().Terminal();
        stateArr[0] = mutableTerminalState;

        final Tsi cardState = flowContainer.processingData().You();

        // The flag is cleared first, so in this step only the failure path below sets it again.
        mutableTerminalState.setOdaFailed(false);

        final ByteInfo byteInfo = cardState.getByteInfoList().get(0);
        stateArr[1] = cardState;
        // The EIGHTH bit is set on every run, whether the check later passes or fails.
        byteInfo.set(ByteInfo.Bit.EIGHTH, true);

        final OfflineDataAuthenticationData offlineDataAuthenticationData =
                (OfflineDataAuthenticationData) flowContainer.getData();

        // Only contents are tested, so each TLV object itself must be non-null. Any null content
        // counts as missing.
        final boolean allTlvsPresent = offlineDataAuthenticationData.caPkIndex.getContent() != null &&
                offlineDataAuthenticationData.issuerPkCertificate.getContent() != null &&
                offlineDataAuthenticationData.issuerPkRemainder.getContent() != null &&
                offlineDataAuthenticationData.issuerPkExponent.getContent() != null &&
                offlineDataAuthenticationData.signedApplicationData.getContent() != null;

        Object[] arr = new Object[1];
        arr[0] = offlineDataAuthenticationData.caPkIndex.getContent();
        Object[] arr2 = new Object[1];
        arr2[0] = offlineDataAuthenticationData.issuerPkCertificate.getContent();
        Object[] arr3 = new Object[1];
        arr3[0] = offlineDataAuthenticationData.issuerPkRemainder.getContent();
        Object[] arr4 = new Object[1];
        arr4[0] = offlineDataAuthenticationData.issuerPkExponent.getContent();
        Object[] arr5 = new Object[1];
        arr5[0] = offlineDataAuthenticationData.signedApplicationData.getContent();

        if (allTlvsPresent) {
            TerminalCAPublicKey publicKey = ((OfflineDataAuthenticationData) flowContainer.getData()).caPublicKey;

            // Only a present CA public key lets the flow proceed. Without one, the flow falls
            // through to the failure path below.
            if (publicKey != null) {
                Object[] arr6 = new Object[1];
                arr6[0] = ((OfflineDataAuthenticationData) flowContainer.getData()).rid;
                Object[] arr7 = new Object[1];
                arr7[0] = ((OfflineDataAuthenticationData) flowContainer.getData()).caPkIndex.getContent();
                Object[] arr8 = new Object[1];
                arr8[0] = publicKey.getPublicKeyModulus();
                Object[] arr9 = new Object[1];
                arr9[0] = publicKey.getExponent();
                flowContainer.proceed();
                return;
            } else {
                Object[] arr6 = new Object[2];
                arr6[0] = ((OfflineDataAuthenticationData) flowContainer.getData()).rid;
                arr6[1] = ((OfflineDataAuthenticationData) flowContainer.getData()).caPkIndex.getContent();
            }

        }

        // Reached when any content or the CA public key is missing. Both ODA failed and data
        // missing are set before the flow fails.
        Object[] arr6 = new Object[1];
        TerminalState state = flowContainer.processingData().Terminal();
        arr6[0] = state;
        state.setOdaFailed();
        state.markDataMissing();

        flowContainer.fail();
    }
}

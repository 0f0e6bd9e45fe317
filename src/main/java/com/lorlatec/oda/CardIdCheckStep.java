package com.lorlatec.oda;

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ck.OfflineDataAuthenticationData;
import com.lorlatec.carddata.CardData;
import com.lorlatec.chain.HandlerChain;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.lorlatec.terminal.TerminalState;

import java.util.Arrays;

/**
 * Decides from processing data flags whether the card id is compared. Any mismatch fails ODA and
 * the flow.
 */
public final class CardIdCheckStep implements Step {
    @Override
    public void handle(HandlerChain executor, Object fc) {
        Step.DefaultImpls.handle(this, executor, (StepContext) fc);
    }

    @Override
    public void execute(StepContext flowContainer) {
        final ProcessingData iData = flowContainer.processingData();
        // When dataStorageUsed is set, As().Connect must equal the card's cardTod before the card id is
        // checked. If they differ, ODA fails at once.
        boolean todLarger = iData.dataStorageUsed;

        if (todLarger) {
            Object[] arr = new Object[2];
            byte[] terminalTod = flowContainer.processingData().As().Connect;
            byte[] cpCardTod = ((OfflineDataAuthenticationData) flowContainer.getData()).cardTod;
            boolean tsResult = Arrays.equals(terminalTod, cpCardTod);
            Object[] cardArr = new Object[1];
            cardArr[0] = ((OfflineDataAuthenticationData) flowContainer.getData()).cardTod;
            arr[0] = flowContainer.processingData().As().Connect;
            arr[1] = tsResult;
            if (tsResult) {
                verifyCardId(flowContainer);
            } else {
                handleMismatch(flowContainer);
            }

        } else {
            Object[] arr = new Object[1];
            arr[0]= iData.extendedLoggingUsed;
            // When dataStorageUsed is not set, extendedLoggingUsed alone decides. If it is set, the card id check runs;
            // if not, the flow proceeds with no check.
            boolean transactionStatusInfoValid = iData.extendedLoggingUsed;

            if (transactionStatusInfoValid) {
                verifyCardId(flowContainer);
            } else {
                flowContainer.proceed();
            }
        }
    }

    /**
     * Proceeds only when both the CARD_ID tag content and the card data's cardId exist and are
     * equal. A missing value counts as a mismatch.
     */
    private static void verifyCardId(StepContext<OfflineDataAuthenticationData> flowContainer) {
        ProcessingData iData = flowContainer.processingData();
        Tlv tlv = iData.As(Dashboard.CARD_ID.Connect());
        byte[] bytes = tlv != null ? tlv.getContent() : null;
        CardData cardData = iData.business();
        byte[] pan = cardData != null ? cardData.cardId : null;
        boolean matches = false;
        if (bytes != null && pan != null) {
            matches = Arrays.equals(pan, bytes);
        }


        Object[] arr = new Object[1];
        arr[0] = bytes;
        Object[] arr2 = new Object[1];
        arr2[0] = pan;
        Object[] arr3 = new Object[1];
        arr3[0] = matches;

        if (matches)
            flowContainer.proceed();
        else {
            handleMismatch(flowContainer);
        }
    }

    /**
     * The terminal state is marked ODA failed before the flow fails. Terminal() is dereferenced
     * without a null check.
     */
    private static void handleMismatch(StepContext<OfflineDataAuthenticationData> flowContainer) {
        Object[] arr = new Object[1];
        TerminalState state = flowContainer.processingData().Terminal();
        arr[0] = state;
        state.setOdaFailed();
        flowContainer.fail();
    }
}

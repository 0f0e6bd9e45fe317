/*
 * Prepares and sends the GENERATE AC command. It first decides which cryptogram type to ask for
 * and whether CDA is requested, based on whether CDA was selected, whether it has already failed,
 * and the requested AC type. That decision is written as a new reference control parameter into
 * the card store. The request is then built from card entry 14647559 and that newly stored
 * parameter. The callback then proceeds with the transaction's step result.
 */
package com.s.fn;

import com.s.base.CommandStep;
import com.s.callback.Callback;
import com.s.apdu.InsCode;
import com.s.emv.ApplicationInterchangeProfile;
import com.s.emv.ControlFlags;
import com.s.emv.KernelConfiguration;
import com.s.emv.ReferenceControlParameter;
import com.s.emv.RequestedAcType;
import com.s.emv.ProfileFactory;
import com.s.emv.TerminalFlags;
import com.s.emv.TerminalVerificationResults;
import com.s.emv.ProfileRegistry;
import com.s.bus.StateMachineHost;
import com.s.flow.TransactionRouter;
import com.s.tasks.NameCache;
import com.s.message.Message;
import com.s.transaction.CardTransaction;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;

public final class TransactionFlowHandler extends CommandStep {

    private TagStore cardStore;
    private TagStore terminalStore;
    private TagStore flowStore;

    public TransactionFlowHandler(TransactionRouter router) {
        super(router);
        this.cardStore = ((DataStores) this.router.getDataStores()).getCardStore();
        this.terminalStore = ((DataStores) this.router.getDataStores()).getTerminalStore();
        this.flowStore = ((DataStores) this.router.getDataStores()).getFlowStore();
    }

    @Override
    public final void handle(Message request, StateMachineHost cardData, Callback callback) {
        NameCache log = this.nameCache;
        CardTransaction cardSession = (CardTransaction) cardData;
        TerminalVerificationResults ds = (TerminalVerificationResults) this.cardStore.get(149);
        RequestedAcType readerSupportData = (RequestedAcType) this.cardStore.get(-16777204);
        ControlFlags flowFlags = (ControlFlags) this.cardStore.get(-16777197);
        TerminalFlags terminalFlags = (TerminalFlags) this.terminalStore.get(40797);
        // When CDA is not selected, CDA is never requested and the AC type stays as requested.
        if (!flowFlags.isCdaSelected()) {
            NameCache branchLog = this.nameCache;
            updateReferenceControl(readerSupportData, false);
        } else if (ds.isCdaFailed()) {
            NameCache branchLog = this.nameCache;
            // Both the kernel and the card must support on-device cardholder verification
            boolean onDeviceCvmSupported = ((KernelConfiguration) this.flowStore.get(14647579)).isOnDeviceCvmSupported() && ((ApplicationInterchangeProfile) this.terminalStore.get(130)).isOnDeviceCvmSupported();
            NameCache checkLog = this.nameCache;
            if (onDeviceCvmSupported) {
                NameCache setLog = this.nameCache;
                readerSupportData.setAac();
            }

            updateReferenceControl(readerSupportData, false);
        } else {
            NameCache branchLog = this.nameCache;
            if (readerSupportData.isAac()) {
                NameCache checkLog = this.nameCache;
                // For an AAC request, CDA is requested only when terminal flags exist and report
                // online PIN; for any other AC type it is always requested.
                updateReferenceControl(readerSupportData, terminalFlags != null && terminalFlags.hasOnlinePin());
            } else {
                updateReferenceControl(readerSupportData, true);
            }
        }

        // Includes entry 14647572, so updateReferenceControl must run before this point for the
        // request to carry the fresh parameter.
        ProfileRegistry nextRequest = new ProfileRegistry();
        nextRequest.add(this.cardStore.get(14647559));
        nextRequest.add(this.cardStore.get(14647572));
        InsCode ctx = InsCode.GENERATE_AC;
        sendCommand(ctx, this.cardStore.get(14647559).getValue().getBytes(), cardSession, cardSession.application.getSelection(), nextRequest);
        callback.proceed(cardSession.stepResult.get());
        NameCache endLog = this.nameCache;
    }

    /**
     * Creates a new reference control parameter on every call, copies the AC type from the
     * requested AC type, sets the CDA flag and stores it in the card store, where handle reads it
     * back when building the request.
     */
    private void updateReferenceControl(RequestedAcType readerSupportData, boolean cdaRequested) {
        ReferenceControlParameter cryptogramFlags = (ReferenceControlParameter) ProfileFactory.create(14647572);
        NameCache log = this.nameCache;
        readerSupportData.getValue().toHex();
        NameCache valueLog = this.nameCache;
        cryptogramFlags.setAcType(readerSupportData.getAcType());
        cryptogramFlags.setCdaRequested(cdaRequested);
        this.cardStore.put(cryptogramFlags);
    }
}

/*
 * Decides the on-device cardholder verification result. assess first needs both the terminal
 * configuration and the card's interchange profile to report on-device CVM support; if either does
 * not, it returns true and sets nothing. Otherwise it compares two terminal-store byte values. A
 * match records confirmation code verified with a successful CDCVM method in the working-store
 * ModeFactory, and no match records no CVM with No CVM Required as successful. In both of those
 * cases assess returns false, which performAssessment passes back unchanged.
 */
package com.s.cvm;

import com.s.gn.Assessment;
import com.s.util.Bytes;
import com.s.bytes.ByteUtils;
import com.s.emv.ApplicationInterchangeProfile;
import com.s.emv.ModeFactory;
import com.s.emv.KernelConfiguration;
import com.zaldanix.flow.TransactionContext;
import com.s.tasks.NameCache;
import com.s.outcome.OutcomeCvm;
import com.zaldanix.data.TagStore;
import com.s.gs.ReaderSession;
import com.zaldanix.data.DataStores;

public final class CdcvmAssessment implements Assessment {

    private NameCache nameCache;
    private ReaderSession session;
    private TagStore iccStore;
    private TagStore recordStore;
    private TagStore cardSession;

    // Constructor
    public CdcvmAssessment(TransactionContext context) {

        // Create the logger
        nameCache = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

        // Get the reader session
        session = ((DataStores) context.getData()).session;

        // Get the ICC store
        iccStore = ((DataStores) context.getData()).cardStore();

        // Get the record store
        recordStore = ((DataStores) context.getData()).terminalStore();

        // Get the card session
        cardSession = ((DataStores) context.getData()).workingStore();

    }

    @Override
    public final Object performAssessment() {
        return assess();
    }

    // Check the CDCVM assessment
    private Boolean assess() {

        // Read on every call but written only after the support check passes, so a missing entry
        // matters only on that path.
        ModeFactory modeFactory = (ModeFactory) cardSession.get(Integer.valueOf(40756));

        // Verify the CVM result
        if (!isCvmSuccessful()) {
            // true here means the check did not apply and no CVM result was set, while the false
            // below means a result was recorded.
            return true;
        }

        // Check if code matching is required
        if (isCodeMatching()) {
            session.outcomeParameterSet.setCvm(OutcomeCvm.CONFIRMATION_CODE_VERIFIED);
            modeFactory.setMethod(ModeFactory.Method.CDCVM, ModeFactory.ResultStatus.SUCCESSFUL);
        } else {
            session.outcomeParameterSet.setCvm(OutcomeCvm.NO_CVM);
            modeFactory.setMethod(ModeFactory.Method.NO_CVM_REQUIRED, ModeFactory.ResultStatus.SUCCESSFUL);
        }

        return false;
    }

    // Check if the CVM result is successful
    private boolean isCvmSuccessful() {

        // Both flags must be true, so a terminal with on-device CVM paired with a card without it,
        // or the reverse, gives false.
        KernelConfiguration terminalFlags = (KernelConfiguration) recordStore.get(Integer.valueOf(14647579));
        ApplicationInterchangeProfile builtFlags = (ApplicationInterchangeProfile) iccStore.get(Integer.valueOf(130));

        terminalFlags.getTerminal().toHex();

        builtFlags.getTerminal().toHex();

        // Check if CDCVM is supported and CVM was performed
        return terminalFlags.isOnDeviceCvmSupported() && builtFlags.isOnDeviceCvmSupported();

    }

    // Check if code matching is required
    private boolean isCodeMatching() {

        // The first value uses key 40706, the same terminal-store key that CvmRule reads as the
        // transaction amount.
        byte[] dfCode = recordStore.get(Integer.valueOf(40706)).getTerminal().toByteArray();
        byte[] dfvCode = recordStore.get(Integer.valueOf(14647590)).getTerminal().toByteArray();

        Bytes.wrap(dfCode).toHex();
        Bytes.wrap(dfvCode).toHex();

        // This counts as a match only when ByteUtils.compare returns exactly 1 for the first
        // dfCode.length bytes of both arrays, starting at offset 0.
        return ByteUtils.compare(dfCode, 0, dfvCode, 0, dfCode.length) == 1;

    }

}

/*
 * Checks whether the card's interchange profile, read from the card store under key 130, reports
 * cardholder verification as supported. If it does not, the step records no CVM in the session
 * outcome and No CVM Required with an unknown result in the working-store ModeFactory, then
 * returns false. When verification is supported, it returns true and leaves both untouched. The
 * profile entry must be present, because its methods are called without a null check.
 */
package com.s.cvm;

import com.s.gn.Assessment;
import com.s.emv.ApplicationInterchangeProfile;
import com.s.emv.ModeFactory;
import com.zaldanix.flow.TransactionContext;
import com.s.tasks.NameCache;
import com.s.outcome.OutcomeCvm;
import com.zaldanix.data.TagStore;
import com.s.gs.ReaderSession;
import com.zaldanix.data.DataStores;

public final class CvmSupportAssessment implements Assessment {
    private NameCache nameCache;

    private final ReaderSession context;
    private TagStore iccStore;
    private TagStore cardStore;

    // Constructor
    public CvmSupportAssessment(TransactionContext flowContext) {

        // Create the logger
        nameCache = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

        // Get the reader session
        context = ((DataStores) flowContext.getData()).session;

        // Get the ICC store
        iccStore = ((DataStores) flowContext.getData()).cardStore();

        // Get the card session
        cardStore = ((DataStores) flowContext.getData()).workingStore();
    }

    @Override
    public final Object performAssessment() {
        return assess();
    }

    // Check whether the card supports cardholder verification
    private Boolean assess() {

        // Read on every call but written only on the unsupported path.
        ModeFactory modeFactory = (ModeFactory) cardStore.get(Integer.valueOf(40756));
        ApplicationInterchangeProfile builtFlags = (ApplicationInterchangeProfile) iccStore.get(Integer.valueOf(130));

        builtFlags.getTerminal().toHex();

        // Check if cardholder verification is supported
        if (!builtFlags.isCardholderVerificationSupported()) {

            // Unlike CvmListAssessment's failure path, this path leaves TerminalOptions alone and
            // records an unknown result rather than a failed one.
            context.outcomeParameterSet.setCvm(OutcomeCvm.NO_CVM);
            modeFactory.setMethod(ModeFactory.Method.NO_CVM_REQUIRED, ModeFactory.ResultStatus.UNKNOWN);
            return false;
        }

        return true;
    }
}

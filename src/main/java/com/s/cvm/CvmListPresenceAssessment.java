/*
 * Checks that the card store holds an entry under key 142, which CvmListAssessment and CvmRule
 * read as the rule list. When the entry is absent, it records no CVM in the session outcome, No
 * CVM Required with an unknown result in the working-store ModeFactory, and ICC data missing in
 * TerminalOptions, then returns false. When the entry is present, it returns true and changes
 * nothing.
 */
package com.s.cvm;

import com.s.gn.Assessment;
import com.s.emv.ModeFactory;
import com.s.emv.TerminalBase;
import com.s.emv.TerminalOptions;
import com.zaldanix.flow.TransactionContext;
import com.s.tasks.NameCache;
import com.s.outcome.OutcomeCvm;
import com.zaldanix.data.TagStore;
import com.s.gs.ReaderSession;
import com.zaldanix.data.DataStores;

public final class CvmListPresenceAssessment implements Assessment {

    private NameCache nameCache;
    private ReaderSession context;
    private TagStore iccStore;
    private TagStore cardStore;

    // Constructor
    public CvmListPresenceAssessment(TransactionContext flowContext) {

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
        return checkPresence();
    }

    // Check if the CVM list is present
    private Boolean checkPresence() {

        // Both working-store entries are fetched before the null check but are only used when the
        // entry is missing.
        ModeFactory modeFactory = (ModeFactory) cardStore.get(Integer.valueOf(40756));
        TerminalOptions terminalOptions = (TerminalOptions) cardStore.get(Integer.valueOf(149));
        // Only presence is tested here; the entry's content is not inspected.
        TerminalBase deviceStatus = iccStore.get(Integer.valueOf(142));


        if (deviceStatus == null) {
            context.outcomeParameterSet.setCvm(OutcomeCvm.NO_CVM);
            modeFactory.setMethod(ModeFactory.Method.NO_CVM_REQUIRED, ModeFactory.ResultStatus.UNKNOWN);

            // Unlike CvmSupportAssessment's no-support path, this path also flags TerminalOptions.
            terminalOptions.setIccDataMissing();
            return false;
        }

        return true;
    }
}

/*
 * Walks the card's list of cardholder verification rules, held by the DeviceStatus under key 142,
 * and settles on the first rule that applies and can be performed. Each rule is wrapped in a
 * CvmRule that reads the same DataStores. Rules whose condition does not apply are skipped, and
 * unknown codes mark an unrecognised CVM in TerminalOptions. A performable rule sets the outcome
 * CVM and writes its code, condition and result into the working-store ModeFactory. When the list
 * runs out or a rule fails its format check, CVM is recorded as failed, and the method always
 * returns true.
 */
package com.s.cvm;

import com.s.gn.Assessment;
import com.s.emv.DeviceStatus;
import com.s.emv.ModeFactory;
import com.s.emv.TerminalOptions;
import com.zaldanix.flow.TransactionContext;
import com.s.tasks.NameCache;
import com.s.outcome.OutcomeCvm;
import com.zaldanix.data.TagStore;
import com.s.gs.ReaderSession;
import com.zaldanix.data.DataStores;

public final class CvmListAssessment implements Assessment {

    private NameCache nameCache;
    private DataStores readerBuild;
    private final ReaderSession session;
    private TagStore iccStore;
    private TagStore cardStore;

    // Constructor
    public CvmListAssessment(TransactionContext context) {

        // Create the logger
        nameCache = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

        // Get the reader state
        readerBuild = (DataStores) context.getData();

        // Get the reader session
        session = ((DataStores) context.getData()).session;

        // Get the ICC store
        iccStore = ((DataStores) context.getData()).cardStore();

        // Get the card session
        cardStore = ((DataStores) context.getData()).workingStore();

    }

    @Override
    public final Object performAssessment() {
        return runCvmLoop();
    }

    // Run the CVM loop
    private Boolean runCvmLoop() {

        ModeFactory modeFactory = (ModeFactory) cardStore.get(Integer.valueOf(40756));
        TerminalOptions terminalOptions = (TerminalOptions) cardStore.get(Integer.valueOf(149));
        DeviceStatus deviceStatus = (DeviceStatus) iccStore.get(Integer.valueOf(142));

        deviceStatus.getTerminal().toHex();

        while (deviceStatus.hasNextRule()) {

            // CvmRule takes byte 0 of the rule as the method code and byte 1 as the condition
            // type.
            CvmRule dashboard = new CvmRule(deviceStatus.nextRule(), readerBuild);

            // A rule whose condition does not apply is skipped, unless it is the last one. In that
            // case CVM is recorded as failed with No CVM Required, and the loop ends because no
            // rule remains.
            if (!dashboard.isCvmApplicable()) {
                // hasNextRule is checked again after nextRule to tell whether the current rule was
                // the last one in the list.
                if (!deviceStatus.hasNextRule()) {
                    session.outcomeParameterSet.setCvm(OutcomeCvm.NO_CVM);
                    modeFactory.setMethod(ModeFactory.Method.NO_CVM_REQUIRED, ModeFactory.ResultStatus.FAILED);

                    terminalOptions.setCvmFailed();
                    ModeFactory.ResultStatus result = ModeFactory.ResultStatus.FAILED;

                    modeFactory.getTerminal().toHex();
                }
                continue;
            }

            if (dashboard.isKnownCvmCode()) {
                // requiresCvm is true only when the terminal supports the rule's method and the
                // code is not the no-CVM code. Such a rule ends the loop after its result is
                // recorded.
                if (dashboard.requiresCvm()) {

                    ModeFactory.ResultStatus result;

                    // The branch order decides the outcome. Code 0x02 gives online PIN with an
                    // unknown result, 0x1E gives signature with an unknown result, 0x1F gives no
                    // CVM as successful, and any other known code gives no CVM with an unknown
                    // result.
                    if (dashboard.isPinOnly()) {

                        session.outcomeParameterSet.setCvm(OutcomeCvm.ONLINE_PIN);
                        result = ModeFactory.ResultStatus.UNKNOWN;

                        terminalOptions.setOnlinePinEntered();

                    } else if (dashboard.isSignatureOnly()) {

                        session.outcomeParameterSet.setCvm(OutcomeCvm.OBTAIN_SIGNATURE);
                        result = ModeFactory.ResultStatus.UNKNOWN;

                        session.outcomeParameterSet.setSignatureRequired(true);

                    } else if (dashboard.isOnlinePin()) {
                        session.outcomeParameterSet.setCvm(OutcomeCvm.NO_CVM);
                        result = ModeFactory.ResultStatus.SUCCESSFUL;
                    } else {
                        session.outcomeParameterSet.setCvm(OutcomeCvm.NO_CVM);
                        result = ModeFactory.ResultStatus.UNKNOWN;
                    }

                    // The full code byte is stored, including the two top bits that CvmRule masks
                    // off for matching.
                    modeFactory.setRule(dashboard.cvmCode, dashboard.conditionType, result.toByte());

                    modeFactory.getTerminal().toHex();

                    break;
                }

            } else {

                // An unknown code does not end the loop by itself; it falls through to the failure
                // check below.
                terminalOptions.setUnrecognisedCvm();

            }

            // This is reached by an applicable rule that is unknown, is the no-CVM code, or names
            // a method the terminal lacks. For example, a lone rule 0x00 0x00 applies, has
            // requiresCvm false because it is the no-CVM code, and with no next rule it is
            // recorded here as failed. If neither failure condition holds, the next rule is tried.
            if (isCvmFailed(dashboard, deviceStatus)) {

                session.outcomeParameterSet.setCvm(OutcomeCvm.NO_CVM);
                terminalOptions.setCvmFailed();

                // A no-CVM rule is stored as itself with a failed result, while any other rule is
                // replaced by No CVM Required, failed.
                if (dashboard.isNoCvm()) {
                    modeFactory.setRule(dashboard.cvmCode, dashboard.conditionType, ModeFactory.ResultStatus.FAILED.toByte());
                } else {
                    modeFactory.setMethod(ModeFactory.Method.NO_CVM_REQUIRED, ModeFactory.ResultStatus.FAILED);
                }

                ModeFactory.ResultStatus result = ModeFactory.ResultStatus.FAILED;

                modeFactory.getTerminal().toHex();

                break;
            }

        }

        return true;
    }

    // Logic that verifies if cvm has failed
    private boolean isCvmFailed(CvmRule dashboard, DeviceStatus deviceStatus) {
        // A rule that fails hasValidFormat ends the walk even when more rules follow.
        return !dashboard.hasValidFormat() || !deviceStatus.hasNextRule();
    }
}

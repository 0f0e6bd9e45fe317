/*
 * Applies usage-control checks in two stages: an all-of precondition group must pass before a
 * run-all group of cash, purchase and cashback checks runs. Every check is given one shared action
 * that sets the service-not-allowed flag in the working store's terminal options. The three action
 * checks also share a condition comparing terminal entry 40730 with card entry 24360.
 */
package com.zaldanix.restrictions;

import com.s.gn.AllOfAssessmentGroup;
import com.s.gn.Assessment;
import com.zaldanix.assessment.AssessmentAction;
import com.zaldanix.assessment.AssessmentCondition;
import com.s.gn.AssessmentGroup;
import com.s.gn.RunAllAssessmentGroup;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;
import com.s.emv.TerminalBase;
import com.s.emv.TerminalOptions;
import com.zaldanix.flow.TransactionContext;
import com.s.tasks.NameCache;
import com.zaldanix.usage.CashUsageCheck;
import com.zaldanix.usage.CashbackUsageCheck;
import com.zaldanix.usage.PurchaseUsageCheck;
import com.zaldanix.usage.TerminalTypeUsageCheck;

import java.util.Arrays;
import java.util.Optional;

public final class UsageControlRestriction implements Assessment {
    private NameCache sdk = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

    private TagStore cardStore;
    private TagStore terminalStore;
    private TagStore sessionStore;
    private AssessmentGroup<Boolean> sdkCheck;
    private AssessmentGroup<Optional<Void>> actions;

    public UsageControlRestriction(TransactionContext context) {
        this.cardStore = ((DataStores)context.getData()).cardStore();
        this.terminalStore = ((DataStores)context.getData()).terminalStore();
        this.sessionStore = ((DataStores)context.getData()).workingStore();
        this.sdkCheck = new AllOfAssessmentGroup();
        this.actions = new RunAllAssessmentGroup();
        // The options object is fetched from the working store each time the action runs, not when
        // the lambda is created.
        AssessmentAction flagServiceNotAllowed = () -> ((TerminalOptions)this.sessionStore.get(149)).setServiceNotAllowed();
        // False when either entry is missing; otherwise true only for byte-for-byte equal values,
        // so 08 40 against 08 40 is true and 08 40 against 01 24 is false.
        AssessmentCondition sameCountry = () -> {
            TerminalBase terminalCountry = this.terminalStore.get(40730);
            TerminalBase issuerCountry = this.cardStore.get(24360);
            return terminalCountry != null && issuerCountry != null ? Arrays.equals(terminalCountry.getTerminal().toByteArray(), issuerCountry.getTerminal().toByteArray()) : false;
        };
        // Preconditions, in order: card entry 40711 present, the terminal-type check, then card
        // entry 24360 present. The terminal-type check is handed the same flag action as the
        // action checks.
        this.sdkCheck.add(() -> {
            return this.cardStore.get(40711) != null;
        }).add(new TerminalTypeUsageCheck(context, flagServiceNotAllowed)).add(() -> {
            return this.cardStore.get(24360) != null;
        });
        // The action checks are added in cash, purchase, cashback order, each with the shared flag
        // action and country condition.
        this.actions.add(new CashUsageCheck(context, flagServiceNotAllowed, sameCountry)).add(new PurchaseUsageCheck(context, flagServiceNotAllowed, sameCountry)).add(new CashbackUsageCheck(context, flagServiceNotAllowed, sameCountry));
    }

    @Override
    public final Object performAssessment() {
        return this.performCheck();
    }

    private Optional<Void> performCheck() {
        // When any precondition fails, none of the three action checks runs.
        if (this.sdkCheck.performAssessment()) {
            this.actions.performAssessment();
        }

        return Optional.empty();
    }
}

package com.s.gw;

import com.s.emv.MagStripeCvmCapabilityTag;
import com.s.emv.MagStripeCvmRequiredTag;
import com.s.emv.MagStripeNoCvmRequiredTag;
import com.s.emv.ProfileFactory;
import com.s.emv.ProfileRegistry;
import com.s.model.CardScheme;
import com.s.model.CvmMethod;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.s.rules.ProfileRule;

import java.util.EnumMap;

/**
 * Adds the mag-stripe CVM capability tags (CVM required and no CVM required)
 * when the profile does not contain them yet.
 */
public final class CvmHandler implements ProfileRule {

    private TransactionType transactionType;

    private CvmMethod cvmMethod;

    private boolean mastercard;

    /**
     * Action applied to a mag-stripe CVM capability tag for each CVM method
     */
    private EnumMap<CvmMethod, MagStripeCvmAction> cvmActions;

    /**
     * @param scheme card scheme
     * @param transactionType transaction type
     * @param cvmMethod selected CVM method
     */
    public CvmHandler(CardScheme scheme, TransactionType transactionType, CvmMethod cvmMethod) {
        cvmActions = new EnumMap<>(CvmMethod.class);
        this.transactionType = transactionType;
        this.cvmMethod = cvmMethod;
        mastercard = scheme == CardScheme.MASTERCARD;
        cvmActions.put(CvmMethod.ONLINE_PIN, MagStripeCvmCapabilityTag::enableOnlinePin);
        cvmActions.put(CvmMethod.SIGNATURE, MagStripeCvmCapabilityTag::sendNak);
        cvmActions.put(CvmMethod.ONLINE_PIN_AND_SIGNATURE, MagStripeCvmCapabilityTag::enableOnlinePinAndSignature);
        // CDCVM_ONLY is mapped to a no-op so that the lookup in apply still finds an entry.
        cvmActions.put(CvmMethod.CDCVM_ONLY, __ -> {});
        cvmActions.put(CvmMethod.NO_CVM, MagStripeCvmCapabilityTag::sendReset);
    }

    /**
     * Adds the missing mag-stripe CVM capability tags to the profile
     * @param p profile to complete
     */
    @Override
    public final void apply(ProfileRegistry p) {
        // A tag already in the profile is never replaced; only missing tags are created.
        if (!p.contains(0xDF811E)){
            if (!mastercard) {
                // For schemes other than Mastercard, both tags are cleared and added empty,
                // whatever the CVM method.
                MagStripeCvmRequiredTag cvm  = (MagStripeCvmRequiredTag) ProfileFactory.create(0xDF811E);
                cvm.clear();
                p.add(cvm);
            } else {
                MagStripeCvmRequiredTag cvm  = (MagStripeCvmRequiredTag) ProfileFactory.create(0xDF811E);
                cvm.clear();
                // NO_CVM is skipped here, so sendReset never reaches the CVM-required tag and that
                // tag stays cleared.
                if (cvmMethod != CvmMethod.NO_CVM){
                    // cvmMethod must be one of the five mapped methods; any other value, including
                    // null, makes get return null and this call throw NullPointerException.
                    cvmActions.get(cvmMethod).execute(cvm);
                }
                p.add(cvm);
            }
        }
        if (!p.contains(0xDF812C)){
            if (!mastercard) {
                MagStripeNoCvmRequiredTag cvm = (MagStripeNoCvmRequiredTag) ProfileFactory.create(0xDF812C);
                cvm.clear();
                p.add(cvm);
            } else {
                // Unlike every other branch, this tag is not cleared, so it keeps the values the
                // factory gave it.
                MagStripeNoCvmRequiredTag cvm = (MagStripeNoCvmRequiredTag) ProfileFactory.create(0xDF812C);
                // Only cashback applies the selected method's action; for other types the tag is
                // added as the factory made it.
                if (transactionType == TransactionType.PURCHASE_WITH_CASHBACK) {
                    cvmActions.get(cvmMethod).execute(cvm);
                }
                p.add(cvm);
            }

        }
    }

    @FunctionalInterface
    interface MagStripeCvmAction {
        /**
         * @param cvm tag to update
         */
        void execute(MagStripeCvmCapabilityTag cvm);
    }
}

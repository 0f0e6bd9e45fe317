package com.s.gw;

import com.s.emv.CvmCapabilityTag;
import com.s.emv.CvmRequiredTag;
import com.s.emv.NoCvmRequiredTag;
import com.s.emv.ProfileFactory;
import com.s.emv.ProfileRegistry;
import com.s.model.CvmMethod;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.s.rules.ProfileRule;

import java.util.EnumMap;

/**
 * Adds the CVM capability tags (CVM required and no CVM required) when the profile
 * does not contain them yet.
 */
public final class CvmCapabilityRule implements ProfileRule {

    private final TransactionType transactionType;

    private final CvmMethod cvmMethod;

    /**
     * Action applied to a CVM capability tag for each CVM method
     */
    private EnumMap<CvmMethod, CvmAction> handlers;

    /**
     * @param cvmMethod selected CVM method
     * @param transactionType transaction type
     */
    public CvmCapabilityRule(CvmMethod cvmMethod, TransactionType transactionType) {

        handlers = new EnumMap<>(CvmMethod.class);
        this.transactionType = transactionType;
        this.cvmMethod = cvmMethod;
        // All five CVM methods must stay mapped, because apply looks them up without a null check.
        handlers.put(CvmMethod.ONLINE_PIN, tag -> tag.setOnlinePin(true));
        // SIGNATURE is set through setOption6.
        handlers.put(CvmMethod.SIGNATURE, tag -> tag.setOption6(true));
        handlers.put(CvmMethod.ONLINE_PIN_AND_SIGNATURE, tag -> tag.setOnlinePinAndSignature(true));
        handlers.put(CvmMethod.CDCVM_ONLY, __ -> {});
        handlers.put(CvmMethod.NO_CVM, tag -> tag.setNoCvm(true));
    }

    /**
     * Adds the missing CVM capability tags to the profile
     * @param p profile to complete
     */
    @Override
    public final void apply(ProfileRegistry p) {
        // Existing tags are left untouched; only missing ones are created.
        if (!p.contains(0xDF8118)){
            CvmRequiredTag cvm  = (CvmRequiredTag) ProfileFactory.create(0xDF8118);
            // For NO_CVM, setNoCvm is not set on the CVM-required tag; it stays as the factory
            // created it.
            if (cvmMethod != CvmMethod.NO_CVM){
                handlers.get(cvmMethod).execute(cvm);
            }
            p.add(cvm);
        }
        if (!p.contains(0xDF8119)) {
            NoCvmRequiredTag cvm = (NoCvmRequiredTag) ProfileFactory.create(0xDF8119);
            // For cashback, the no-CVM tag gets the selected method's capability, so NO_CVM gives
            // the same result either way.
            if (transactionType == TransactionType.PURCHASE_WITH_CASHBACK) {
                handlers.get(cvmMethod).execute(cvm);
            } else {
                // Any other transaction type always gets the NO_CVM capability on this tag.
                handlers.get(CvmMethod.NO_CVM).execute(cvm);
            }
            p.add(cvm);
        }
    }
    @FunctionalInterface
    interface CvmAction {
        /**
         * @param cvm tag to update
         */
        void execute(CvmCapabilityTag cvm);
    }
}

/*
 * Wraps one two-byte cardholder verification rule, code then condition type, and answers the
 * questions CvmListAssessment asks while walking the list. Each check reads the terminal, card and
 * working stores of the shared DataStores at call time, so results follow the current store
 * contents. Condition types 0 to 9 are tested against the transaction type, the terminal's method
 * support flags and amount thresholds held in the card's DeviceStatus. The low six bits of the
 * code select the method.
 */
package com.s.cvm;

import com.s.util.Bytes;
import com.s.bytes.ByteUtils;
import com.s.emv.AmountItem;
import com.s.emv.DeviceStatus;
import com.s.emv.ReaderFlags;
import com.s.emv.SeedCounter;
import com.s.emv.TerminalBase;
import com.s.emv.TransactionTypeChecker;
import com.s.tasks.NameCache;
import com.zaldanix.data.TagStore;
import com.zaldanix.data.DataStores;

public final class CvmRule {

    private NameCache logger;

    /**
     * These are the low-six-bit code values accepted by isKnownCvmCode; any other value counts as
     * unrecognised.
     */
    private static final byte[] KNOWN_CODES = {
            0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x1E, 0x1F
    };

    private TagStore recordStore;
    private TagStore iccStore;
    private TagStore cardStore;

    /**
     * Both bytes are package-private so CvmListAssessment can write the raw code and condition
     * into ModeFactory.
     */
    byte conditionType;
    byte cvmCode;

    public CvmRule(Bytes cvmRule, DataStores build) {
        logger = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
        // cvmRule must hold at least two bytes, and any bytes after the second are ignored.
        cvmCode = cvmRule.get(0);
        conditionType = cvmRule.get(1);
        recordStore = build.terminalStore();
        iccStore = build.cardStore();
        cardStore = build.workingStore();
    }

    public final boolean isCvmApplicable() {

        TransactionTypeChecker transactionTypeChecker = (TransactionTypeChecker) recordStore.get(Integer.valueOf(156));
        DeviceStatus deviceStatus = (DeviceStatus) iccStore.get(Integer.valueOf(142));

        // Any condition type outside 0 to 9 returns false, so the walk skips such a rule as not
        // applicable.
        switch (conditionType) {
            case 0:
                return true;
            case 1:
                // A missing transaction type entry makes every type-based condition false instead
                // of throwing.
                return transactionTypeChecker != null && transactionTypeChecker.isUnattendedCash();
            case 2:
                return transactionTypeChecker != null &&
                       !transactionTypeChecker.isUnattendedCash() &&
                       !transactionTypeChecker.isCashDisbursementOnly() &&
                       !transactionTypeChecker.isPurchaseWithCashback();
            case 3:
                // Condition 3 reuses the method support check, so it holds when the terminal
                // supports the rule's own method.
                return conditionMet();
            case 4:
                return transactionTypeChecker != null && transactionTypeChecker.isCashDisbursementOnly();
            case 5:
                return transactionTypeChecker != null && transactionTypeChecker.isPurchaseWithCashback();
            case 6:
                // Types 6 to 9 first need the terminal value under 24362 to equal the card value
                // under 40770. Types 6 and 8 then need the amount below the threshold and types 7
                // and 9 above it. For example, amount digits 12345 against a threshold reading
                // 10000 pass type 7 and fail type 6.
                return terminalsMatch() && compareAmount(-1, deviceStatus.getLastState());
            case 7:
                return terminalsMatch() && compareAmount(1, deviceStatus.getLastState());
            case 8:
                return terminalsMatch() && compareAmount(-1, deviceStatus.getSecondState());
            case 9:
                return terminalsMatch() && compareAmount(1, deviceStatus.getSecondState());
        }

        return false;
    }

    public final boolean isKnownCvmCode() {
        // Bits 7 and 6 are masked off before the lookup, so 0x42 and 0x02 both match as 0x02.
        byte code = (byte) (cvmCode & 0x3F);
        byte[] codes = KNOWN_CODES;

        for (byte c: codes) {
            if (c == code) {
                return true;
            }
        }

        return false;
    }

    public final boolean requiresCvm() {
        // A no-CVM rule never requires CVM. Neither does a method the terminal does not support,
        // or any rule when the reader flags entry is missing.
        return conditionMet() && !isNoCvm();
    }

    public final boolean isSignatureOnly() {
        return (cvmCode & 0x3F) == 0x1E;
    }

    public final boolean isOnlinePin() {
        return (cvmCode & 0x3F) == 0x1F;
    }

    public final boolean isPinOnly() {
        return (cvmCode & 0x3F) == 0x02;
    }

    public final boolean isNoCvm() {
        return (cvmCode & 0x3F) == 0x00;
    }

    private boolean conditionMet() {

        ReaderFlags readerFlags = (ReaderFlags) cardStore.get(Integer.valueOf(40755));

        // Without reader flags no method counts as supported, including code 0.
        if (readerFlags == null) {
            return false;
        }

        // Codes 0x1E and 0x1F appear here as 30 and 31, and codes outside the listed values return
        // false.
        switch ((byte) (cvmCode & 0x3F)) {
            case 0:
                return true;
            case 1:
                return readerFlags.supportsOfflinePlainPin();
            case 2:
                return readerFlags.supportsOnlinePin();
            case 3:
                return readerFlags.supportsOfflinePlainPin() && readerFlags.supportsSignature();
            case 4:
                return readerFlags.supportsOfflineEncipheredPin();
            case 5:
                return readerFlags.supportsOfflineEncipheredPin() && readerFlags.supportsSignature();
            case 30:
                return readerFlags.supportsSignature();
            case 31:
                return readerFlags.supportsNoCvm();
        }

        return false;
    }

    /**
     * CvmListAssessment treats a false result as a failed CVM and stops walking, even when more
     * rules follow.
     */
    public final boolean hasValidFormat() {

        Object[] args = new Object[]{cvmCode};

        Bytes cvmCodeRecord = (Bytes) Bytes.dispatch(args, SeedCounter.next(), 1086369860,
                SeedCounter.next(), -1086369858, SeedCounter.next(), SeedCounter.next());

        return cvmCodeRecord.isBitSet(0, 7);
    }


    private boolean compareAmount(int comparisonMode, Bytes comparatorData) {

        // Any exception, such as a failed parse or a null threshold, is caught and makes the
        // condition not apply.
        try {
            AmountItem terminal = (AmountItem) recordStore.get(Integer.valueOf(40706));
            if (terminal == null) {
                return false;
            }

            // The amount's hex digits are read as decimal, so bytes 00 00 00 01 23 45 give 12345.
            // Values past Long.MAX_VALUE throw and end in false.
            long terminalAmount = Long.parseLong(terminal.getTerminal().toHex(), 10);
            long comparatorAmount = ByteUtils.toLong(comparatorData.toByteArray());

            // Equal amounts fail both modes, and any mode other than 1 or -1 falls through to
            // false.
            if (comparisonMode == 1) {
                return terminalAmount > comparatorAmount;
            }

            if (comparisonMode == -1) {
                return terminalAmount < comparatorAmount;
            }

        } catch (Exception ignored) {
        }

        return false;
    }

    private boolean terminalsMatch() {

        // Either entry missing means no match; otherwise the two getTerminal values are compared
        // with equals.
        TerminalBase amount = recordStore.get(Integer.valueOf(24362));
        TerminalBase dataItem = iccStore.get(Integer.valueOf(40770));

        if (amount == null) {
            return false;
        }

        if (dataItem == null) {
            return false;
        }

        amount.getTerminal().toHex();
        dataItem.getTerminal().toHex();

        return amount.getTerminal().equals(dataItem.getTerminal());
    }

}

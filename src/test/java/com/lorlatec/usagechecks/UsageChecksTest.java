package com.lorlatec.usagechecks;

import static org.junit.Assert.assertEquals;

import com.lorlatec.flow.FixedInput;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.s.ct.ConfigAndTagsBundle;
import com.s.ct.ConfigFlagsData;
import com.s.ed.Step;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

public class UsageChecksTest {

    /** Runs the lorlatec usage checks over the card's AUC and issuer country; true when service is not allowed. */
    private static boolean serviceNotAllowed(int auc1, int auc2, byte[] issuerCountry, TransactionType type) {
        ConfigAndTagsBundle bundle = new ConfigAndTagsBundle(
                new ConfigFlagsData(new Tlv("9F07", new byte[] {(byte) auc1, (byte) auc2})), issuerCountry, "0840", type, "", "");
        ProcessingData data = new ProcessingData();
        StepContext<Object> context = new StepContext<>(null, data, null, null);
        context.start(new StepChain<>().add(new Step() {
            @Override
            public void execute(StepContext launcher) {
                launcher.launch(new FixedInput(bundle), new StepChain<>().add(new VersionUsageCheck())
                        .add(new CountryUsageCheck()).add(new ServiceUsageCheck()).add(new UsageCheckResult()));
            }
        }));
        assertEquals(StepContext.Outcome.COMPLETED, context.outcome());
        return data.terminalVerificationResults().getSecondFlags().getValue() == 0x10;
    }

    @Test
    public void cardUsageControlDecidesWhetherTheServiceIsAllowed() {
        byte[] domestic = {0x08, 0x40};
        byte[] abroad = {0x02, 0x50};
        assertEquals(false, serviceNotAllowed(0x29, 0x00, domestic, TransactionType.PURCHASE));
        // Goods and services valid only abroad, used at home.
        assertEquals(true, serviceNotAllowed(0x15, 0x00, domestic, TransactionType.PURCHASE));
        assertEquals(false, serviceNotAllowed(0x15, 0x00, abroad, TransactionType.PURCHASE));
        // Cashback allowed only domestically, asked abroad.
        assertEquals(true, serviceNotAllowed(0x3D, 0x80, abroad, TransactionType.PURCHASE_WITH_CASHBACK));
        // Not valid at terminals other than ATMs.
        assertEquals(true, serviceNotAllowed(0x28, 0x00, domestic, TransactionType.PURCHASE));
        // No issuer country: the usage checks are skipped.
        assertEquals(false, serviceNotAllowed(0x01, 0x00, null, TransactionType.PURCHASE));
    }
}

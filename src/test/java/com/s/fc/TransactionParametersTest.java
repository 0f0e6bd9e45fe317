package com.s.fc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.s.emv.ProfileRegistry;
import com.s.gv.SdkContext;
import com.s.gv.TransactionProfileBuilder;
import com.talrolio.mpos.sdk.transaction.TransactionType;

import org.junit.After;
import org.junit.Test;

public class TransactionParametersTest {

    @After
    public void forgetTerminal() {
        SdkContext.INSTANCE.terminalProfile = null;
    }

    @Test
    public void parametersNeedATerminalProfileAndAnAmount() {
        RuntimeException noTerminal = assertThrows(RuntimeException.class, TransactionParameters::createBuilder);
        assertEquals("Failed to build TransactionParametersBuilder", noTerminal.getMessage());

        SdkContext.INSTANCE.terminalProfile = new ProfileRegistry();
        TransactionParametersBuilder builder = TransactionParameters.createBuilder().transactionKind(TransactionType.PURCHASE);
        IllegalArgumentException noAmount = assertThrows(IllegalArgumentException.class, builder::build);
        assertEquals("Mobile POS failed to configure Amount Authorised", noAmount.getMessage());
    }

    @Test
    public void aProfileNeedsSchemeTypeAndCvmMethod() {
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
                () -> new TransactionProfileBuilder().transactionKind(TransactionType.PURCHASE).build());
        assertEquals("Invalid Transaction Profile configuration", error.getMessage());
    }
}

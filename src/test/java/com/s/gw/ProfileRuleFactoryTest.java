package com.s.gw;

import static org.junit.Assert.assertThrows;

import com.s.model.CardScheme;
import com.s.model.CvmMethod;
import com.talrolio.mpos.sdk.transaction.TransactionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileRuleFactoryTest {

    @Test
    public void anUnsupportedCombinationIsRefusedAndASupportedOneStopsAtTheHiddenTagValue() {
        ProfileRuleFactory factory = new ProfileRuleFactory();
        assertThrows(IllegalArgumentException.class,
                () -> factory.create(CardScheme.MAESTRO, TransactionType.PURCHASE, CvmMethod.SIGNATURE));
        assertThrows(IllegalArgumentException.class,
                () -> factory.create(CardScheme.MASTERCARD, TransactionType.REFUND, CvmMethod.ONLINE_PIN));
        assertThrows(UnsupportedOperationException.class,
                () -> factory.create(CardScheme.MASTERCARD, TransactionType.REFUND, CvmMethod.NO_CVM));
        assertThrows(UnsupportedOperationException.class,
                () -> factory.create(CardScheme.CUSTOM, TransactionType.REFUND, CvmMethod.SIGNATURE));
    }
}

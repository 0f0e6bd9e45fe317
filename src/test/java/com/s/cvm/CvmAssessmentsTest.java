package com.s.cvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.emv.ProfileFactory;
import com.s.emv.TerminalBase;
import com.s.emv.TerminalOptions;
import com.s.gs.SessionContext;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;
import com.zaldanix.flow.TransactionContext;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CvmAssessmentsTest {

    /** A store of these data objects: tag, then a value's bytes or the data object itself. */
    public static TagStore store(Object... tagsAndValues) {
        Map<Integer, TerminalBase> values = new HashMap<>();
        for (int i = 0; i < tagsAndValues.length; i += 2) {
            int tag = (Integer) tagsAndValues[i];
            Object value = tagsAndValues[i + 1];
            values.put(tag, value instanceof TerminalBase ? (TerminalBase) value : ProfileFactory.create(tag, (byte[]) value));
        }
        return new TagStore(values);
    }

    /** A run over this AIP and CVM list (null: none), a 100.00 purchase, CVM required limit 50.00 and a terminal that supports signature. */
    private static DataStores run(byte[] aip, byte[] cvmList) {
        TagStore card = cvmList == null ? store(0x82, aip) : store(0x82, aip, 0x8E, cvmList);
        DataStores stores = new DataStores(card,
                store(0xDF811B, new byte[] {0x20}, 0x9F02, new byte[] {0, 0, 0, 1, 0, 0}, 0xDF8126, new byte[] {0, 0, 0, 0, 0x50, 0},
                        0x9C, new byte[] {0}, 0xDF812D, new byte[] {0, 0, 0x13}),
                store(0x9F34, new byte[3], 0x9F33, new byte[] {(byte) 0xE0, 0x20, (byte) 0xC8}, 0x95, new TerminalOptions()));
        SessionContext session = new SessionContext();
        session.resetAll();
        stores.session = session.session;
        return stores;
    }

    private static String cvm(DataStores stores) {
        return String.format("%02X %s", stores.session.outcomeParameterSet.getTerminal().get(3),
                stores.workingStore().get(0x9F34).getTerminal().toHex());
    }

    @Test
    public void cdCvmPerformedOnTheDeviceIsTheCvmAboveTheLimit() {
        DataStores stores = run(new byte[] {0x10, 0x02}, null);
        TransactionContext context = () -> stores;
        assertFalse((Boolean) new CdcvmAssessment(context).performAssessment());
        assertEquals("30 010002", cvm(stores));
        // A card without on-device CVM leaves the CVM to the CVM list.
        DataStores listed = run(new byte[] {0x10, 0x00}, null);
        assertTrue((Boolean) new CdcvmAssessment(() -> listed).performAssessment());
        assertFalse((Boolean) new CvmListPresenceAssessment(() -> listed).performAssessment());
        assertEquals(0x20, ((TerminalOptions) listed.workingStore().get(0x95)).getTerminal().get(0));
    }

    @Test
    public void theCvmListGivesTheFirstSupportedMethodOrFailsWithNoneSupported() {
        DataStores signature = run(new byte[] {0x10, 0x00}, new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0x42, 0x03, 0x1E, 0x03});
        assertTrue((Boolean) new CvmSupportAssessment(() -> signature).performAssessment());
        assertTrue((Boolean) new CvmListAssessment(() -> signature).performAssessment());
        assertEquals("10 1E0300", cvm(signature));

        // Online PIN only: the terminal supports no method on the list.
        DataStores none = run(new byte[] {0x10, 0x00}, new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0x42, 0x03});
        new CvmListAssessment(() -> none).performAssessment();
        assertEquals("00 3F0001", cvm(none));
        assertEquals((byte) 0x80, ((TerminalOptions) none.workingStore().get(0x95)).getTerminal().get(2));

        // A CVM list with half a rule is a card data error.
        DataStores broken = run(new byte[] {0x10, 0x00}, new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0x1E});
        assertTrue(((java.util.Optional<?>) new CardDataErrorAssessment(() -> broken).performAssessment()).isPresent());
        assertEquals(0x06, broken.session.errorIndication.getTerminal().get(1));
    }
}

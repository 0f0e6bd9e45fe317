package com.s.hp;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.s.model.DataElement;
import com.s.util.Bytes;

import org.junit.Test;

public class RuleFactoryTest {

    private static DataElement element(String hex) {
        Bytes value = Bytes.wrap(com.s.ds.ByteExtensionsKt.hexStringToBytes(hex));
        return new DataElement() {
            public int getTag() { return 0x9F02; }
            public String getName() { return "Amount, Authorised"; }
            public Bytes getTerminal() { return value; }
            public DataElement getParent() { return null; }
        };
    }

    @Test
    public void numericFormatAcceptsDigitsOfItsLengthOnly() {
        ValidatorChain n12 = RuleFactory.build("n12");
        n12.validate(element("000000001500"));
        // A hex digit, and a value of the wrong length, are refused with the element's name.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> n12.validate(element("00000000150A")));
        assertTrue(e.getMessage().contains("Amount, Authorised"));
        assertThrows(IllegalArgumentException.class, () -> n12.validate(element("0000001500")));
    }
}

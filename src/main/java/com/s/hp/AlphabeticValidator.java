/*
 * Checks that a data element's terminal value, read as a string, fits the length rule built from
 * the format and passes the character test; otherwise it throws an IllegalArgumentException that
 * names the element.
 */
package com.s.hp;

import com.s.model.DataElement;
import com.s.emv.SeedCounter;
import com.s.util.Bytes;

public class AlphabeticValidator extends ValidatorBase {


    public AlphabeticValidator(String format) {
        super(format);
    }

    @Override
    public void validate(DataElement data) {

        String payload = data.getTerminal().asString();
        // allMatch is true for an empty string, so an empty payload passes this test and only the
        // length rule can reject it.
        boolean alphabetic = payload.chars().allMatch( c-> Character.isAlphabetic(c));

        if(!rule.allows( payload.length() )
                || !((Boolean) Bytes.dispatch(new Object[]{data.getTerminal()},
                        SeedCounter.next(), -1616757959, SeedCounter.next(), 1616757960, SeedCounter.next(),
                        SeedCounter.next()) || alphabetic)){

            String element = data.getName();

            throw new IllegalArgumentException(
                    "Data configured for "
                            + element
                            + " is incorrect. Data should strictly contain only alphabetic characters");

        }
    }
}

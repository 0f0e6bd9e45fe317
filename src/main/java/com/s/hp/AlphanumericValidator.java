/*
 * Accepts a data element only when its string value fits the format's length rule and either the
 * dispatched check returns true or every character is a letter or digit. Otherwise it throws an
 * IllegalArgumentException that names the element.
 */
package com.s.hp;

import com.s.model.DataElement;
import com.s.emv.SeedCounter;
import com.s.util.Bytes;

public class AlphanumericValidator extends ValidatorBase {

    public AlphanumericValidator(String format) {
        super(format);
    }

    @Override
    public void validate(DataElement data) {
        String payload = data.getTerminal().asString();
        // Character.isLetterOrDigit accepts Unicode letters and digits, not only ASCII ones, and
        // an empty string passes.
        boolean alphanumeric = payload
                .chars()
                .allMatch(c -> Character.isLetterOrDigit(c));

        if(!rule.allows( payload.length() )
                || !((Boolean) Bytes.dispatch(new Object[]{data.getTerminal()},
                        SeedCounter.next(), -1616757959, SeedCounter.next(), 1616757960, SeedCounter.next(),
                        SeedCounter.next()) || alphanumeric)){

            String element = data.getName();

            throw new IllegalArgumentException(
                    "Data configured for "
                            + element
                            + " is incorrect. Data should strictly contain only alphanumeric characters");

        }

    }
}

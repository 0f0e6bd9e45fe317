/*
 * Rejects a data element whose terminal value is empty, breaks the format's length rule, or holds
 * any byte above 127. The checks run in that order, and the first failure throws an
 * IllegalArgumentException that names the element.
 */
package com.s.hp;

import com.s.model.DataElement;
import com.s.util.Bytes;

public class AlphanumericSpecialValidator extends ValidatorBase {

    public AlphanumericSpecialValidator(String format) {
        super(format);
    }

    @Override
    public void validate(DataElement data) {

        String payload = data.getTerminal().asString();
        if(payload.isEmpty()){
            String element = data.getName();

            throw new IllegalArgumentException(
                    "Data configured for "
                            + element
                            + " is incorrect. Data should not be empty."
            );
        }
        // The length rule is applied to the string from asString, while the loop below walks the
        // raw bytes.
        if(!rule.allows( payload.length() )){
            String element = data.getName();

            throw new IllegalArgumentException(
                    "Data configured for "
                            + element
                            + " is incorrect. Data should strictly contain only alphanumeric and special characters"
            );
        }
        Bytes terminal = data.getTerminal();
        for (int i = 0; i < terminal.length(); i++) {
            // Masking with 0xFF turns the signed byte into 0 to 255, so a byte such as -1 becomes
            // 255 and fails the check instead of passing as a negative number.
            int bValue = (terminal.get(i) & 0xFF);
            if (bValue > 127){
                String element = data.getName();
                throw new IllegalArgumentException(
                        "Data configured for "
                                + element
                                + " is incorrect. Data should strictly contain only alphanumeric and special characters"
                );
            }
        }

    }
}

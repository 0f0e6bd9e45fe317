/*
 * Validates numeric data by rendering the terminal bytes as hex and requiring only decimal digits
 * whose count fits the format's length rule.
 */
package com.s.hp;

import com.s.model.DataElement;

public class NumericValidator extends ValidatorBase {

    public NumericValidator(String format) {
        super(format);
    }

    @Override
    public void validate(DataElement data) {

        String payload = data.getTerminal().toHex();

        // An odd fixed length may carry one leading zero as padding
        if (max % 2 != 0 && min == max && !payload.isEmpty() && payload.charAt(0) == '0') {
            // For example, with format "n3" the value 0x01 0x23 becomes "0123"; the pad is dropped
            // to give "123", and its three digits pass.
            payload = payload.substring(1);
        }

        if(payload == null ||
                !payload.chars().allMatch(c -> Character.isDigit(c))
                || !rule.allows( payload.length() )){

            String element = data.getName();

            throw new IllegalArgumentException(
                    "Data configured for "
                            + element
                            + " is incorrect. Data should strictly contain only numeric characters");

        }
    }
}

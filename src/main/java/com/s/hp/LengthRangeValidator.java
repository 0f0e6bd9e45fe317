/*
 * Checks only the raw byte count of the terminal value against the format's length rule, and
 * reports the parsed min and max and the received length in the exception message.
 */
package com.s.hp;

import com.s.model.DataElement;

public class LengthRangeValidator extends ValidatorBase {


    public LengthRangeValidator(String format) {
        super(format);
    }

    @Override
    public void validate(DataElement data) {

        // Length here is the byte count, with no decoding of the content.
        int length = data.getTerminal().length();

        if(!rule.allows( length )){

            int min = this.min;
            int max = this.max;

            String element = data.getName();

            throw new IllegalArgumentException(
                    "Data configured for "
                            + element
                            + " is incorrect. Expected length of the data must be between "
                            + min + " and " + max + " but received Length = " + data.getTerminal().length());

        }

    }
}

/*
 * Rejects a data element whose terminal byte count is not an exact multiple of the configured
 * number; for example, with a multiple of 4 a 10-byte value fails and an 8-byte value passes.
 */
package com.s.hp;

import com.s.model.DataElement;

public class MultipleValidator implements Validation {



    private final int multiple;

    public MultipleValidator(int multiple) {
        this.multiple = multiple;
    }

    @Override
    public void validate(DataElement data) {

        // A multiple of zero makes % throw ArithmeticException.
        if(!(data.getTerminal().length() % multiple == 0)){

            String element = data.getName();
            int size = multiple;
            throw new IllegalArgumentException(
                    "Data configured for "
                            + element
                            + " is incorrect. Data should strictly be in multiple of "+size);

        }
    }
}

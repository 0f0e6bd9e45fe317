/*
 * Validates compressed numeric data by rendering the terminal bytes as hex, dropping the trailing
 * F nibbles, and requiring the rest to be decimal digits whose count fits the format's length
 * rule.
 */
package com.s.hp;

import com.s.model.DataElement;

public class CompressedNumericValidator extends ValidatorBase {

    public CompressedNumericValidator(String format) {
        super(format);
    }

    @Override
    public void validate(DataElement data) {

        String payload = data.getTerminal().toHex();
        // Only trailing F padding nibbles are removed. For example, "12345F" becomes
        // "12345", and the rule then checks 5 digits.
        payload = payload.replaceAll("F+$","");
        // Any hex letter left before the trailing padding, as in "12A4", makes this false, and the
        // element is rejected.
        boolean numeric = payload.chars().allMatch( c-> Character.isDigit(c));

        if(!numeric || !rule.allows( payload.length() )){

            String element = data.getName();

            throw new IllegalArgumentException(
                    "Data configured for "
                            + element
                            + " is incorrect. Data should strictly contain only compressed numeric characters");

        }
    }
}

/*
 * Maps the letter prefix of a format, compared without regard to case, to one validator built from
 * the full format, and wraps it in a new chain; for example "AN2-10" gives an alphanumeric
 * validator with lengths 2 to 10.
 */
package com.s.hp;

public class RuleFactory {


    public static ValidatorChain build(String format) {

        String prefix = FieldParser.lettersOnly(format);
        ValidatorChain  result = new ValidatorChain ();

        switch (prefix.toLowerCase()) {
            case "n":
                return result.with(new NumericValidator(format));

            case "a":
                return result.with(new AlphabeticValidator(format));

            case "an":
                return result.with(new AlphanumericValidator(format));

            case "b":
                return result.with(new LengthRangeValidator(format));

            case "cn":
                return result.with(new CompressedNumericValidator(format));

            case "ans":
                return result.with(new AlphanumericSpecialValidator(format));

            default:
                // Unknown prefixes are rejected here, including the empty prefix of a format made
                // only of digits.
                throw new IllegalArgumentException("Incorrect format");
        }
    }


}

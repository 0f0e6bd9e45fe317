/*
 * Parses min and max from the format once, at construction, and picks the length rule: a colon in
 * the format selects ColonLengthRule, and any other format gets PlainLengthRule.
 */
package com.s.hp;

public abstract class ValidatorBase implements Validation {

    protected int min;
    protected int max;

    protected SizeRule rule;

    protected ValidatorBase(String format){
        min = FieldParser.parseMin(format);
        max = FieldParser.parseMax(format);
        if(format.contains(":")) {
            rule = new ColonLengthRule(min, max);
        }
        else {
            rule = new PlainLengthRule(min,max);
        }
    }

}

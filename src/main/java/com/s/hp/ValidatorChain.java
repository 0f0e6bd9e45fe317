/*
 * Holds validations in insertion order and runs each one on the same element; the first one that
 * throws stops the rest.
 */
package com.s.hp;

import com.s.model.DataElement;

import java.util.ArrayList;
import java.util.List;

public class ValidatorChain implements Validation {

    private final List<Validation> rules = new ArrayList<>();

    public ValidatorChain with(Validation rule) {
        rules.add(rule);
        return this;
    }

    @Override
    public void validate(DataElement data) {
        rules.forEach( rule -> rule.validate(data) );
    }
}

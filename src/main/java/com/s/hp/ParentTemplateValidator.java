/*
 * Accepts an element that has no parent; otherwise the parent's tag must be in the allowed list
 * given at construction, or an IllegalArgumentException is thrown.
 */
package com.s.hp;

import com.s.model.DataElement;

import java.util.List;

public class ParentTemplateValidator implements Validation {

    private final List<Integer> allowed;

    public ParentTemplateValidator(List<Integer> allowed) {
        this.allowed = allowed;
    }

    @Override
    public void validate(DataElement data) {
        if(data.getParent() != null){
            if(!allowed.contains(data.getParent().getTag() )){
                throw new IllegalArgumentException("Incorrect Enclosing Parent Template");
            }
        }
    }
}

package com.s.hp;

import com.s.model.DataElement;

/**
 * A check on one configured data element; a failing element is refused with an
 * IllegalArgumentException naming it.
 */
public interface Validation {

    void validate(DataElement data);
}

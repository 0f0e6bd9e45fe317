package com.s.model;

import com.s.util.Bytes;

/**
 * A configured data element: its tag, name, value bytes and the template that encloses it.
 */
public interface DataElement {

    int getTag();

    String getName();

    Bytes getTerminal();

    /** The enclosing template, or null at top level. */
    DataElement getParent();
}

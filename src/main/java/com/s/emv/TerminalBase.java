package com.s.emv;

import com.s.model.DataElement;
import com.s.parser.TlvParser;
import com.s.util.Bytes;

import java.util.ArrayList;
import java.util.List;

/**
 * One data object (a TLV) held in a kernel's tag store: its tag (the tag bytes as a big-endian int), value
 * bytes, the template that encloses it and, for a constructed tag, the data objects its value holds.
 */
public class TerminalBase implements DataElement {
    private final int tag;
    protected final byte[] value;
    private final TerminalBase parent;

    public TerminalBase(byte[] value) {
        this(0, value);
    }

    public TerminalBase(int tag, byte[] value) {
        this(tag, value, null);
    }

    public TerminalBase(int tag, byte[] value, TerminalBase parent) {
        this.tag = tag;
        this.value = value;
        this.parent = parent;
    }

    public int getTag() {
        return tag;
    }

    public Bytes getTerminal() {
        return Bytes.wrap(value);
    }

    /** The tag table's name for the tag, or null for a tag it doesn't define. */
    public String getName() {
        ConnectionConfig definition = ConfigIds.get(tag);
        return definition == null ? null : definition.name();
    }

    public TerminalBase getParent() {
        return parent;
    }

    /** Whether the tag's first byte has the constructed bit (0x20) set. */
    public boolean isConstructed() {
        return (Bytes.fromInt(tag).get(0) & 0x20) != 0;
    }

    /** Where the tag table says the value comes from; UNKNOWN for a tag it doesn't define. */
    public ConnectionConfig.Source getType() {
        ConnectionConfig definition = ConfigIds.get(tag);
        return definition == null ? ConnectionConfig.Source.UNKNOWN : definition.source();
    }

    /** The data objects that a constructed tag's value holds, in order; none for a primitive tag. */
    public List<TerminalBase> getChildren() throws Exception {
        return isConstructed() ? TlvParser.parse(getTerminal(), this) : new ArrayList<>();
    }

    /** The value's bytes, as the data exchange (com/s/gb) reads them: the same as {@link #getTerminal}. */
    public Bytes value() {
        return getTerminal();
    }

    /** Whether the value holds no byte (the card-data step of com/s/fu asks it of the active AFL). */
    public boolean isEmpty() {
        return !getTerminal().hasContent();
    }

    /** The value's bytes, as the handlers of com/s/fn read them: the same as {@link #getTerminal}. */
    public Bytes getValue() {
        return getTerminal();
    }

    /** The tag table's format for the tag (as in n12, b2), or null for a tag it doesn't define. */
    public String encoding() {
        ConnectionConfig definition = ConfigIds.get(tag);
        return definition == null ? null : definition.format();
    }
}

package com.s.emv;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A constructed data object whose value is the data objects put in it, one per tag, in order. */
public class TemplateData extends TerminalBase {

    private final Map<Integer, TerminalBase> children = new LinkedHashMap<>();

    protected TemplateData(int tag) {
        super(tag, new byte[0]);
    }

    protected void put(TerminalBase child) {
        children.put(child.getTag(), child);
    }

    @Override
    public List<TerminalBase> getChildren() {
        return new ArrayList<>(children.values());
    }

    /** The children's TLV encoding. */
    @Override
    public com.s.util.Bytes getTerminal() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (TerminalBase child : children.values()) {
            byte[] childValue = child.getTerminal().getBytes();
            out.writeBytes(com.s.util.Bytes.fromInt(child.getTag()).getBytes());
            if (childValue.length > 0xFF) {
                out.write(0x82);
                out.write(childValue.length >> 8);
            } else if (childValue.length > 0x7F) {
                out.write(0x81);
            }
            out.write(childValue.length);
            out.writeBytes(childValue);
        }
        return com.s.util.Bytes.wrap(out.toByteArray());
    }

    /** Drops the data objects put in it. */
    public void reset() {
        children.clear();
    }
}

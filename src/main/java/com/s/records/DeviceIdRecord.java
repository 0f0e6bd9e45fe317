package com.s.records;

import com.s.emv.TerminalBase;
import com.s.util.TlvUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The terminal provided data (FF00000E): the list of tags whose data the terminal can be asked for.
 */
public final class DeviceIdRecord extends TerminalBase {

    public DeviceIdRecord(byte[] value, TerminalBase parent) {
        super(-16777202, value, parent);
    }

    /** The tags of the list, each read as a big-endian int. */
    public List<Integer> ids() throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (int offset = 0; offset < value.length; ) {
            byte[] tag = TlvUtils.readTag(value, offset).getBytes();
            ids.add(TlvUtils.toInt(tag));
            offset += tag.length;
        }
        return ids;
    }
}

package com.s.hl;

/**
 * Holds one group and index pair with an extra flag and a used flag. SlotPool hands these out and
 * marks them used.
 */
public final class Slot {

    private byte group;
    private byte index;
    private boolean extra;
    private boolean used;

    public Slot(byte group, byte index, boolean extra) {
        this.group = group;
        this.index = index;
        this.extra = extra;
    }

    public final byte getGroup() {
        return this.group;
    }

    public final byte getIndex() {
        return this.index;
    }

    public final boolean isExtra() {
        return this.extra;
    }

    public final boolean isUsed() {
        return this.used;
    }

    /**
     * Nothing resets this flag, so a slot that has been used stays used.
     */
    public final void markUsed() {
        this.used = true;
    }
}

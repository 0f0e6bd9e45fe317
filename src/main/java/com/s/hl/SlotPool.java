package com.s.hl;

import java.util.ArrayList;

/**
 * Parses a byte array of 4-byte records into a flat list of slots. Each record expands into one
 * slot for every index from start to end, and the first slots of each record are flagged extra, as
 * many as the record's extra byte says. acquire hands out the first unused slot and remembers it,
 * so currentIsExtra can report on the slot it returned last.
 */
public final class SlotPool {

    private boolean valid = true;
    private byte[] data;
    private ArrayList<Slot> slots = new ArrayList<>();
    private Slot current;

    public SlotPool(byte[] data) {
        if (data == null || data.length % 4 != 0) {
            this.valid = false;
            return;
        }

        this.data = data;
        this.slots = new ArrayList<>();

        for (int i = 0; i < data.length; i += 4) {
            // The group type comes from the top five bits of the first byte; for example, 0x48
            // gives 9.
            byte type = (byte) ((data[i] >> 3) & 0x1F);
            byte start = data[i + 1];
            byte end = data[i + 2];
            byte extra = data[i + 3];

            // One bad record empties the whole pool and marks it invalid. Bytes are signed, so
            // values of 0x80 and above count as negative and fail the start, end and extra checks.
            if (type <= 0 || type >= 31 ||
                    start <= 0 || end <= 0 ||
                    start > end ||
                    extra < 0 ||
                    extra > (end - start + 1)) {
                this.slots.clear();
                this.valid = false;
                return;
            }

            // Example: start 3, end 5 and extra 2 give slots 3 and 4 marked extra and slot 5 not.
            for (int slot = start; slot <= end; ++slot) {
                boolean isExtra = false;
                if (extra > 0) {
                    extra--;
                    isExtra = true;
                }

                Slot s = new Slot(type, (byte) slot, isExtra);
                this.slots.add(s);
            }
        }
    }

    public final Slot acquire() {
        for (Slot slot : this.slots) {
            if (!slot.isUsed()) {
                slot.markUsed();
                this.current = slot;
                return slot;
            }
        }
        // Reached once every slot is used, and at once on an invalid or empty pool, whose list is
        // empty.
        return null;
    }

    public final boolean currentIsExtra() {
        return this.current != null && this.current.isExtra();
    }

    /**
     * An empty or invalid pool reports true, because there is no slot to check.
     */
    public final boolean allUsed() {
        for (Slot slot : this.slots) {
            if (!slot.isUsed()) return false;
        }
        return true;
    }

    public final void markAllUsed() {
        for (Slot slot : this.slots) {
            slot.markUsed();
        }
    }
}

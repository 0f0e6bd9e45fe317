package com.s.util;

import com.s.emv.ProfileRegistry;
import com.s.emv.TemplateData;
import com.s.emv.TerminalBase;

/** Drops the transaction data a part held once the transaction is over. */
public final class Releaser {

    private Releaser() {
    }

    /** Zeroes the data object's value, or the values of the data objects a template holds. */
    public static void release(TerminalBase object) {
        if (object instanceof TemplateData) {
            ((TemplateData) object).getChildren().forEach(Releaser::release);
        } else if (object != null) {
            java.util.Arrays.fill(object.getTerminal().getBytes(), (byte) 0);
        }
    }

    /** Zeroes every data object the registry holds and empties it. */
    public static void release(ProfileRegistry registry) {
        for (int tag : registry.tags()) {
            release(registry.get(tag));
        }
        registry.clear();
    }
}

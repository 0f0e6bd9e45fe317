/*
 * Holds a state record made of a Details group (text lines, a text buffer and items), a StateInfo,
 * a list of StateEntry and an active flag. Of these, only the active flag is set here, through
 * setActive.
 */
package com.s.dq;

import java.util.ArrayList;
import java.util.List;

public final class PaymentState implements PaymentStateApi {

    private final Details details = new Details();
    private final StateInfo info = new StateInfo();
    private final List<StateEntry> entries = new ArrayList<>();

    private boolean active;

    @Override
    public final void setActive(boolean z) {
        this.active = z;
    }

    public final class Details {

        private final List<String> lines = new ArrayList<>();
        private final StringBuilder text = new StringBuilder();
        private final List<? super Object> items = new ArrayList<>();
    }
}

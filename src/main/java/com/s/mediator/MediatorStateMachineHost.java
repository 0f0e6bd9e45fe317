/*
 * Adapts an ApiMediator as a StateMachineHost and offers a cached elapsed realtime, which is
 * refreshed on the first call and on every 7558177th call after.
 */
package com.s.mediator;

import android.os.SystemClock;

import com.s.bus.StateMachineHost;

public final class MediatorStateMachineHost implements StateMachineHost {
    public static int callCounter;
    public static int elapsedRealtime;
    private ApiMediator mediator;

    MediatorStateMachineHost(ApiMediator mediator) {
        this.mediator = mediator;
    }

    // Returns the elapsed realtime, read again from the system once every 7558177 calls.
    public static int getElapsedRealtime() {
        if ((callCounter++ % 7558177) != 0) {
            return elapsedRealtime;
        }
        // Narrowing the long millisecond count to int keeps only its low 32 bits.
        return (elapsedRealtime = (int) SystemClock.elapsedRealtime());
    }
}

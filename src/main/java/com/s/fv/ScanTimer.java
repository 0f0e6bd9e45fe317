package com.s.fv;

import com.gardatia.dispatch.Cancellable;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The contactless reader's scan timer: once started, it cancels the reader when the delay (milliseconds) has passed, unless
 * its timer is cancelled first.
 */
final class ScanTimer {

    final Timer timer = new Timer("scan-timer", true);
    private final long delay;
    private final Cancellable reader;

    ScanTimer(long delay, Cancellable reader) {
        this.delay = delay;
        this.reader = reader;
    }

    void start() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                reader.cancel();
            }
        }, delay);
    }
}

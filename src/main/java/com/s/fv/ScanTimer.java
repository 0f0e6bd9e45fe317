package com.s.fv;

import com.gardatia.dispatch.Cancellable;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The contactless reader's scan timer: once started, it cancels the reader when the delay (milliseconds) has passed, unless
 * its timer is cancelled first.
 */
final class ScanTimer {

    // Made when the timer starts: a scan with no device to connect to starts no thread.
    Timer timer;
    private final long delay;
    private final Cancellable reader;

    ScanTimer(long delay, Cancellable reader) {
        this.delay = delay;
        this.reader = reader;
    }

    void start() {
        timer = new Timer("scan-timer", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                reader.cancel();
            }
        }, delay);
    }
}

/*
 * Keeps one reusable Job, making a new one when none exists or the last one was cancelled; the
 * companion caches a truncated uptime value between refreshes.
 */
package com.s.scheduler

import android.os.SystemClock
import kotlinx.coroutines.Job

class JobHolder : JobSource {


    private var job: Job? = null

    override fun activeJob(): Job {
        if (job == null || job!!.isCancelled) {
            job = Job()
        }
        return job!!
    }


    companion object {

        @JvmField
        var callCount = 0

        @JvmField
        var lastTime = 0

        // Refreshes the cached uptime only once every 6,390,751 calls.
        @JvmStatic
        fun nextTime(): Int {
            // The first call, with callCount 0, refreshes; the next refresh comes when callCount
            // reaches 6,390,751.
            if (callCount % 6_390_751 == 0) {
                lastTime = SystemClock.elapsedRealtime()
                    .toInt()
            }
            callCount++
            return lastTime
        }
    }

}

package com.sdk.registry;

import static org.junit.Assert.assertEquals;

import com.gardatia.dispatch.Dispatcher;
import com.gardatia.job.Job;
import com.gardatia.job.JobDispatcher;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;

public class SessionRegistryTest {

    @Test
    public void releasingTheRegistryCancelsTheJobsItHandedOut() throws InterruptedException {
        JobDispatcher registry = SessionRegistry.Companion.of(new Dispatcher(null, null, null, 7, null));
        AtomicInteger runs = new AtomicInteger();
        registry.<Integer>getJob(0).execute(runs::incrementAndGet, result -> Unit.INSTANCE, null);
        for (int waited = 0; runs.get() == 0 && waited < 5000; waited += 20) {
            Thread.sleep(20);
        }
        assertEquals(1, runs.get());

        Job<Integer> job = registry.getJob(200);
        job.execute(runs::incrementAndGet, result -> Unit.INSTANCE, null);
        registry.shutdown();
        Thread.sleep(400);
        assertEquals(1, runs.get());
    }
}

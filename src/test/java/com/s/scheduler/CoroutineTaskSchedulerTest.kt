package com.s.scheduler

import com.s.errors.TaskException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric: the coroutines' stack-trace recovery looks up android.os.Build.
@RunWith(RobolectricTestRunner::class)
class CoroutineTaskSchedulerTest {
    private val scheduler =
        CoroutineTaskScheduler(TaskRunner(Dispatcher(JobHolder(), Dispatchers.Unconfined, Dispatchers.IO)))

    @Test
    fun aDelayedTaskRunsItsBlockAndHandsOnTheResult() {
        val done = CountDownLatch(1)
        var result: String? = null
        val started = System.nanoTime()
        scheduler.createTask<String>(50).execute({ "ran" }, { result = it; done.countDown() }, null)
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals("ran", result)
        assertTrue(System.nanoTime() - started >= TimeUnit.MILLISECONDS.toNanos(50))
    }

    @Test
    fun cancellingOneTaskLeavesTheSchedulersOtherTasksRunning() {
        val done = CountDownLatch(1)
        var cancelledRan = false
        val cancelled = scheduler.createTask<Unit>(50)
        cancelled.execute({}, { cancelledRan = true }, null)
        scheduler.createTask<Unit>(50).execute({}, { done.countDown() }, null)
        cancelled.cancel()
        assertTrue(done.await(5, TimeUnit.SECONDS))
        Thread.sleep(100)
        assertFalse(cancelledRan)
    }

    @Test
    fun aFailingBlockIsReportedOnceAndAFailingSuccessHandlerAsTaskException() {
        val errors = mutableListOf<Throwable>()
        val done = CountDownLatch(2)
        val boom = IllegalStateException("boom")
        scheduler.createTask<Int>(0).execute({ throw boom }, null, { errors.add(it); done.countDown() })
        val handlerError = IllegalArgumentException("handler")
        scheduler.createTask<Int>(0).execute({ 1 }, { throw handlerError }, { errors.add(it); done.countDown() })
        assertTrue(done.await(5, TimeUnit.SECONDS))
        Thread.sleep(100)
        assertEquals(2, errors.size)
        assertTrue(errors.contains(boom))
        assertEquals(handlerError, errors.single { it is TaskException }.cause)
    }
}

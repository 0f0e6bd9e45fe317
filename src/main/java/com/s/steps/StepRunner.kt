/*
 * StepRunner drives a pipeline of steps over lazily created data within a transaction session, and
 * delegates SDK handling, session context and outcome reporting to the objects it holds. start
 * builds a Run context and starts the pipeline; advance either proceeds to the next step or, once
 * the context is done, finishes, and finish completes the context and advances the parent runner,
 * so a runner made by launch hands control back to its parent. Background work goes through the
 * dispatcher: schedule runs a delayed callback, and executeSafely routes failures to a message, a
 * caller handler or a try-again outcome. StringTable builds the method names used for reflective
 * calls on errors.
 */
package com.s.steps

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType
import com.s.task.TaskScheduler as Dispatcher
import com.s.task.Task as Job
import com.s.cipher.CipherState
import com.s.errors.PosException as SdkException
import com.s.pipeline.Pipeline
import com.s.reflect.ReflectionCache
import com.s.transaction.SdkHandler
import com.s.transaction.TransactionContext as SessionContext
import com.s.errors.TaskException
import com.s.ds.LazyFactory
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import kotlin.Lazy
import com.lorlatec.flow.StepContext
import com.s.ed.StripeStep
import com.s.ed.DefaultStepSource as NestedStep
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest.MessageIdentifier as MessageCodes

/**
 * The constructor is private, so runners are made only by the public constructor or by launch; a
 * child shares its parent's session, dispatcher, SDK handler and reporter.
 */
class StepRunner<Data> private constructor(
        val terminal: Step<Data>,
        private val pipeline: Pipeline<StepContext<Data>>,
        private val parent: StepRunner<*>?,
        private val connect: SessionContext,
        private val billingRepo: Dispatcher,
        private val sdkHandler: SdkHandler,
        private val accountsDelegate: OutcomeReporter
) : SdkHandler by sdkHandler, SessionContext by connect, OutcomeReporter by accountsDelegate {

    /**
     * The terminal step creates the data, with this runner passed in, on the first call to data();
     * constructing Run calls data(), so the first start triggers it.
     */
    private val lazyData: Lazy<Data> = LazyFactory.createLazy {
        terminal.createData(this)
    }

    /**
     * Builds a top-level runner with no parent; the OutcomeHandler made here from the same session
     * and SDK handler becomes the reporter shared by every runner launched beneath it.
     */
    constructor(
            terminal: Step<Data>,
            billingPipeline: Pipeline<StepContext<Data>>,
            connect: SessionContext,
            billingRepo: Dispatcher,
            sdkHandler: SdkHandler
    ) : this(
            terminal, billingPipeline, null, connect, billingRepo, sdkHandler,
            OutcomeHandler(connect, sdkHandler)
    )

    /**
     * The child gets this runner as parent and starts at once; its finish calls advance on this
     * runner, which resumes this pipeline.
     */
    fun <T> launch(terminal: Step<T>, pipeline: Pipeline<StepContext<T>>) = StepRunner(
            terminal, pipeline, this, connect, billingRepo, sdkHandler, accountsDelegate
    ).start()

    /**
     * Runs the given step as a pipeline under a new NestedStep terminal, as a child of this
     * runner.
     */
    override fun runNextStep(stripeStep: StripeStep<SessionContext>) =
            launch(NestedStep(), stripeStep)

    /**
     * When the session is already cancelled, nothing runs and context is not assigned.
     */
    fun start() {
        if (connect.isCancelled()) {
            return
        }

        context = Run()
        context.start(pipeline)
    }

    /**
     * Completing before advancing the parent lets Run.ended see completion.isCompleted and skip a
     * second advance for this run.
     */
    fun finish() {
        context.completion.complete()
        parent?.advance()
    }

    /**
     * Reached from a child's finish or from Run.ended; cancellation stops both paths before the
     * context is touched.
     */
    fun advance() {
        if (connect.isCancelled()) {
            return
        }

        if (context.isDone) {
            finish()
            return
        }

        context.proceed()
    }

    /**
     * The task's work does nothing, and the callback is passed in the result-consumer slot with no
     * error handler, so it runs only after that work completes. The job is returned so the caller
     * can keep a handle on it.
     */
    fun schedule(delay: Long, connectCallback: () -> Unit): Job<Unit> {
        val job = billingRepo.createTask<Unit>(delay)
        job.execute({}, { connectCallback() }, null)
        return job
    }

    /**
     * Runs connectBack on a zero-delay task. On failure, a TaskException shows PROCESSING_ERROR
     * unless its reflected cause is a CancellationException, and errorHandler is not called for
     * it. Any other error goes to errorHandler when one is given, else to tryAgain with REGULAR.
     */
    fun <R> executeSafely(
            connectBack: () -> R,
            resultConsumer: ((R) -> Unit)? = null,
            errorHandler: ((Throwable) -> Unit)?
    ) {
        billingRepo.createTask<R>(0).execute(connectBack, resultConsumer, { error: Throwable ->
            val message: Any? = if (error is SdkException) {
                // StringTable writes a method name into name[0], and that no-argument Throwable
                // method is then invoked on the error.
                try {
                    val name = arrayOfNulls<Any>(1)
                    StringTable.decode(
                            (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                            ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 9,
                            ViewConfiguration.getPressedStateDuration() shr 16,
                            name
                    )
                    Throwable::class.java.getMethod(name[0] as String).invoke(error)
                } catch (t: Throwable) {
                    // Method.invoke wraps whatever the target throws, so the cause is rethrown to
                    // surface the original exception.
                    throw t.cause ?: t
                }
            } else {
                // One reflected getter is called first; when it returns null the error itself is
                // used. A second getter on that source must return an array, whose entries are
                // then joined with newlines.
                val frames = try {
                    val firstName = arrayOfNulls<Any>(1)
                    StringTable.decode(
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                            (ViewConfiguration.getTapTimeout() shr 16) + 8,
                            ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 10,
                            firstName
                    )
                    val inner = Throwable::class.java.getMethod(firstName[0] as String).invoke(error)
                    val source = inner ?: error
                    val secondName = arrayOfNulls<Any>(1)
                    StringTable.decode(
                            View.combineMeasuredStates(0, 0).toChar(),
                            TextUtils.indexOf("", '0') + 14,
                            18 - ((Process.getThreadPriority(0) + 20) shr 6),
                            secondName
                    )
                    Throwable::class.java.getMethod(secondName[0] as String).invoke(source) as Array<*>
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                frames.joinToString("\n")
            }

            // The computed message is stored but not otherwise used.
            arrayOfNulls<Any>(1)[0] = message

            // This check runs after the message is built and applies only to TaskException.
            if (error is TaskException) {
                val cause = try {
                    val name = arrayOfNulls<Any>(1)
                    StringTable.decode(
                            TextUtils.getOffsetAfter("", 0).toChar(),
                            Color.green(0) + 8,
                            10 - Drawable.resolveOpacity(0, 0),
                            name
                    )
                    Throwable::class.java.getMethod(name[0] as String).invoke(error)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                // A task failure caused by cancellation is dropped without any message.
                if (cause !is CancellationException) {
                    showMessage(MessageCodes.PROCESSING_ERROR)
                }

                return@execute
            }

            if (errorHandler != null) {
                errorHandler.invoke(error)
                return@execute
            }

            tryAgain(TryAgainOutcomeType.REGULAR)
        })
    }

    /**
     * The first call runs terminal.createData; later calls return the same instance.
     */
    fun data(): Data = lazyData.value

    /** The context the pipeline's steps run in, over data(); set when the runner starts. */
    lateinit var context: StepContext<Data>
        /**
         * Only start assigns this.
         */
        private set

    /**
     * The first context of this runner's run, with the transaction's processing data, configuration and card
     * commands; its requests go to the SDK handler. An outcome other than completion is reported; a completed
     * run is reported when it is the first runner's, and goes on to finish (the parent runner goes on), unless
     * finish completed it.
     */
    private inner class Run : StepContext<Data>(data(), connect.processingData(), connect.config, connect.transactionData) {
        /**
         * The assignment order matters because each setter configures the base context before any
         * step runs. Setting sdkHandler on the processing data sends its SDK callbacks back to
         * this runner, and through it to the delegate.
         */
        init {
            setCommands(connect.readerLink())
            setRunner(this@StepRunner)
            setUi { _, request -> onUiRequest(request) }
            setDataStorageClient { request, callback -> connect.outcomeListener().onDataStorage(request, callback) }
            setExtendedLoggingClient { request, callback -> connect.outcomeListener().onExtendedLoggingData(request, callback) }
            processingData().sdkHandler = this@StepRunner
        }

        /**
         * A child runner (parent != null) reports only outcomes other than COMPLETED. The
         * completion check stops a second advance when finish has already run.
         */
        override fun ended() {
            if (outcome() != Outcome.COMPLETED || parent == null) {
                report(this)
            }
            if (outcome() == Outcome.COMPLETED && !completion.isCompleted) {
                advance()
            }
        }
    }
}

/**
 * Builds a string entry by entry from chars, using three static methods that ReflectionCache looks
 * up by id and resolves on a miss.
 */
private object StringTable {
    private val chars = charArrayOf()
    private const val KEY = -23308109708106463L

    // Decodes `length` entries starting at `offset` and stores the resulting string in out[0].
    fun decode(seed: Char, length: Int, offset: Int, out: Array<Any?>) {
        // state.index is the loop counter for both passes, and only the reflected call that takes
        // state twice moves it, so each loop ends only when that call advances the index.
        val state = CipherState()
        val values = LongArray(length)
        state.index = 0
        while (state.index < length) {
            val position = state.index
            // Entries are read from offset upward, so offset + length must stay within chars.
            val encoded = chars[offset + position]
            // The first reflected method takes the entry's char code as an Int and returns a Long.
            val expanded = try {
                val method = ReflectionCache.lookup(-1612256142)
                        ?: ReflectionCache.resolve(
                                32 - View.MeasureSpec.getSize(0),
                                (-1 - Process.getGidForName("")).toChar(),
                                25540 - TextUtils.indexOf("", '0'),
                                920492747, false, "",
                                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                        )
                (method as Method).invoke(null, encoded.code) as Long
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            // The second method combines the expanded value, the entry's position, KEY and the
            // seed's char code into the decoded Long.
            val decoded = try {
                var method = ReflectionCache.lookup(-679306827)
                if (method == null) {
                    val first = MotionEvent.axisFromString("") + 20
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    method = ReflectionCache.resolve(
                            first,
                            (22347 - zoomControlsTimeout.compareTo(0L)).toChar(),
                            TextUtils.indexOf("", '0', 0) + 25765,
                            2126114572, false, "",
                            arrayOf<Class<*>>(
                                    Long::class.javaPrimitiveType!!,
                                    Long::class.javaPrimitiveType!!,
                                    Long::class.javaPrimitiveType!!,
                                    Int::class.javaPrimitiveType!!
                            )
                    )
                }
                (method as Method).invoke(null, expanded, position.toLong(), KEY, seed.code) as Long
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            // Decoded values are kept in position order so the second pass can turn them into
            // characters.
            values[position] = decoded
            try {
                var method = ReflectionCache.lookup(-308186618)
                if (method == null) {
                    val first = 66 - (ViewConfiguration.getEdgeSlop() shr 16)
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    method = ReflectionCache.resolve(
                            first,
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                            elapsedRealtime.compareTo(0L) + 7484,
                            1150944447, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, state, state)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }

        // The second pass resets the shared index and steps with the same reflected call.
        val result = CharArray(length)
        state.index = 0
        while (state.index < length) {
            // Each Long is narrowed to Int and then to Char, so only the low 16 bits become the
            // character.
            result[state.index] = values[state.index].toInt().toChar()
            try {
                val method = ReflectionCache.lookup(-308186618)
                        ?: ReflectionCache.resolve(
                                ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 65,
                                (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                                7485 - View.combineMeasuredStates(0, 0),
                                1150944447, false, "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                (method as Method).invoke(null, state, state)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }
        // The caller reads the result from out[0], not from a return value.
        out[0] = String(result)
    }
}

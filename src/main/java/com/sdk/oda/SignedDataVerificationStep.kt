/*
 * Verifies signed data for offline data authentication as a pipeline of conditional checks over
 * the SignedDataContext taken from the flow data. In order, it checks that the signed data is
 * present and as long as the modulus, that the matcher accepts the recovered record, that the
 * parser is valid, that the cryptogram info matches, that the recomputed digest matches, and that
 * the combined TLV hash equals transactionHash. Each failure branch goes through pipe. Passing
 * every check stores the dynamic number and cryptogram and completes the flow.
 */
package com.sdk.oda

import android.os.Process
import com.lorlatec.flow.StepContext as FlowContext
import com.s.ed.Step
import com.s.ck.OfflineDataAuthenticationData
import com.lorlatec.authdata.RecoveredData as SignedRecord
import com.lorlatec.chain.HandlerChain as Chain
import com.sdk.pipeline.Pipeline
import com.lorlatec.chain.Handler as Stage
import com.sdk.stages.ConditionalStage
import java.util.Arrays
import java.util.Random

class SignedDataVerificationStep()
    : Step {

    companion object {
        @JvmField
        var randomCallCount = 0

        @JvmField
        var cachedRandom = 0

        // Draws a new random value on every 8980993rd call and returns the cached one otherwise
        @JvmStatic
        fun nextCachedRandom(): Int {
            val count: Int = randomCallCount
            randomCallCount = count + 1
            // Example: the first call sees count 0 and draws; calls with counts 1 to 8980992
            // return the cached value, and count 8980993 draws again.
            if (count % 8980993 != 0) {
                return cachedRandom
            }
            // The drawn value lies from 0 up to, but not including, 1652253088.
            cachedRandom = Random().nextInt(1652253088)
            return cachedRandom
        }
    }

    override fun execute(attributes: FlowContext<*>) {
        // Both casts throw ClassCastException when the flow data or the lazySdaData value has
        // another type.
        val lazyDispatcher = (attributes.data() as OfflineDataAuthenticationData).lazySdaData.value
                as SignedDataContext
        // Shared failure handler: it sets the ODA failed flag on the terminal data and aborts the
        // flow, ignoring its argument.
        val pipe = { dashboard: SignedDataContext ->
            attributes.processingData().Terminal().setOdaFailed(true)
            attributes.abort()
        }
        // The length check comes first and reads only signedData and modulus, before any later
        // stage asks for the recovered data.
        Pipeline<SignedDataContext>()
                .with(
                    ConditionalStage(
                            { dashboard: SignedDataContext ->
                                dashboard.signedData.isNotEmpty()
                                        && dashboard.signedData.size == dashboard.modulus.size
                            },
                            { _: SignedDataContext -> },
                            { dashboard: SignedDataContext -> pipe(dashboard) }
                    )
                )
                .with(BillingDispatchAction())
                .with(
                        ConditionalStage(
                                { dashboard: SignedDataContext ->
                                    dashboard.matcher.matches(dashboard.recoveredData() as SignedRecord)
                                },
                                { _: SignedDataContext -> },
                                pipe
                        )
                )
                .with(
                        ConditionalStage(
                                { dashboard: SignedDataContext ->
                                    val dynamicData = dashboard.recoveredData().parser
                                    // valid comes from the parser of the recovered record; a
                                    // failed recovery hands that record an empty array.
                                    dynamicData.valid
                                },
                                { _: SignedDataContext -> },
                                { dashboard: SignedDataContext -> pipe(dashboard) }
                        )
                )
                .with(
                    ConditionalStage(
                            { dashboard: SignedDataContext ->
                                Arrays.equals(dashboard.dynamicData().cryptogramInfo, dashboard.responseCryptogramInfo)
                            },
                            { _: SignedDataContext -> },
                            UidCachingAction(pipe)
                    )
                )
                .with(
                    ConditionalStage(
                            { dashboard: SignedDataContext ->
                                Arrays.equals(dashboard.lazySignature.value, dashboard.recoveredData().digest)
                            },
                            { _: SignedDataContext -> },
                            { dashboard: SignedDataContext -> pipe(dashboard) }
                    )
                )
                .with(
                    ConditionalStage(
                            { dashboard: SignedDataContext ->
                                Arrays.equals(
                                        dashboard.lazyCombined.value,
                                        dashboard.recoveredData().parser.transactionHash
                                )
                            },
                            { _: SignedDataContext -> },
                            { dashboard: SignedDataContext -> pipe(dashboard) }
                    )
                )
                .onSuccess { dashboard: SignedDataContext ->
                    attributes.processingData().dynamicNumber = dashboard.recoveredData().parser.dynamicNumber

                    (attributes.data() as OfflineDataAuthenticationData).cryptogram =
                            dashboard.dynamicData().cryptogram

                    // complete() is reached only from the success callback, after the dynamic
                    // number and cryptogram are stored.
                    attributes.complete()
                }
                .build()
                .offer(lazyDispatcher)
    }

    /**
     * Wraps a failure lambda as a function object; invoking it only forwards to that lambda, so in
     * the pipeline it acts like pipe.
     */
    class UidCachingAction internal constructor(
        private val action: (SignedDataContext) -> Unit
    ) : (SignedDataContext) -> Unit {
        override fun invoke(p1: SignedDataContext) = action(p1)

        companion object {

            @JvmField
            var uidCallCount = 0

            @JvmField
            var cachedUid = 0

            // Re-reads the process uid on every 6908063rd call and returns the cached one otherwise
            @JvmStatic
            fun currentUid(): Int {
                val count: Int = uidCallCount
                uidCallCount = count + 1
                // Same counting as nextCachedRandom: count 0 reads Process.myUid(), and the next
                // 6908062 calls return cachedUid.
                if (count % 6908063 != 0) {
                    return cachedUid
                }
                cachedUid = Process.myUid()
                return cachedUid
            }
        }
    }

    /**
     * Pass-through stage: handle forwards the same attributes to book.proceed without checking
     * anything.
     */
    class BillingDispatchAction internal constructor() : Stage {

        override fun handle(
            book: Chain<*>,
            attributes: Any
        ) = book.proceed(attributes)
    }
}

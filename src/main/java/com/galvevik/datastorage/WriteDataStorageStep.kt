/*
 * Writes the configured data-storage commands to the card, but only when storage is enabled, the
 * expected number of write templates is configured, and the card's feature version and descriptor
 * match the configured ones. Every exit shown reports success to the StepNavigator, so a skipped
 * or failed write is recorded only in dataStorageState. Commands go in order through
 * executeSafely, which receives the send loop, a success handler and an error handler. Each
 * accepted response bumps the sequence flags.
 */
package com.galvevik.datastorage

import android.os.SystemClock
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.s.dp.ByteInfo as BitFlags
import com.sdk.featuredata.FeatureRecord as CardFeatureDescriptor
import com.gardatia.tags.TagRequest as CardIoException
import com.s.ed.Step
import com.lorlatec.flow.StepContext
import com.galvevik.flow.StepNavigator
import com.s.ds.toUnsigned

class WriteDataStorageStep : Step {
    /**
     * StepParam must also be a StepNavigator: each exit casts it, so any other StepContext type
     * throws ClassCastException.
     */
    override fun execute(StepParam: StepContext<*>) {
        if (!StepParam.processingData.dataStorageInfo.enabled) {
            (StepParam as StepNavigator).next(result = null, success = true)
            return
        }
        with(StepParam.processingData) {
            // This is set before any gate below, so it stays true even when the write is skipped.
            // lazySdaData in OfflineDataAuthenticationData passes it to the dynamic data verifier.
            dataStorageRequested = true

            val storageInfo = dataStorageInfo

            // The count must match exactly: with expectedTemplateCount 2, either one or three
            // write-data-storage templates skips the write.
            if (storageInfo.tlvs.count { it.tag == EmvTag.WRITE_DATA_STORAGE_TEMPLATE.tag } != storageInfo.expectedTemplateCount) {
                (StepParam as StepNavigator).next(result = null, success = true)
                return
            }

            val versionTlv = cardFeatureVersionNumber()
            val descriptor = cardFeatureDescriptor()

            if (descriptor == null || versionTlv == null) {
                (StepParam as StepNavigator).next(result = null, success = true)
                return
            }

            // The card's feature version and descriptor must match the configured ones
            val currentVersion = cardFeatureVersionNumber()?.content
            val currentDescriptor = cardFeatureDescriptor()
            val expectedDescriptor = storageInfo.tlvs
                    .firstOrNull { it.tag == EmvTag.CARD_FEATURE_DESCRIPTOR.tag }
                    ?.content?.let { CardFeatureDescriptor(it) }
            val expectedVersion = storageInfo.tlvs
                    .firstOrNull { it.tag == EmvTag.CARD_FEATURE_VERSION_NUMBER.tag }

            // A missing configured version is compared as an empty array. A missing configured
            // descriptor skips the write, and descriptors are compared by their serialized bytes.
            if (currentVersion == null
                    || !currentVersion.contentEquals(expectedVersion?.content ?: byteArrayOf())
                    || currentDescriptor?.toByteArray() == null
                    || expectedDescriptor == null
                    || !currentDescriptor.toByteArray().contentEquals(expectedDescriptor.toByteArray())) {
                (StepParam as StepNavigator).next(result = null, success = true)
                return
            }

            // This is cleared before any IO. Only the success handler sets it again, after every command has
            // succeeded.
            dataStorageState().setWriteCompleted(false)
            val toBeProcessed = StepParam.processingData.dataStorageInfo.writeCommands
            if (toBeProcessed.isNotEmpty()) {
                StepParam.executeSafely<Unit>(
                        {
                            for (data in toBeProcessed) {
                                // A command with no content is sent as an empty byte array.
                                val r = StepParam.cardReader().transceive(data.content ?: byteArrayOf())
                                // The first failed response stops the loop, so later commands are
                                // not sent. the error handler then continues with the write still
                                // incomplete.
                                if (!r.isSuccessful) {
                                    throw CardIoException("IO execution failed of the WriteDataStorage Command for:$data")
                                }

                                StepParam.processingData.dataStorageState().run {
                                    // Only the bits under sequenceMask are kept, plus one. If they
                                    // hold 5, flags becomes 6, whatever the other bits were.
                                    flags = BitFlags(((flags.value.toUnsigned() and sequenceMask) + 1).toByte())
                                }
                            }
                        },
                        {
                            StepParam.processingData.dataStorageState().setWriteCompleted(true)
                            (StepParam as StepNavigator).next(result = null, success = true)
                        },
                        {
                            (StepParam as StepNavigator).next(result = null, success = true)
                        })
            } else {
                (StepParam as StepNavigator).next(result = null, success = true)
            }
        }
    }

    /**
     * Samples the uptime on every 6914814th call and returns the last sample otherwise.
     */
    object UptimeSampler {
        var calls = 0
        var lastUptime = 0

        /**
         * The first call, with calls at 0, always reads the clock; after that, only calls whose
         * count is a multiple of 6914814 read it.
         */
        fun sample(): Int {
            val call = calls
            calls = call + 1
            if (call % 6914814 != 0) {
                return lastUptime
            }
            lastUptime = SystemClock.uptimeMillis().toInt()
            return lastUptime
        }
    }
}

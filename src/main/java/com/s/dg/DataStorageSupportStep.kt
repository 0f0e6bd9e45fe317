/*
 * Selects the application on the card and searches the parsed response for a Data Storage
 * Directory TLV. When one is found and the ApduErrorHandler validates its content, the directory
 * is transformed and stored with the data storage parameters as DataStorageInfo, and the flow
 * proceeds; a missing or rejected directory, or a failed select, skips data storage instead. A
 * companion also serves a process id cached across calls.
 */
package com.s.dg

import android.os.Process
import com.lorrerex.apdu.ApduResult
import com.lorlatec.flow.StepContext
import com.lorrerex.storage.DataStorageInfo
import com.gardatia.pdol.PdolData as DataStorageStepData
import com.s.du.ApduErrorHandler
import com.s.dr.TlvParser
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag

/**
 * Detects whether the card exposes a valid Data Storage Directory and skips data storage when it does not.
 */
class DataStorageSupportStep(private val apduErrorHandler: ApduErrorHandler<ByteArray>) : DataStorageStep {

    override fun execute(context: StepContext<*>) {
        context.runCommand(
            { context.cardReader().selectApplication() },
            { selectionState: ApduResult ->
                if (selectionState.isSuccessful()) {
                    val rawResponse = selectionState.responseApdu().raw
                    val tlvs = TlvParser.parse(rawResponse)
                    // Only the first matching tag counts; later duplicates are ignored.
                    val dsdirTlv = tlvs.firstOrNull { it.tag == EmvTag.DATA_STORAGE_DIRECTORY.tag() }
                    val directory = dsdirTlv?.content
                    // A missing tag gives null here and takes the same skip path as a directory
                    // that fails validation.
                    if (directory != null && apduErrorHandler.validate(directory)) {
                        val data = context.processingData()
                        val ds = data.directoryTransformer.transform(directory)
                        // The info keeps both the raw directory bytes and their transformed form,
                        // alongside the existing parameters.
                        data.dataStorageInfo = DataStorageInfo(directory, ds, data.dataStorageParameters)
                        context.proceed()
                    } else {
                        skipDataStorage(context as StepContext<DataStorageStepData>)
                    }
                } else {
                    skipDataStorage(context as StepContext<DataStorageStepData>)
                }
            }
        )
    }

    companion object {
        @JvmField
        var cachedPid = 0

        @JvmField
        var pidCallCount = 0

        // Refreshes the cached process id only on every 7079729th call.
        @JvmStatic
        fun processId(): Int {
            val count = pidCallCount
            // The refresh happens on call 0, 7079729, 14159458 and so on; between them the cached
            // pid is returned.
            val remainder = count % 7079729
            pidCallCount = count + 1
            if (remainder != 0) {
                return cachedPid
            }
            cachedPid = Process.myPid()
            return cachedPid
        }
    }
}

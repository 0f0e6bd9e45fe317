/*
 * Reads the content of every configured container whose id matches a packet in the card's
 * container filter, one READ RECORD per container from the data storage file's SFI, and adds each
 * result to processing data. With no configured containers it proceeds at once and sends nothing
 * to the card. The read loop, a proceed callback and a skip-data-storage callback are all handed
 * to executeSafely. A companion also serves a process start time cached across calls.
 */
package com.s.dg

import android.os.Process
import com.gardatia.tags.TagRequest
import com.lorlatec.flow.StepContext
import com.gardatia.pdol.PdolData as DataStorageStepData
import com.s.util.TlvUtils as ByteConversions
import com.s.ds.toHex
import com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage.ContainerContent

/**
 * Reads each configured data container that the card supports and stores its content.
 */
class DataContainerReadStep : DataStorageStep {

    override fun execute(context: StepContext<*>) {
        val containers = context.processingData().containerConfiguration().containers()
        if (containers.isEmpty()) {
            context.proceed()
            return
        }
        val sfi = context.processingData().dataStorageFile().sfi
        context.executeSafely(
            {
                context.processingData().containerConfiguration().containers().forEach { container ->
                    val filterCapabilities = context.processingData().dataStorageInfo.containerFilter
                    // contentEquals compares the id bytes rather than array identity; containers
                    // without a matching packet are passed over without a read.
                    val supported = filterCapabilities.packets.any { it.containerId.contentEquals(container.getHead()) }
                    if (supported) {
                        // The record number bytes become P1; with sfi 1, the P2 below is (1 shl 3)
                        // + 4 = 12.
                        val request = ByteConversions.toInt(container.recordNumber())
                        // P2 of READ RECORD: SFI in the upper five bits, record number given in P1
                        val response = context.cardReader().readRecord(request, (sfi shl 3) + 4)
                        if (response.isSuccessful()) {
                            val resultData = response.data()
                            context.processingData().addContainerContent(
                                ContainerContent(
                                    container.getHead(),
                                    resultData.toByteArray()
                                )
                            )
                        } else {
                            // Throwing ends the loop, so later containers go unread while content
                            // already added stays in processing data.
                            throw TagRequest("Failed to retrieve Data container ContainerId:${container.getHead().toHex()} SFI: $sfi")
                        }
                    }
                }
            },
            { context.proceed() },
            { skipDataStorage(context as StepContext<DataStorageStepData>) }
        )
    }

    companion object {
        @JvmField
        var cachedStartTime = 0

        @JvmField
        var startTimeCallCount = 0

        // Refreshes the cached process start time only on every 7257842nd call.
        @JvmStatic
        fun startTime(): Int {
            val count = startTimeCallCount
            // The refresh happens on call 0, 7257842, 14515684 and so on; every call in between
            // returns the cached value.
            val remainder = count % 7257842
            startTimeCallCount = count + 1
            if (remainder != 0) {
                return cachedStartTime
            }
            cachedStartTime = Process.getStartElapsedRealtime().toInt()
            return cachedStartTime
        }
    }
}

package com.s.dg

import com.gardatia.datastorage.StorageStep
import com.lorlatec.flow.StepContext

/** A step of the data-storage chain: gardatia's [StorageStep], as the Kotlin steps call it. */
interface DataStorageStep : StorageStep<Any?> {

    /** Switches data storage off and ends the run. */
    fun skipDataStorage(context: StepContext<*>) {
        @Suppress("UNCHECKED_CAST")
        StorageStep.StepHandlerHelper.skipStorage(context as StepContext<Any?>)
    }
}

package com.app.flow

import com.app.state.FlowState
import com.talrolio.mpos.sdk.transaction.outcome.external.DataStorageEntryOutcome

// Evaluated through the state's static dispatcher.
internal val DispatchCheck = { state: FlowState ->
    val args = arrayOf<Any?>(state)
    val first = DataStorageEntryOutcome.Billing()
    val second = DataStorageEntryOutcome.Billing()
    val third = DataStorageEntryOutcome.Billing()
    FlowState.dispatch(-1040880615, 1040880615, DataStorageEntryOutcome.Billing(), args, third, second, first) as Boolean
}

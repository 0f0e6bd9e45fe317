/*
 * Predicate that passes when the given flow state reports itself accepted.
 */
package com.app.flow

import com.app.state.FlowState

internal val AcceptanceCheck = { state: FlowState ->
    state.isAccepted()
}

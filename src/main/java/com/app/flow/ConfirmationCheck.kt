/*
 * Predicate that passes when the given flow state reports itself confirmed.
 */
package com.app.flow

import com.app.state.FlowState

internal val ConfirmationCheck = { state: FlowState ->
    state.isConfirmed()
}

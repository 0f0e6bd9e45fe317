/*
 * Predicate that passes when the given flow state reports itself approved.
 */
package com.app.flow

import com.app.state.FlowState

internal val ApprovalCheck = { state: FlowState ->
    state.isApproved()
}

/*
 * Predicate that passes when the given flow state reports itself permitted.
 */
package com.app.flow

import com.app.state.FlowState

internal val PermissionCheck = { state: FlowState ->
    state.isPermitted()
}

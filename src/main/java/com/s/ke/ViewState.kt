/*
 * Android drawable state sets used as keys for theme color lists. A negative attribute id matches
 * when that state is absent, and DefaultState's empty set matches any state.
 */
package com.s.ke

sealed class ViewState(val stateSet: IntArray) {
    object CheckedState : ViewState(intArrayOf(android.R.attr.state_checked))
    object DefaultState : ViewState(intArrayOf())
    object DisabledState : ViewState(intArrayOf(-android.R.attr.state_enabled))
    object EnabledState : ViewState(intArrayOf(android.R.attr.state_enabled))
    object UncheckedState :
        ViewState(intArrayOf(-android.R.attr.state_checked))
}

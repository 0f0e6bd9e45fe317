package com.galvevik.flow

/** Moves a run on from a step: to the next step when the step succeeded, out of the run when it failed. */
interface StepNavigator {
    fun next(result: Any?, success: Boolean)
}

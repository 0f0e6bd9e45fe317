package com.s.steps

/** Gives the data a runner's steps run over, from the runner that starts them. */
fun interface Step<Data> {
    fun createData(runner: StepRunner<Data>): Data
}

package com.sdk.logging

/** Where the SDK's log lines go; which levels it takes is the sink's own choice. */
interface LogSink

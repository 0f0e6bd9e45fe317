/*
 * Records SDK initialization and detects an SDK operation left unfinished by an earlier run, using
 * a marker file under the app data directory. onOperationStart writes the operation name to
 * running_operation, and onOperationComplete deletes that file. If the file still exists,
 * logIncompleteSdkOperation reports its contents as an incomplete command event and then removes
 * it. File work is wrapped in runCatching, and failures become warnings instead of exceptions.
 */
package com.stripe.terminalsession.observability

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.loggingmodels.StructuredEventLogger
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.EventData
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.IncompleteSdkCommandEvent
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.SdkInitializationEvent
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import okio.buffer

public class DefaultSdkInitializationLogger(
    appDataAbsolutePath: String,
    private val fileSystem: FileSystem,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    private val structuredEventLogger: StructuredEventLogger,
) : SdkInitializationLogger {
    private val loggerDir: Path = "$appDataAbsolutePath/defaultSdkInitializationLogger".toPath()
    private val runningOperationFile: Path = loggerDir.resolve("running_operation")

    init {
        // A failure is only logged here, so the object is still constructed. Later marker writes
        // may then fail and be logged as well.
        runCatching { fileSystem.createDirectories(loggerDir) }.onFailure {
            logger.w("Failed to create logger directory: $it")
        }
    }

    override fun logSdkInitialization() {
        structuredEventLogger.log(
            EventData(
                sdk_initialization_event = SdkInitializationEvent(
                    session_id = "stub_session_id",
                ),
            ),
            loggerName = LOGGER_NAME,
        )
    }

    override fun logIncompleteSdkOperation() {
        runCatching { tryLogIncompleteSdkOperation() }
            .onFailure { logger.w("Failed to log incomplete SDK operation: $it") }
    }

    private fun tryLogIncompleteSdkOperation() {
        // A missing marker means the last started operation completed, or none was started.
        if (!fileSystem.exists(runningOperationFile)) return

        val runningOperation =
            fileSystem.source(runningOperationFile).buffer().use { it.readUtf8() }

        structuredEventLogger.log(
            EventData(incomplete_sdk_command_event = IncompleteSdkCommandEvent(runningMethodName = runningOperation)),
            loggerName = LOGGER_NAME,
        )

        // Deletion comes after logging. If logging throws, the marker stays and is reported again
        // on the next call.
        fileSystem.delete(runningOperationFile)
    }

    override fun onOperationStart(operationName: String) {
        // With mustCreate set to false, an existing marker is overwritten, so only the most
        // recently started operation name is kept.
        runCatching { fileSystem.sink(runningOperationFile, false).buffer().use { it.writeUtf8(operationName) } }
            .onFailure { logger.w("Failed to write running operation: $it") }
    }

    override fun onOperationComplete() {
        runCatching { fileSystem.delete(runningOperationFile) }
            .onFailure { logger.w("Failed to clear running operation: $it") }
    }

    companion object {
        const val LOGGER_NAME = "DefaultSdkInitializationLogger"
    }
}

package expo.modules.epsonprinter

import com.epson.epos2.Epos2Exception
import expo.modules.kotlin.exception.CodedException

/**
 * Discovery could not be started. [status] is the ePOS2 integer error code.
 * [stopStatus] is the error status of the preceding stop; `null` is shown as
 * `ok` in [message].
 */
internal class DiscoveryStartFailureException(
  val status: Int,
  stopStatus: Int?,
  cause: Epos2Exception,
) : CodedException(
    "EpsonPrinter: discovery start failed (ePOS2 error status $status; " +
      "preceding stop: ${stopStatus?.let { "error status $it" } ?: "ok"})",
    cause,
  )

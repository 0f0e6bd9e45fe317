package expo.modules.epsonprinter

import com.epson.epos2.Epos2Exception
import expo.modules.kotlin.exception.CodedException

/**
 * Wraps an [Epos2Exception]. [status] is the raw ePOS2 integer error code;
 * [message] keeps the raw code so it's still diagnosable from logs.
 */
internal class Epos2FailureException(
  val status: Int,
  cause: Epos2Exception,
) : CodedException("EpsonPrinter: ePOS2 error status $status", cause)

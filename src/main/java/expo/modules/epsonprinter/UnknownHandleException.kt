package expo.modules.epsonprinter

import expo.modules.kotlin.exception.CodedException

/**
 * A call was made with a handle that has no matching open connection.
 */
internal class UnknownHandleException(handle: String) :
  CodedException("EpsonPrinter: no open connection for handle '$handle'")

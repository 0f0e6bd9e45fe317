package expo.modules.epsonprinter

import expo.modules.kotlin.exception.CodedException

/**
 * The Android context wasn't available when a native method was called.
 */
internal class MissingContextException :
  CodedException("EpsonPrinter: Android context unavailable (React context lost)")

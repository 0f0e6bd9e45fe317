package expo.modules.epsonprinter

import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import com.epson.epos2.Epos2Exception
import com.epson.epos2.discovery.Discovery
import com.epson.epos2.discovery.DiscoveryListener
import com.epson.epos2.discovery.FilterOption
import com.epson.epos2.printer.Printer
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class EpsonPrinterModule : Module() {
  private val receiptLogTag = "EpsonPrinter"
  private val qrModuleWidth = 5
  private val printerSeries = 1
  private var printerLang = 0
  private val stopRetryLimit = 5
  private val stopRetryDelayMs = 100L
  // ePOS2 status 6 is treated as transient: stop and disconnect are retried a few
  // times with a short delay before the status is reported.
  private val disconnectRetryLimit = 5
  private val disconnectRetryDelayMs = 100L

  // Discovery work and discovery events run on a single-thread executor.
  private val discoveryExecutor: ExecutorService = Executors.newSingleThreadExecutor()
  private var isDiscovering = false
  // Open printer sessions keyed by target, guarded by synchronized blocks.
  private val connections = mutableMapOf<String, Printer>()

  private val discoveryListener =
    DiscoveryListener { deviceInfo ->
      val target = deviceInfo.target
      val deviceName = deviceInfo.deviceName
      // A callback that arrives after the executor has been shut down would make execute throw, so
      // the callback is dropped rather than failing.
      runCatching {
        discoveryExecutor.execute {
          sendEvent(
            "deviceFound",
            mapOf(
              "target" to target,
              "deviceName" to deviceName,
            ),
          )
        }
      }
    }

  override fun definition() =
    ModuleDefinition {
      Name("EpsonPrinter")

      Events("deviceFound", "discoveryFinished")

      AsyncFunction("startDiscovery") {
        val context = appContext.reactContext ?: throw MissingContextException()
        awaitOnDiscoveryQueue {
          // Any earlier discovery is stopped before a new one starts. The stop status is not fatal
          // and is only reported if the start then fails.
          val staleSlot = stopNativeDiscovery()

          // TCP printers of any model.
          val filter =
            FilterOption().apply {
              portType = Discovery.PORTTYPE_TCP
              deviceModel = Discovery.MODEL_ALL
              deviceType = Discovery.TYPE_PRINTER
            }

          try {
            Discovery.start(context, filter, discoveryListener)
            isDiscovering = true
          } catch (e: Epos2Exception) {
            throw DiscoveryStartFailureException(e.errorStatus, staleSlot, e)
          }
        }
      }

      AsyncFunction("stopDiscovery") {
        awaitOnDiscoveryQueue {
          // This is read before the stop because stopNativeDiscovery clears the flag.
          // discoveryFinished is emitted only when a discovery was actually running.
          val wasDiscovering = isDiscovering
          stopNativeDiscovery()
          if (wasDiscovering) {
            sendEvent("discoveryFinished", emptyMap())
          }
        }
      }

      AsyncFunction("connect") { target: String ->
        val context = appContext.reactContext ?: throw MissingContextException()
        // A live session is reused; a stale one is dropped and replaced.
        val existing = synchronized(connections) { connections[target] }
        if (existing != null) {
          if (isConnectionAlive(existing)) {
            return@AsyncFunction target
          }
          // The entry is removed before closing, so concurrent callers no longer find the stale
          // handle.
          synchronized(connections) { connections.remove(target) }
          runCatching { existing.disconnect() }
          runCatching { existing.clearCommandBuffer() }
        }
        val printer = Printer(printerSeries, printerLang, context)
        try {
          printer.connect(target, Printer.PARAM_DEFAULT)
        } catch (e: Epos2Exception) {
          throw Epos2FailureException(e.errorStatus, e)
        }
        // The printer is registered only after connect succeeds, so a failed connect leaves no
        // entry.
        synchronized(connections) { connections[target] = printer }
        target
      }

      AsyncFunction("transmit") { target: String, directives: List<EpsonDirectiveRecord> ->
        val printer = synchronized(connections) { connections[target] }
          ?: throw UnknownHandleException(target)
        try {
          writeReceipt(printer, directives)
          printer.sendData(Printer.PARAM_DEFAULT)
          // The buffer is emptied after a successful send, so the next transmit does not resend
          // this job.
          printer.clearCommandBuffer()
        } catch (e: Epos2Exception) {
          // Drop the partially built job so the next transmit starts clean.
          runCatching { printer.clearCommandBuffer() }
          throw Epos2FailureException(e.errorStatus, e)
        }
      }

      AsyncFunction("disconnect") { target: String ->
        val printer = synchronized(connections) { connections.remove(target) }
        if (printer != null) {
          // A failed close keeps the handle so it can be retried, unless a new
          // connection for the same target was registered in the meantime.
          val closeStatus = closePrinter(printer)
          if (closeStatus != null) {
            synchronized(connections) {
              // A handle is put back only if no newer session for this target has taken the slot.
              if (!connections.containsKey(target)) {
                connections[target] = printer
              }
            }
            Log.w(receiptLogTag, "disconnect($target) failed with ePOS2 status $closeStatus; connection retained")
          }
        }
      }

      OnDestroy {
        // Best-effort teardown: stop discovery, then close every held session.
        // Failures are logged and dropped.
        runCatching { awaitOnDiscoveryQueue { stopNativeDiscovery() } }
        discoveryExecutor.shutdown()
        val drainings: List<Pair<String, Printer>> =
          synchronized(connections) {
            // The map is copied and cleared under the lock, and closing happens outside it,
            // because each close may sleep through retries.
            val snapshot = connections.toList()
            connections.clear()
            snapshot
          }
        for ((target, printer) in drainings) {
          val closeStatus = closePrinter(printer)
          if (closeStatus != null) {
            Log.w(receiptLogTag, "teardown disconnect($target) failed with ePOS2 status $closeStatus; session held until process exit")
          }
        }
      }
    }

  // Runs block on the discovery executor and waits for it, rethrowing the block's own failure.
  private inline fun <T> awaitOnDiscoveryQueue(crossinline block: () -> T): T {
    try {
      return discoveryExecutor
        .submit<T> {
          block()
        }.get()
    } catch (e: ExecutionException) {
      // Unwraps the executor's wrapper so callers see the block's own exception. The wrapper is
      // rethrown only when it carries no cause.
      throw e.cause ?: e
    }
  }

  // Returns null when the stop succeeds, otherwise the last ePOS2 error status.
  // Status 6 is retried up to stopRetryLimit times. isDiscovering is cleared as a
  // side-effect.
  private fun stopNativeDiscovery(): Int? {
    var errorStatus: Int? = null
    var remaining = stopRetryLimit
    while (remaining > 0) {
      remaining--
      try {
        Discovery.stop()
        // This resets a status from an earlier failed attempt, so a success on a retry returns
        // null.
        errorStatus = null
        break
      } catch (e: Epos2Exception) {
        errorStatus = e.errorStatus
        // Any status other than 6 ends the retries.
        if (errorStatus != 6) break
      }
      // There is no sleep after the last attempt. With limit 5 and a 100 ms delay, this means at
      // most 5 attempts and 400 ms of sleeping.
      if (remaining > 0) Thread.sleep(stopRetryDelayMs)
    }
    // This is cleared even when the stop ultimately fails.
    isDiscovering = false
    return errorStatus
  }

  // A session is alive when its status reports a connection; a failed status query counts as dead.
  private fun isConnectionAlive(printer: Printer): Boolean =
    runCatching { printer.status.connection == 1 }.getOrDefault(false)

  private fun sizeMultiplier(label: String?): Int =
    when (label) {
      "large" -> 2
      "xlarge" -> 4
      else -> 1
    }

  private fun applyTextAlign(printer: Printer, align: String?, defaultAlign: String = "left") {
    // A null value falls back to defaultAlign. Any unrecognized value aligns left.
    when (align ?: defaultAlign) {
      "center" -> printer.addTextAlign(Printer.ALIGN_CENTER)
      "right" -> printer.addTextAlign(Printer.ALIGN_RIGHT)
      else -> printer.addTextAlign(Printer.ALIGN_LEFT)
    }
  }

  private fun writeReceipt(printer: Printer, receipt: List<EpsonDirectiveRecord>) {
    for (directive in receipt) {
      when (directive.kind) {
        "text" -> {
          // Alignment is set on every text line, defaulting to left, so it never carries over from
          // an earlier directive.
          applyTextAlign(printer, directive.align)
          if (directive.emphasis == true) {
            printer.addTextStyle(Printer.PARAM_DEFAULT, Printer.PARAM_DEFAULT, Printer.TRUE, Printer.PARAM_DEFAULT)
          }
          // "large" gives 2, meaning double width and double height. Unknown or null labels give
          // 1, and no size command is issued.
          val mult = sizeMultiplier(directive.size)
          if (mult > 1) {
            printer.addTextSize(mult, mult)
          }
          printer.addText((directive.text.orEmpty() + "\n"))
          // Size and emphasis are reset after each line so they do not leak into the next
          // directive.
          if (mult > 1) {
            printer.addTextSize(1, 1)
          }
          if (directive.emphasis == true) {
            printer.addTextStyle(Printer.PARAM_DEFAULT, Printer.PARAM_DEFAULT, Printer.FALSE, Printer.PARAM_DEFAULT)
          }
        }

        "feed" -> {
          // A missing line count feeds 0 lines.
          printer.addFeedLine(directive.lines ?: 0)
        }

        "cut" -> {
          printer.addCut(Printer.CUT_FEED)
        }

        "image" -> {
          // Any failure, including an Epos2Exception, is logged and the image is skipped. The rest
          // of the receipt still prints.
          runCatching { renderImage(printer, directive) }
            .onFailure { throwable ->
              Log.w(receiptLogTag, "Skipping image receipt directive", throwable)
            }
        }

        "qr" -> {
          runCatching { renderQr(printer, directive) }
            .onFailure { throwable ->
              Log.w(receiptLogTag, "Skipping QR receipt directive", throwable)
            }
        }
      }
    }
  }

  private fun renderImage(printer: Printer, directive: EpsonDirectiveRecord) {
    applyTextAlign(printer, directive.align, "center")
    // Empty or undecodable data yields a null bitmap, which throws. The caller then skips the
    // directive.
    val imageBytes = Base64.decode(directive.data.orEmpty(), Base64.DEFAULT)
    val bitmap =
      BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        ?: throw IllegalArgumentException("Unable to decode receipt image")
    printer.addImage(
      bitmap,
      0,
      0,
      bitmap.width,
      bitmap.height,
      Printer.COLOR_1,
      Printer.MODE_MONO,
      Printer.HALFTONE_DITHER,
      Printer.PARAM_DEFAULT.toDouble(),
      Printer.COMPRESS_AUTO,
    )
  }

  private fun renderQr(printer: Printer, directive: EpsonDirectiveRecord) {
    applyTextAlign(printer, directive.align, "center")
    printer.addSymbol(
      directive.data.orEmpty(),
      Printer.SYMBOL_QRCODE_MODEL_2,
      Printer.LEVEL_M,
      qrModuleWidth,
      0,
      0,
    )
  }

  // Disconnects and clears the command buffer. Returns the disconnect failure status,
  // or null on success.
  private fun closePrinter(printer: Printer): Int? {
    val status = disconnectPrinter(printer)
    // A failure to clear the buffer is ignored. The result reflects only the disconnect.
    runCatching { printer.clearCommandBuffer() }
    return status
  }

  // Returns null when the disconnect succeeds, otherwise the last ePOS2 error status.
  // Status 6 is retried up to disconnectRetryLimit times.
  private fun disconnectPrinter(printer: Printer): Int? {
    var errorStatus: Int? = null
    var remaining = disconnectRetryLimit
    while (remaining > 0) {
      remaining--
      try {
        printer.disconnect()
        errorStatus = null
        break
      } catch (e: Epos2Exception) {
        errorStatus = e.errorStatus
        if (errorStatus != 6) break
      }
      if (remaining > 0) Thread.sleep(disconnectRetryDelayMs)
    }
    return errorStatus
  }
}

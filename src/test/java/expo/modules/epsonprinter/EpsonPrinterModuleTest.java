package expo.modules.epsonprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.util.Base64;
import com.epson.epos2.Epos2Exception;
import com.evnoro.hub.MainActivity;
import com.evnoro.hub.MainApplication;
import com.facebook.react.ReactHost;
import expo.modules.kotlin.modules.Module;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EpsonPrinterModuleTest {
  private static final String TARGET = "TCP:localhost";

  @Rule public TemporaryFolder receipts = new TemporaryFolder();
  private ReactHost host;
  private Module printer;

  @Before
  public void startApp() {
    System.setProperty("epos2.printers", TARGET + "=TM-m30III");
    System.setProperty("epos2.receipts", receipts.getRoot().getPath());
    Robolectric.buildActivity(MainActivity.class).setup();
    host = ((MainApplication) RuntimeEnvironment.getApplication()).getReactHost();
    printer = (Module) host.getNativeModule("EpsonPrinter");
  }

  @After
  public void clearSettings() {
    System.clearProperty("epos2.printers");
    System.clearProperty("epos2.receipts");
  }

  private static List<String> logs(String tag) {
    return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
  }

  @Test
  public void discoveryReportsPrintersAndFinishesOnlyWhenRunning() {
    printer.call("startDiscovery", List.of());
    printer.call("stopDiscovery", List.of());
    printer.call("stopDiscovery", List.of());
    assertEquals(
        List.of("event deviceFound {target=TCP:localhost, deviceName=TM-m30III}", "event discoveryFinished {}"),
        logs("EpsonPrinter"));
  }

  @Test
  public void failedDiscoveryStartThrows() {
    System.clearProperty("epos2.printers");
    DiscoveryStartFailureException e =
        assertThrows(DiscoveryStartFailureException.class, () -> printer.call("startDiscovery", List.of()));
    assertEquals(Epos2Exception.ERR_FAILURE, e.getStatus());
  }

  @Test
  public void connectReusesLiveSessionAndReplacesStaleOne() {
    assertEquals(TARGET, printer.call("connect", List.of(TARGET)));
    assertEquals(TARGET, printer.call("connect", List.of(TARGET)));
    System.setProperty("epos2.printers", "");
    Epos2FailureException e = assertThrows(Epos2FailureException.class, () -> printer.call("connect", List.of(TARGET)));
    assertEquals(Epos2Exception.ERR_CONNECT, e.getStatus());
    assertEquals(List.of("connected to TCP:localhost", "disconnected from TCP:localhost"), logs("ePOS2"));
  }

  @Test
  public void transmitPrintsEachReceiptOnceAndSkipsBadImage() throws Exception {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
    printer.call("connect", List.of(TARGET));
    printer.call("transmit", List.of(TARGET, List.of(
        Map.of("kind", "text", "text", "Evnoro Hub", "align", "center", "size", "large", "emphasis", true),
        Map.of("kind", "text", "text", "Total 4.50", "align", "right"),
        Map.of("kind", "image", "data", "%%"),
        Map.of("kind", "image", "data", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT), "align", "left"),
        Map.of("kind", "feed", "lines", 1.0),
        Map.of("kind", "qr", "data", "receipt-1"),
        Map.of("kind", "cut"))));
    printer.call("transmit", List.of(TARGET, List.of(Map.of("kind", "text", "text", "Next"))));
    assertEquals(
        " ".repeat(12) + "**E v n o r o   H u b**\n"
            + " ".repeat(38) + "Total 4.50\n"
            + "[image 8x4]\n"
            + "\n"
            + " ".repeat(14) + "[QR code: receipt-1]\n"
            + "-".repeat(21) + " cut " + "-".repeat(22) + "\n"
            + "Next\n",
        Files.readString(receipts.getRoot().toPath().resolve("TCP_localhost.txt")));
  }

  @Test
  public void disconnectEndsSession() {
    printer.call("connect", List.of(TARGET));
    printer.call("disconnect", List.of(TARGET));
    assertThrows(UnknownHandleException.class, () -> printer.call("transmit", List.of(TARGET, List.of())));
    assertEquals(List.of("connected to TCP:localhost", "disconnected from TCP:localhost"), logs("ePOS2"));
  }

  @Test
  public void destroyClosesSessions() {
    printer.call("connect", List.of(TARGET));
    host.destroy();
    assertEquals(List.of("connected to TCP:localhost", "disconnected from TCP:localhost"), logs("ePOS2"));
  }
}

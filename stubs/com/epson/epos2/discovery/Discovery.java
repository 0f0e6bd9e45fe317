// Stand-in for the ePOS2 SDK's Discovery: finds the printers that the system property epos2.printers lists.
package com.epson.epos2.discovery;

import android.content.Context;
import com.epson.epos2.Epos2Exception;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class Discovery {
  public static final int PORTTYPE_TCP = 1;
  public static final int MODEL_ALL = 0;
  public static final int TYPE_PRINTER = 1;

  // The printers this machine reaches, as comma-separated target=deviceName entries (e.g.
  // TCP:localhost=TM-m30III). Unset, there is no network to search.
  private static final String PRINTERS = "epos2.printers";

  public static void start(Context context, FilterOption filter, DiscoveryListener listener) throws Epos2Exception {
    if (System.getProperty(PRINTERS) == null) {
      throw new Epos2Exception(Epos2Exception.ERR_FAILURE);
    }
    for (DeviceInfo printer : printers()) {
      if (filter.getPortType() != PORTTYPE_TCP || printer.getTarget().startsWith("TCP:")) {
        listener.onDiscovery(printer);
      }
    }
  }

  // start reports every listed printer at once, so no search is left running to end.
  public static void stop() throws Epos2Exception {
  }

  // Whether the setting lists target, that is, whether the printer can be reached.
  public static boolean lists(String target) {
    return printers().stream().anyMatch(printer -> printer.getTarget().equals(target));
  }

  private static List<DeviceInfo> printers() {
    return Arrays.stream(System.getProperty(PRINTERS, "").split(","))
        .filter(entry -> entry.contains("="))
        .map(entry -> entry.split("=", 2))
        .map(entry -> new DeviceInfo(entry[0].trim(), entry[1].trim()))
        .collect(Collectors.toList());
  }
}

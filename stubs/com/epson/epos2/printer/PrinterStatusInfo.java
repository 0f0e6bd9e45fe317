// Stand-in for the ePOS2 SDK's PrinterStatusInfo: a printer session's state.
package com.epson.epos2.printer;

public class PrinterStatusInfo {
  private final int connection;

  PrinterStatusInfo(int connection) {
    this.connection = connection;
  }

  public int getConnection() {
    return connection;
  }
}

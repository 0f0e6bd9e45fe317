// Stand-in for the ePOS2 SDK's Printer: a session with a printer that Discovery lists. It keeps the commands it is
// given and, on sendData, appends the receipt they make, as plain text, to a file named after the target in the
// directory that the system property epos2.receipts names (standard output when unset).
package com.epson.epos2.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import com.epson.epos2.Epos2Exception;
import com.epson.epos2.discovery.Discovery;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class Printer {
  public static final int FALSE = 0;
  public static final int TRUE = 1;
  public static final int PARAM_DEFAULT = -2;
  public static final int ALIGN_LEFT = 0;
  public static final int ALIGN_CENTER = 1;
  public static final int ALIGN_RIGHT = 2;
  public static final int CUT_FEED = 1;
  public static final int COLOR_1 = 1;
  public static final int MODE_MONO = 0;
  public static final int HALFTONE_DITHER = 0;
  public static final int COMPRESS_AUTO = 2;
  public static final int SYMBOL_QRCODE_MODEL_2 = 1;
  public static final int LEVEL_M = 1;

  private static final String RECEIPTS = "epos2.receipts";
  // Characters per line on the paper.
  private static final int COLUMNS = 48;
  private static final String CUT_MARK = "-".repeat(21) + " cut " + "-".repeat(22);

  private final List<Consumer<Receipt>> commands = new ArrayList<>();
  private String target;

  public Printer(int series, int lang, Context context) {
  }

  public void connect(String target, int timeout) throws Epos2Exception {
    if (!Discovery.lists(target)) {
      throw new Epos2Exception(Epos2Exception.ERR_CONNECT);
    }
    this.target = target;
    Log.i("ePOS2", "connected to " + target);
  }

  public void disconnect() throws Epos2Exception {
    if (target == null) {
      throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
    }
    Log.i("ePOS2", "disconnected from " + target);
    target = null;
  }

  // The session is connected while its printer is still listed.
  public PrinterStatusInfo getStatus() {
    return new PrinterStatusInfo(target != null && Discovery.lists(target) ? TRUE : FALSE);
  }

  public void clearCommandBuffer() {
    commands.clear();
  }

  public void sendData(int timeout) throws Epos2Exception {
    if (getStatus().getConnection() != TRUE) {
      throw new Epos2Exception(Epos2Exception.ERR_DISCONNECT);
    }
    Receipt receipt = new Receipt();
    commands.forEach(command -> command.accept(receipt));
    receipt.flush();
    String receipts = System.getProperty(RECEIPTS);
    if (receipts == null) {
      System.out.print(receipt.paper);
      return;
    }
    try {
      Files.writeString(Path.of(receipts, target.replaceAll("[^A-Za-z0-9.-]", "_") + ".txt"), receipt.paper,
          StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    } catch (IOException e) {
      throw new Epos2Exception(Epos2Exception.ERR_FAILURE);
    }
  }

  public void addTextAlign(int align) {
    commands.add(receipt -> receipt.align = align);
  }

  public void addTextStyle(int reverse, int ul, int em, int color) {
    commands.add(receipt -> receipt.emphasis = em == TRUE);
  }

  public void addTextSize(int width, int height) {
    commands.add(receipt -> receipt.width = width);
  }

  public void addText(String data) {
    commands.add(receipt -> receipt.text(data));
  }

  public void addFeedLine(int line) {
    commands.add(receipt -> {
      receipt.flush();
      receipt.paper.append("\n".repeat(line));
    });
  }

  public void addCut(int type) {
    commands.add(receipt -> {
      receipt.flush();
      receipt.paper.append(CUT_MARK).append('\n');
    });
  }

  public void addImage(Bitmap data, int x, int y, int width, int height, int color, int mode, int halftone,
      double brightness, int compress) {
    commands.add(receipt -> receipt.block("[image " + width + "x" + height + "]"));
  }

  public void addSymbol(String data, int type, int level, int width, int height, int size) throws Epos2Exception {
    if (data.isEmpty()) {
      throw new Epos2Exception(Epos2Exception.ERR_PARAM);
    }
    commands.add(receipt -> receipt.block("[QR code: " + data + "]"));
  }

  // The paper as the commands lay it out: aligned lines, double width as spaced letters, emphasis as **text**.
  private static final class Receipt {
    final StringBuilder paper = new StringBuilder();
    final StringBuilder line = new StringBuilder();
    int align = ALIGN_LEFT;
    boolean emphasis;
    int width = 1;

    void text(String data) {
      String[] parts = data.split("\n", -1);
      for (int i = 0; i < parts.length; i++) {
        if (i > 0) {
          endLine();
        }
        if (!parts[i].isEmpty()) {
          String wide = String.join(" ".repeat(width - 1), parts[i].split(""));
          line.append(emphasis ? "**" + wide + "**" : wide);
        }
      }
    }

    void block(String mark) {
      flush();
      line.append(mark);
      endLine();
    }

    void flush() {
      if (line.length() > 0) {
        endLine();
      }
    }

    void endLine() {
      int pad = Math.max(0, COLUMNS - line.length());
      paper.append(" ".repeat(align == ALIGN_CENTER ? pad / 2 : align == ALIGN_RIGHT ? pad : 0)).append(line).append('\n');
      line.setLength(0);
    }
  }
}

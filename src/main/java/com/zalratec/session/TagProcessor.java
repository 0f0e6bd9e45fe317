/*
 * Parses a card response into tag objects and merges them into the session's card store
 * (dataManager) and working store (tagCache). processTags parses with the given ResponseParser.
 * When isTagNeg128 holds, it only checks for duplicates and resolves tags, or returns the parsed
 * list as is for a GetProcessingOptionsCommandParser. Otherwise it also drops disallowed tags,
 * records the kept tags as one combined entry in the card store, and trims unresolved tags from
 * the result. Any throwable leaves processTags unchecked through sneakyThrow.
 */
package com.zalratec.session;

import android.telephony.cdma.CdmaCellLocation;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.apdu.ApduResponse;
import com.s.buffer.ByteBlock;
import com.s.cipher.CharCursor;
import com.s.errors.PosException;
import com.s.tasks.NameCache;
import com.s.reflect.ReflectionCache;
import com.s.gt.GetProcessingOptionsCommandParser;
import com.s.gt.ResponseParser;
import com.s.emv.ConnectionConfig;
import com.s.emv.ProfileFactory;
import com.s.emv.SeedCounter;
import com.s.emv.TerminalBase;
import com.s.util.Bytes;
import com.zaldanix.data.TagStore;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TagProcessor {
  private final TagStore dataManager;
  private final ResponseParser tagReader;
  private final TagStore tagCache;

  private final NameCache nameCache = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(),
      "3.0.4");


  public TagProcessor(TagStore dataManager, TagStore tagCache, ResponseParser tagReader) {
    this.dataManager = dataManager;
    this.tagReader = tagReader;
    this.tagCache = tagCache;
  }

  public final List<TerminalBase> processTags(ApduResponse cardData) throws PosException {
    try {
      List<TerminalBase> terminalDataObjects = this.tagReader.parse(cardData);

      try {
        // On this path nothing is written to the card store and no tags are filtered; a
        // GetProcessingOptionsCommandParser result is returned without even the duplicate check.
        if (cardData.isTagNeg128()) {
          if (!(this.tagReader instanceof GetProcessingOptionsCommandParser)) {
            this.checkDuplicates(terminalDataObjects);
            return resolveTags(terminalDataObjects);
          }
          return terminalDataObjects;
        }
        // Tags the profile factory does not allow are dropped, except those of UNKNOWN source,
        // which are kept for resolution against the working store; removal goes through the
        // iterator so the list can change during the loop.
        List<Integer> allowedTags = ProfileFactory.allowedTags();
        Iterator<TerminalBase> tagIterator = terminalDataObjects.iterator();

        while (tagIterator.hasNext()) {
          TerminalBase tagData = tagIterator.next();
          if (tagData.getType() != ConnectionConfig.Source.UNKNOWN && !allowedTags.contains(tagData.getTag())) {
            Bytes.fromInt(tagData.getTag()).toHex();
            tagIterator.remove();
          }
        }

        // The duplicate check runs after filtering, so a disallowed tag already in the card store
        // raises no error.
        this.checkDuplicates(terminalDataObjects);
        List<TerminalBase> resolvedTags = resolveTags(terminalDataObjects);
        List<TerminalBase> tagDataObjects = new ArrayList<>();
        // The combined entry is first written with an empty value and is rewritten below only when
        // at least one tag is kept.
        dataManager.put(ProfileFactory.create(-16777179, new byte[0]));
        Iterator<TerminalBase> iterator = resolvedTags.iterator();

        while (iterator.hasNext()) {
          TerminalBase terminalDataObject = iterator.next();
          // Tag 40779 is left out of the combined entry, but this check does not remove it from
          // the returned list.
          if (terminalDataObject.getTag() != 40779) {
            tagDataObjects.add(terminalDataObject);
          }

          // An UNKNOWN-source tag stays in the returned list only when the working store holds a
          // CARD-source entry for it. tagDataObjects was already filled above, so removal here
          // does not take the tag out of the combined entry.
          if (terminalDataObject.getType() == ConnectionConfig.Source.UNKNOWN) {
            TerminalBase cachedDataObject = tagCache.get(terminalDataObject.getTag());
            if (cachedDataObject == null || cachedDataObject.getType() != ConnectionConfig.Source.CARD) {
              iterator.remove();
            }
          }
        }
        if (!tagDataObjects.isEmpty()) {
          // Tag, length and value of every kept tag, stored as one entry in the data manager
          ByteBlock tlvData = ByteBlock.allocate(0);
          for (TerminalBase tagDataObject : tagDataObjects) {
            // Each record is the tag bytes, then the length from getTerminal().length() encoded by
            // Bytes.fromInt, then the value bytes; records follow the order of resolvedTags.
            tlvData.append(Bytes.fromInt(tagDataObject.getTag()).getBytes());
            tlvData.append(Bytes.fromInt(tagDataObject.getTerminal().length()).getBytes());
            tlvData.append(tagDataObject.getTerminal().getBytes());
          }
          Bytes.wrap(tlvData.toByteArray()).toHex();
          dataManager.put(ProfileFactory.create(-16777179, tlvData.toByteArray()));
        }
        return resolvedTags;
      } catch (Exception e) {
        String message;
        try {
          int[] params = {};
          Object[] out = new Object[1];
          decryptString("", true, params, out);
          message = (String) Throwable.class.getMethod((String) out[0], null).invoke(e, null);
        } catch (Throwable failure) {
          Throwable cause = failure.getCause();
          if (cause != null) {
            throw cause;
          }
          throw failure;
        }
        throw new PosException(message);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a new list in input order. Tags of known source, and UNKNOWN tags with no working-store
   * entry, pass through unchanged. Other UNKNOWN tags are rebuilt with the cached entry's tag and
   * their own value bytes.
   */
  private List<TerminalBase> resolveTags(List<TerminalBase> dataList) {
    List<TerminalBase> resolvedList = new ArrayList<>();

    for (TerminalBase dataObject : dataList) {
      if (dataObject.getType() == ConnectionConfig.Source.UNKNOWN) {
        TerminalBase cachedDataObject = tagCache.get(dataObject.getTag());
        if (cachedDataObject != null) {
          // An UNKNOWN tag with a cached entry is dropped when its own value is null or
          // Bytes.dispatch returns true for that value.
          if (dataObject.getTerminal() == null || ((Boolean) Bytes.dispatch(
              new Object[]{dataObject.getTerminal()},
              SeedCounter.next(), -1616757959, SeedCounter.next(),
              1616757960, SeedCounter.next(), SeedCounter.next())).booleanValue()) {
            continue;
          }

          TerminalBase resolvedTag = ProfileFactory.create(cachedDataObject.getTag(),
              dataObject.getTerminal().getBytes());
          resolvedList.add(resolvedTag);

          // Only a CARD-source cache entry is overwritten with the rebuilt tag, and only when its
          // value is null or passes the same dispatch check.
          if (cachedDataObject.getType() == ConnectionConfig.Source.CARD) {
            if (cachedDataObject.getTerminal() == null) {
              tagCache.put(resolvedTag);
              continue;
            }


            if (((Boolean) Bytes.dispatch(
                new Object[]{cachedDataObject.getTerminal()},
                SeedCounter.next(), -1616757959, SeedCounter.next(),
                1616757960, SeedCounter.next(), SeedCounter.next())).booleanValue()) {
              tagCache.put(resolvedTag);
            }
          }
        } else {
          resolvedList.add(dataObject);
        }
      } else {
        resolvedList.add(dataObject);
      }
    }
    return resolvedList;
  }

  /**
   * Throws on the first tag whose card-store entry has a non-null value for which Bytes.dispatch
   * returns false; tags absent from the card store never fail.
   */
  private void checkDuplicates(List<TerminalBase> dataList) throws PosException {
    for (TerminalBase tag : dataList) {
      if (
          dataManager.get(tag.getTag()) != null &&
              dataManager.get(tag.getTag()).getTerminal() != null &&
              !((Boolean) Bytes.dispatch(
                  new Object[]{dataManager.get(tag.getTag()).getTerminal()},
                  SeedCounter.next(), -1616757959,
                  SeedCounter.next(), 1616757960, SeedCounter.next(),
                  SeedCounter.next())).booleanValue()) {

        Bytes.fromInt(tag.getTag());
        String tagText = String.valueOf(Bytes.fromInt(tag.getTag()));
        String msg = new StringBuilder(54).append(
            "Tag already present in Data Manager : ").append(tagText).toString();
        throw new PosException(msg);
      }
    }

  }

  /**
   * Static state read by decryptString and makeString; the static block sets it once at class
   * load, through initKeys and then the char table.
   */
  private static byte[] seedBytes = null;
  private static int seedValue = 0;
  private static char[] charBuffer;

  static {
    initKeys();
    charBuffer = new char[]{};
  }

  // Decodes an obfuscated string from the shared char table into out[0].
  private static void decryptString(String data, boolean reverse, int[] params, Object[] out) {
    try {
      byte[] bytes = data != null ? data.getBytes("ISO-8859-1") : null;
      CharCursor decrypter = new CharCursor();
      int start = params[0];
      int count = params[1];
      int shift = params[2];
      int rotation = params[3];
      char[] table = charBuffer;
      Throwable failure;
      decode: {
        if (table != null) {
          int length = table.length;
          char[] decodedTable = new char[length];
          for (int index = 0; index < length; index++) {
            char entry = table[index];
            char charValue;
            try {
              Object[] args = {(int) entry};
              // Resolved methods are cached in ReflectionCache by key; on a miss, resolve is
              // called with arguments computed from Android framework calls.
              Object method = ReflectionCache.get(228151824);
              if (method == null) {
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int lookupSize = 24 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                char lookupChar = (char) (MotionEvent.axisFromString("") + 1);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                method = ReflectionCache.resolve(lookupSize, lookupChar,
                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 58063,
                    -1532877655, false, "", new Class[]{int.class});
              }
              charValue = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
            decodedTable[index] = charValue;
          }
          table = decodedTable;
        }
        // start and count must lie within the table, or arraycopy throws
        // IndexOutOfBoundsException, which the outer catch rethrows.
        char[] chars = new char[count];
        System.arraycopy(table, start, chars, 0, count);
        if (bytes != null) {
          char[] decoded = new char[count];
          decrypter.position = 0;
          char previous = '\0';
          while (decrypter.position < count) {
            // data must hold at least count bytes; a byte of 1 selects this transform, and any
            // other value selects the one below.
            if (bytes[decrypter.position] == 1) {
              int index = decrypter.position;
              char current = chars[decrypter.position];
              char charValue;
              try {
                Object[] args = new Object[2];
                args[1] = (int) previous;
                args[0] = (int) current;
                Object method = ReflectionCache.get(1336529990);
                if (method == null) {
                  int lookupSize = 25 - Gravity.getAbsoluteGravity(0, 0);
                  long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                  double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                  method = ReflectionCache.resolve(lookupSize,
                      (char) (47916
                          - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                      55843 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), -426597633, false, "",
                      new Class[]{int.class, int.class});
                }
                charValue = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                failure = thrown;
                break decode;
              }
              decoded[index] = charValue;
            } else {
              int index = decrypter.position;
              char current = chars[decrypter.position];
              char charValue;
              try {
                Object[] args = new Object[2];
                args[1] = (int) previous;
                args[0] = (int) current;
                Object method = ReflectionCache.get(-1239777537);
                if (method == null) {
                  int lookupSize = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 25;
                  long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                  method = ReflectionCache.resolve(lookupSize,
                      (char) (39445
                          - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                      (ViewConfiguration.getEdgeSlop() >> 16) + 56111, 522258502, false, "",
                      new Class[]{int.class, int.class});
                }
                charValue = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                failure = thrown;
                break decode;
              }
              decoded[index] = charValue;
            }
            // The char just produced is passed as the previous-char argument of the next step, so
            // the steps must run in order.
            previous = decoded[decrypter.position];
            // Advances the decoder position
            try {
              Object[] args = new Object[2];
              args[1] = decrypter;
              args[0] = decrypter;
              Object method = ReflectionCache.get(-396276898);
              if (method == null) {
                int lookupSize = 25 - ExpandableListView.getPackedPositionGroup(0L);
                char lookupChar = (char) (9833 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                int lookupKey = 1727 - KeyEvent.keyCodeFromString("");
                byte first = (byte) 0;
                byte second = (byte) first;
                method = ReflectionCache.resolve(lookupSize, lookupChar, lookupKey, 1096433127, false,
                    makeString(first, second, (byte) second), new Class[]{Object.class, Object.class});
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
          }
          chars = decoded;
        }
        // Rotates left by rotation places, which must not exceed count: with count 5 and rotation
        // 2, abcde becomes cdeab.
        if (rotation > 0) {
          char[] copy = new char[count];
          System.arraycopy(chars, 0, copy, 0, count);
          int tail = count - rotation;
          System.arraycopy(copy, 0, chars, tail, rotation);
          System.arraycopy(copy, rotation, chars, 0, tail);
        }
        if (reverse) {
          char[] reversed = new char[count];
          decrypter.position = 0;
          while (decrypter.position < count) {
            reversed[decrypter.position] = chars[count - decrypter.position - 1];
            decrypter.position++;
          }
          chars = reversed;
        }
        // Subtracts the shift from every char, so with a shift of 3 the char 'd' becomes 'a'.
        if (shift > 0) {
          decrypter.position = 0;
          while (decrypter.position < count) {
            chars[decrypter.position] = (char) (chars[decrypter.position] - params[2]);
            decrypter.position++;
          }
        }
        out[0] = new String(chars);
        return;
      }
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Starts from value 112 - 2*first, and each later byte is the previous value minus the next
   * seedBytes entry; the string length is 1 - 4*third. With all arguments zero, as at its call
   * above, the loop stores one byte and returns through the String(byte[], int) constructor with
   * hibyte 0.
   */
  private static String makeString(byte first, byte second, byte third) {
    byte[] source = seedBytes;
    int value = 112 - first * 2;
    int sourceIndex = 3 - second * 4;
    int scaled = third * 4;
    byte[] result = new byte[1 - scaled];
    int lastIndex = 0 - scaled;
    int index = -1;
    if (source == null) {
      value = -value + sourceIndex;
      index = -1;
    }
    while (true) {
      index++;
      result[index] = (byte) value;
      if (index == lastIndex) {
        return new String(result, 0);
      }
      sourceIndex++;
      value = -source[sourceIndex] + value;
    }
  }


  /**
   * Runs from the static block before charBuffer is assigned, so seedBytes is non-null before
   * makeString can read it.
   */
  static void initKeys() {
    seedBytes = new byte[]{};
    seedValue = 204;
  }

  /**
   * Rethrows any throwable, checked or not, without declaring it, because the cast to T is erased.
   * The RuntimeException return type lets callers write throw sneakyThrow(e), so their code path
   * visibly ends there.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

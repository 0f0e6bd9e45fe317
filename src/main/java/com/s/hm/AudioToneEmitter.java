package com.s.hm;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.audio.AudioUtils;
import com.s.cipher.BitShuffler;
import com.s.cipher.CharCursor;
import com.s.ei.IndexedSymbol;
import com.s.reflect.ReflectionCache;
import com.stripe.hardware.audio.EmvAudioToneEmitter;
import com.stripe.hardware.status.AudioAlertType;
import com.stripe.logging.terminal.log.SimpleLogger;
import com.stripe.loggingmodels.ApplicationTrace;
import com.stripe.loggingmodels.ApplicationTraceResult;

import java.lang.reflect.Method;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

/**
 * Plays one of two prebuilt tones for an alert type: either a single 500 ms tone at 1500 Hz, or a
 * 750 Hz beep, 200 ms of silence and a second beep. emitAudioTone gets an integer from the alert
 * type by calling a no-argument method through reflection, whose name decodeString builds at run
 * time. It maps that integer through AlertTypeMapping's table to pick the tone. The chosen buffer
 * becomes an AudioTrack that plays at full volume and is released by TrackReleaseListener when the
 * last frame is reached. Any throwable from these steps is rethrown unchecked through sneakyThrow.
 */
public final class AudioToneEmitter implements EmvAudioToneEmitter {

    /**
     * Byte table that buildString walks; initStrings sets it while the class loads.
     */
    private static byte[] stringTable;
    private static int stringSalt;
    /**
     * These three static values feed the XOR mask in decodeString, where each is combined with the
     * same 64-bit constant.
     */
    private static long cipherKey;
    private static int cipherOffset;
    private static char cipherChar;

    /**
     * Both tones are generated once, in the constructor, and reused on every call.
     */
    private final ToneBuffer alertTone;
    private final ToneBuffer beepPattern;
    private final SimpleLogger<ApplicationTrace, ApplicationTraceResult> logger;

    static {
        // Runs before the constants below are set, so stringTable is ready before any call to
        // buildString.
        initStrings();
        cipherKey = 2107960488051297681L;
        cipherOffset = 218813390;
        cipherChar = '\u4d91';
    }

    public AudioToneEmitter(AudioController audioController,
                            SimpleLogger<ApplicationTrace, ApplicationTraceResult> logger) {

        this.logger = logger;

        // The duration is a Kotlin Duration, passed as a long.
        this.alertTone = audioController.generateTone(DurationKt.toDuration(500, DurationUnit.MILLISECONDS), (double) 1500, (float) 1.0);

        // Beep, pause, beep
        ToneBuffer firstBeep = audioController.generateTone(DurationKt.toDuration(200, DurationUnit.MILLISECONDS), (double) 750, (float) 1.0);
        // The middle segment is requested with frequency 0 and volume 0, which SineToneGenerator
        // turns into all-zero, silent samples of the same 200 ms length.
        ToneBuffer beepWithPause = firstBeep.plus(audioController.generateTone(DurationKt.toDuration(200, DurationUnit.MILLISECONDS), (double) 0, (float) 0.0));
        this.beepPattern = beepWithPause.plus(audioController.generateTone(DurationKt.toDuration(200, DurationUnit.MILLISECONDS), (double) 750, (float) 1.0));
    }

    @Override
    public void emitAudioTone(AudioAlertType audioAlertType) {
        try {
            // The table is filled once, when AlertTypeMapping loads. Entries it never set stay 0
            // and fall to the default branch below.
            int[] cases = AlertTypeMapping.ALERT_TYPE_CASES;
            int alertIndex;
            try {
                // keySeed and stateShift come from platform calls at run time and go to
                // decodeString, which uses them to produce the method name.
                char keySeed = (char) (48 - AndroidCharacter.getMirror('0'));
                int stateShift = 933365327 - Gravity.getAbsoluteGravity(0, 0);
                Object[] decoded = new Object[1];
                decodeString(keySeed, "", "", stateShift, "\0\0\0\0", decoded);
                // Looks up the named public no-argument method on AudioAlertType and calls it on
                // the given type. Its Integer result is the index into the cases table.
                alertIndex = (Integer) AudioAlertType.class.getMethod((String) decoded[0], null).invoke(audioAlertType, null);
            } catch (Throwable e) {
                // Reflection wraps failures in InvocationTargetException, so the underlying cause
                // is rethrown when there is one.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            ToneBuffer tone;
            // A value of 1 picks the single alert tone and 2 the beep pattern. Any other value,
            // including 0 for an unmapped type, throws NoWhenBranchMatchedException.
            switch (cases[alertIndex]) {
                case 1:
                    tone = this.alertTone;
                    break;
                case 2:
                    tone = this.beepPattern;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            ToneBuffer toneBuffer = tone;
            AudioTrack audioTrack = toneBuffer.toAudioTrack();
            int frameSizeInBytes = AudioUtils.frameSize(toneBuffer.getFormat());
            this.logger.i("Emitting audio tone", TuplesKt.to("audioAlertType", audioAlertType), TuplesKt.to("frameSizeInBytes", frameSizeInBytes));
            // A frame size of zero or less leaves no frame count for the marker, so the track is
            // closed without playing.
            if (frameSizeInBytes <= 0) {
                AudioUtils.close(audioTrack);
            } else {
                // The marker goes at the total frame count; for example, 44100 bytes at 2 bytes
                // per frame puts it at frame 22050. The listener therefore fires at the end of the
                // data and closes the track.
                audioTrack.setNotificationMarkerPosition(toneBuffer.getData().length / frameSizeInBytes);
                audioTrack.setPlaybackPositionUpdateListener(new TrackReleaseListener());
                // Sets the track gain to the maximum that AudioTrack reports.
                audioTrack.setVolume((float) AudioTrack.getMaxVolume());
                audioTrack.play();
            }
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked throwables from reflection leave a method that declares
            // none.
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes an obfuscated string and stores it in out[0]
    private static void decodeString(char keySeed, String keyText, String dataText, int stateShift, String stateText, Object[] out) {
        try {
            char[] stateSource = (char[]) (stateText != null ? stateText.toCharArray() : stateText);
            char[] data = (char[]) (dataText != null ? dataText.toCharArray() : dataText);
            char[] keySource = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
            IndexedSymbol symbol = new IndexedSymbol();
            int keyLength = keySource.length;
            char[] key = new char[keyLength];
            int stateLength = stateSource.length;
            char[] state = new char[stateLength];
            // The key and state copies change as characters are produced. keySeed alters the first
            // key char and stateShift the third state char before the loop starts.
            System.arraycopy(keySource, 0, key, 0, keyLength);
            System.arraycopy(stateSource, 0, state, 0, stateLength);
            key[0] ^= keySeed;
            state[2] += (char) stateShift;
            int dataLength = data.length;
            char[] output = new char[dataLength];
            symbol.index = 0;
            // Each pass produces one output char. Two reflective calls give the indices first and
            // second from the symbol holder. A third call receives the holder, a key product and a
            // state char. A fourth returns a char that is stored back into state.
            while (symbol.index < dataLength) {
                Throwable failure;
                failed: {
                    int first;
                    int second;
                    try {
                        Object[] args = {symbol};
                        // When lookup by this id yields null, resolve supplies the Method from
                        // arguments computed from platform values.
                        Object method = ReflectionCache.lookup(255154767);
                        if (method == null) {
                            method = ReflectionCache.resolve(36 - (ViewConfiguration.getTapTimeout() >> 16),
                                    (char) (-1 - TextUtils.lastIndexOf("", '0')),
                                    48804 - (ViewConfiguration.getPressedStateDuration() >> 16), -1509020426, false,
                                    "", new Class[]{Object.class});
                        }
                        first = (Integer) ((Method) method).invoke(null, args);
                        Object[] args1 = {symbol};
                        Object method1 = ReflectionCache.lookup(959609742);
                        if (method1 == null) {
                            method1 = ReflectionCache.resolve(27 - (ViewConfiguration.getScrollBarSize() >> 8),
                                    (char) ExpandableListView.getPackedPositionType(0L),
                                    2843 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), -1878454985, false, "",
                                    new Class[]{Object.class});
                        }
                        second = (Integer) ((Method) method1).invoke(null, args1);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    int keyProduct = key[symbol.index % 4] * 32718;
                    char stateChar = state[first];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) stateChar;
                        args[1] = keyProduct;
                        args[0] = symbol;
                        Object method = ReflectionCache.lookup(1096242360);
                        if (method == null) {
                            method = ReflectionCache.resolve(21 - (android.os.Process.myTid() >> 22),
                                    (char) (17217 - android.os.Process.getGidForName("")),
                                    (android.os.Process.myPid() >> 22) + 65311, -395566591, false, "",
                                    new Class[]{Object.class, int.class, int.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    int secondProduct = key[second] * 32718;
                    char secondStateChar = state[first];
                    char decodedChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) secondStateChar;
                        args[0] = secondProduct;
                        Object method = ReflectionCache.lookup(723046670);
                        if (method == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int argCount = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 21;
                            char typeChar = (char) TextUtils.indexOf("", "", 0);
                            int nameId = (ViewConfiguration.getTouchSlop() >> 8) + 1204;
                            byte length = (byte) 0;
                            byte base = (byte) length;
                            method = ReflectionCache.resolve(argCount, typeChar, nameId, -2111592521, false,
                                    buildString(length, base, (byte) (base - 1)),
                                    new Class[]{int.class, int.class});
                        }
                        decodedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    state[second] = decodedChar;
                    // The key slot picked by second is overwritten with the holder's symbol after
                    // the calls, so each later char depends on the ones before it.
                    key[second] = symbol.symbol;
                    // All three XOR terms are fixed values, so together they act as a single mask
                    // applied to every data char along with the current key char.
                    output[symbol.index] = (char) (int) (data[symbol.index] ^ key[second]
                            ^ (cipherKey ^ 0x1d40fae53adb4d91L) ^ (int) (cipherOffset ^ 0x1d40fae53adb4d91L)
                            ^ (char) (int) (cipherChar ^ 0x1d40fae53adb4d91L));
                    symbol.index++;
                    continue;
                }
                // Reached only through break failed; it unwraps a reflection wrapper before
                // rethrowing.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Callers read the decoded text from out[0] and cast it to String.
            out[0] = new String(output);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Builds a string from the byte table
    private static String buildString(short count, short base, int start) {
        byte[] table = stringTable;
        // The first output byte is the start value, and each later byte adds the next table entry
        // to a running total, so the bytes are a prefix sum over the table.
        int current = 106 - base * 4;
        int position = start + 4;
        // Produces count*4 + 1 bytes. With count 0, as decodeString calls it, the loop writes one
        // byte and returns before reading the table.
        int last = count * 4;
        byte[] result = new byte[last + 1];
        int index;
        if (table == null) {
            index = 0;
            // With no table, the start value is replaced by position + last.
            current = position + last;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            result[index] = (byte) current;
            if (index == last) {
                // The hibyte constructor puts 0 above each byte, so each char equals its byte
                // taken as 0 to 255.
                return new String(result, 0);
            }
            index++;
            current += table[position];
        }
    }

    /**
     * Sets the table that buildString reads from and the salt value.
     */
    private static void initStrings() {
        byte[] literalPool = new byte[]{};
        stringTable = literalPool;
        stringSalt = 180;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable, checked or not, propagates
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * Builds, once when the class loads, a table indexed by the integer each alert type returns
     * from a reflectively called method. It holds 1 for SUCCESS and 2 for ALERT.
     */
    public static final class AlertTypeMapping {

        private static long hiddenKey;
        public static final int[] ALERT_TYPE_CASES;

        static {
            try {
                // hiddenKey must be set before unmaskString runs, because both the shuffle and
                // each char step read it.
                initHiddenKey();
                // The table is sized by the number of alert types, so any index the method returns
                // must be below that count.
                int[] cases = new int[AudioAlertType.values().length];
                try {
                    AudioAlertType type = AudioAlertType.SUCCESS;
                    int alertIndex;
                    try {
                        int seed = Color.argb(0, 0, 0, 0);
                        Object[] decoded = new Object[1];
                        unmaskString(seed, "", decoded);
                        alertIndex = (Integer) AudioAlertType.class.getMethod((String) decoded[0], null).invoke(type, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    cases[alertIndex] = 1;
                } catch (NoSuchFieldError ignored) {}
                try {
                    AudioAlertType type = AudioAlertType.ALERT;
                    int alertIndex;
                    try {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        // seed is the sign of the packed position: -1, 0 or 1.
                        int seed = packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1;
                        Object[] decoded = new Object[1];
                        unmaskString(seed, "", decoded);
                        alertIndex = (Integer) AudioAlertType.class.getMethod((String) decoded[0], null).invoke(type, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    cases[alertIndex] = 2;
                } catch (NoSuchFieldError ignored) {}
                // Set only after both entries are tried. Any other failure escapes the static
                // block, and the class then fails to initialize.
                ALERT_TYPE_CASES = cases;
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        // Decodes an obfuscated string and stores it in out[0]
        private static void unmaskString(int seed, String text, Object[] out) {
            try {
                char[] source = (char[]) (text != null ? text.toCharArray() : text);
                CharCursor cursor = new CharCursor();
                // BitShuffler.shuffle builds the working chars from hiddenKey mixed with a
                // constant, the source and the seed. The first 4 chars act as a key, and the rest
                // are decoded in place from index 4.
                char[] chars = BitShuffler.shuffle(hiddenKey ^ 0xb0a05fcf0e19d30cL, source, seed);
                cursor.position = 4;
                while (cursor.position < chars.length) {
                    cursor.offset = cursor.position - 4;
                    int target = cursor.position;
                    // Each char is XORed with one of the first four chars, chosen by position
                    // modulo 4. It then goes, with its offset and hiddenKey, to a reflective call
                    // whose char result replaces it.
                    long masked = chars[cursor.position] ^ chars[cursor.position % 4];
                    long offset = cursor.offset;
                    long key = hiddenKey;
                    Throwable failure;
                    failed: {
                        char decodedChar;
                        try {
                            Object[] args = new Object[3];
                            args[2] = key;
                            args[1] = offset;
                            args[0] = masked;
                            Object method = ReflectionCache.lookup(1346896330);
                            if (method == null) {
                                method = ReflectionCache.resolve((ViewConfiguration.getPressedStateDuration() >> 16) + 16,
                                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                        56746 - TextUtils.lastIndexOf("", '0'), -109873293, false, "",
                                        new Class[]{long.class, long.class, long.class});
                            }
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        chars[target] = decodedChar;
                        try {
                            Object[] args = new Object[2];
                            // Nothing else in the loop changes cursor.position, so this call,
                            // given the cursor twice, is what moves on to the next char.
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.lookup(-1198061785);
                            if (method == null) {
                                method = ReflectionCache.resolve(TextUtils.lastIndexOf("", '0', 0) + 19,
                                        (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        73493 - (KeyEvent.getMaxKeyCode() >> 16), 296513950, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            failure = e;
                        }
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                // Drops the 4 leading key chars, so the result has chars.length - 4 characters.
                out[0] = new String(chars, 4, chars.length - 4);
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * Called first in the static block, so hiddenKey is set before any call to unmaskString.
         */
        static void initHiddenKey() {
            hiddenKey = 5353954067139452276L;
        }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}

/*
 * Hands out int ids drawn from a SecureRandom and remembers each one returned, so nextId does not
 * repeat a value while the list created by init lives. Calling init again starts a new, empty
 * list. init must run before nextId, because it creates both that list and the random source; the
 * static initializer only sets the key that decode uses. The class and method names used for
 * reflection are built at run time by decode. decode's per-character key mixing and index advance
 * go through methods fetched from ReflectionCache. Failures are unwrapped to their cause and
 * rethrown unchecked through sneakyThrow.
 */
package com.s.addressing;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.s.decoding.DecoderState;
import com.s.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

/**
 * Hands out random ids that were not handed out before.
 */
public final class IdGenerator {
    /**
     * Key passed with every character to the mixing method in decode; set by Initialize when the
     * class loads.
     */
    private static int secret;
    private static SecureRandom secureRandom;
    /**
     * seed and limit are passed, after the leading 1L, as the last two arguments of the reflected
     * stream call in nextId.
     */
    private static int seed = 1;
    private static int limit = Integer.MAX_VALUE;

    /**
     * Every id returned so far; contains is a linear scan, so each nextId costs time proportional
     * to the number of ids already issued.
     */
    private static List<Integer> generated;

    static {
        // Only sets secret; init is not called here and must be called explicitly.
        Initialize();
    }

    public static void init() {
        try {
            generated = new ArrayList<>();
            SecureRandom random;
            try {
                // These platform calls only feed the length, base and rotation arguments passed to
                // decode.
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int length = 26 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                int base = 121 - Drawable.resolveOpacity(0, 0);
                int rotation = (ViewConfiguration.getWindowTouchSlop() >> 8) + 26;
                // The decoded name is loaded, built through its no-argument constructor and cast
                // to SecureRandom; a failed cast is rethrown like any other failure.
                random = (SecureRandom) Class.forName(decode(length, base, "", rotation, true))
                        .getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                // Reflective construction wraps constructor exceptions, so the cause is rethrown
                // when there is one, letting callers see the underlying exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            secureRandom = random;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables escape without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * synchronized so the contains check and the add on generated happen as one step across
     * threads.
     */
    public synchronized static int nextId() {
        try {
            int p = 0;
            Throwable error;
            while (true) {
                // p runs from 0 to 10, so at most 11 draws are tried before giving up with an
                // empty-message SecurityException.
                if (p <= 10) {
                    SecureRandom random = secureRandom;
                    int origin = seed;
                    int bound = limit;
                    IntStream stream;
                    try {
                        float pointLength = PointF.length(0.0F, 0.0F);
                        int classLength = 26 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                        int classBase = 121 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        int classRotation = View.getDefaultSize(0, 0) + 26;
                        Class<?> randomClass = Class.forName(decode(classLength, classBase, "", classRotation, true));
                        int methodLength = MotionEvent.axisFromString("") + 5;
                        float minVolume = AudioTrack.getMinVolume();
                        int methodBase = 132 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        int methodRotation = 2 - TextUtils.getCapsMode("", 0, 0);
                        // The decoded method takes (long, int, int) and returns an IntStream; it
                        // is invoked on the current secureRandom with 1L, seed and limit.
                        stream = (IntStream) randomClass
                                .getMethod(decode(methodLength, methodBase, "", methodRotation, true), long.class, int.class, int.class)
                                .invoke(random, 1L, origin, bound);
                    } catch (Throwable e) {
                        // Leaving the loop with error set sends control to the unwrapping below
                        // instead of retrying.
                        error = e;
                        break;
                    }
                    // getAsInt throws NoSuchElementException if the stream is empty.
                    int next = stream.findFirst().getAsInt();
                    // Example: if 42 was returned earlier, a new draw of 42 increments p and draws
                    // again.
                    if (!generated.contains(next)) {
                        generated.add(next);
                        return next;
                    }
                    p++;
                    continue;
                }
                throw new SecurityException("");
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string: offsets and key-mixes each char, then rotates and optionally reverses the result.
    private static String decode(int seeds, int limits, String seedLimit, int step, boolean shift) {
        try {
            char[] p = (seedLimit != null) ? seedLimit.toCharArray() : null;
            // DecoderState carries index, current and offset; the reflected methods receive it as
            // both arguments.
            DecoderState a = new DecoderState();
            char[] pre = new char[seeds];
            a.index = 0;
            Throwable error;
            decoding:
            while (true) {
                // Once all seeds characters are built, the buffer is rotated and then optionally
                // reversed.
                if (a.index >= seeds) {
                    if (step > 0) {
                        a.offset = step;
                        char[] aft = new char[seeds];
                        System.arraycopy(pre, 0, aft, 0, seeds);
                        // Left rotation by step, which must not exceed seeds: with seeds 5 and
                        // step 2, "abcde" becomes "cdeab".
                        System.arraycopy(aft, 0, pre, seeds - a.offset, a.offset);
                        System.arraycopy(aft, a.offset, pre, 0, seeds - a.offset);
                    }
                    if (shift) {
                        char[] aft = new char[seeds];
                        a.index = 0;
                        while (a.index < seeds) {
                            // Writes the characters in reverse order; the loop ends only when the
                            // reflected call below moves a.index to seeds.
                            aft[a.index] = pre[seeds - a.index - 1];
                            try {
                                // The method is looked up by a numeric key and loaded only on a
                                // miss.
                                Object method = ReflectionCache.get(1206299931);
                                if (method == null) {
                                    method = ReflectionCache.load(21 - View.MeasureSpec.getSize(0),
                                            (char) Gravity.getAbsoluteGravity(0, 0),
                                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 65230, -287450206,
                                            false, "", new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, a, a);
                            } catch (Throwable e) {
                                error = e;
                                break decoding;
                            }
                        }
                        pre = aft;
                    }
                    return new String(pre);
                }
                a.current = p[a.index];
                // Each character is first offset by limits and then mixed with secret.
                pre[a.index] = (char) (limits + a.current);
                int position = a.index;
                char plain = pre[position];
                int key = secret;
                char mixed;
                try {
                    Object method = ReflectionCache.get(1970115769);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = ReflectionCache.load((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 31,
                                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                76056 - TextUtils.indexOf("", '0'), -598285824, false, "",
                                new Class[]{int.class, int.class});
                    }
                    // The mixing method receives the char as an int together with the key and
                    // returns a boxed Character.
                    mixed = (Character) ((Method) method).invoke(null, (int) plain, key);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                pre[position] = mixed;
                try {
                    Object method = ReflectionCache.get(1206299931);
                    if (method == null) {
                        int methodLength = 21 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ReflectionCache.load(methodLength, (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                65230 - (ViewConfiguration.getTouchSlop() >> 8), -287450206, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, a, a);
                    // Nothing else changes a.index in this loop, so the loop moves on only through
                    // this call.
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            // As in init and nextId, a reflective wrapper is unwrapped to its cause before
            // rethrowing.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static void Initialize() {
        secret = 651983580;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, and at call sites T is inferred as RuntimeException, so checked
        // throwables pass unchecked; the return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

package com.pelvinex.app.ttpkernel;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.reflect.ReflectionCache;
import com.s.cipher.CharCursor;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Random;

public final class ContactlessKernel$4 extends HashMap<String, TtpOutcome> {
 public static int connectedCount;
 private static long connectKey;
 public static int connectCount;

 static {
  initConnectKey();
 }

 ContactlessKernel$4() {
  put("COMPLETED", TtpOutcome.COMPLETED);
  put("TERMINATED", TtpOutcome.ABORTED);
  put("DECLINED", TtpOutcome.DECLINED);
  put("TRYAGAIN", TtpOutcome.SELECTAGAIN);
  put("TRYNEXT", TtpOutcome.TRYNEXT);
 }

    private static void decodeString(int seed, String encoded, Object[] out) {
        try {
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            CharCursor state = new CharCursor();
            char[] decoded = CharCursor.expand(connectKey ^ 0xB0A05FCF0E19D30CL, chars, seed);

            // Initialize position
            state.position = 4;

            // Decrypt each character
            while (state.position < decoded.length) {
                state.offset = state.position - 4;
                int index = state.position;
                long mixed = decoded[state.position] ^ decoded[state.position % 4];
                long offset = state.offset;
                long key = connectKey;

                char charValue;
                try {
                    Object[] charParams = new Object[3];
                    charParams[2] = key;
                    charParams[1] = offset;
                    charParams[0] = mixed;
                    Object charMethod = ReflectionCache.get(1346896330);
                    if (charMethod == null) {
                        charMethod = ReflectionCache.resolve((android.os.Process.getThreadPriority(0) + 20 >> 6) + 16,
                                (char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
                                56747 - TextUtils.indexOf("", "", 0, 0), -109873293, false, "",
                                new Class[] { long.class, long.class, long.class });
                    }
                    charValue = (Character) ((Method) charMethod).invoke(null, charParams);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                decoded[index] = charValue;

                // Get next state
                try {
                    Object[] nextStateParams = new Object[] { state, state };
                    Object nextStateMethod = ReflectionCache.get(-1198061785);
                    if (nextStateMethod == null) {
                        int param1 = 18 - View.resolveSizeAndState(0, 0, 0);
                        char param2 = (char) (ViewConfiguration.getTouchSlop() >> 8);
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        int param3 = 73493 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                        String target = "";
                        Class<?>[] paramTypes = new Class[] { Object.class, Object.class };
                        nextStateMethod = ReflectionCache.resolve(param1, param2, param3, 296513950, false, target, paramTypes);
                    }
                    ((Method) nextStateMethod).invoke(null, nextStateParams);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }

            // Create final result string
            String result = new String(decoded, 4, decoded.length - 4);
            out[0] = result;

        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

 static void initConnectKey() {
  connectKey = 6409280102761843096L;
 }

    public static int nextRandomValue() {
        try {
            int localConnectCount = connectCount;
            int remainder = localConnectCount % 5383129;
            connectCount = localConnectCount + 1;
            if (remainder != 0) {
                return connectedCount;
            }
            int result;
            try {
                Object ref = Random.class.getDeclaredConstructor().newInstance();
                float audioTrackMax = AudioTrack.getMaxVolume();
                int param = 1 - ((audioTrackMax > 0.0f) ? 1 : (audioTrackMax == 0.0f) ? 0 : -1);
                String methodName = "";
                Object[] reflectedParams = new Object[1];
                decodeString(param, methodName, reflectedParams);
                Method targetMethod = Random.class.getMethod((String) reflectedParams[0]);
                result = (Integer) targetMethod.invoke(ref);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            connectedCount = result;
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

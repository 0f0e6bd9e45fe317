package com.s.config;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.cipher.MixCipherState;

public final class SecureConfig {

    private static char xorKey = '\ueea0';
    private static int counter;
    private static int salt;
    private static long seed;

    private static int index = 1;

    private final String tag;

    private Address client;

    public SecureConfig() {
        int shift = ViewConfiguration.getMinimumFlingVelocity() >> 16;

        final char key = (char) (40064 + Color.alpha(0));

        Object[] out = new Object[1];
        decode(shift, "\u3891\u5b96\u8011\u709c", "\u287f\u6c41\ue06a\u2974", key, "\u0000\u0000\u0000\u0000", out);
        tag = ((String)out[0]).intern();

        int shift3 = MotionEvent.axisFromString("") + 1;

        final char key3 = (char) (40064 + Color.argb(0, 0, 0, 0));

        Object[] out3 = new Object[1];
        decode(shift3, "\u3891\u5b96\u8011\u709c", "\u287f\u6c41\ue06a\u2974", key3, "\u0000\u0000\u0000\u0000", out3);

        String lvl2 = ((String)out3[0]).intern();
        client = new Address(IdGenerator.nextId(), lvl2);
    }

    public final Address getClient() {
        int next = counter + 93;
        int ix = next % 128;
        index = ix;
        // counter always stays even, so this branch is never taken
        if (next % 2 == 0) {
            ((SecureConfig) null).superHashCode();
            throw null;
        }
        Address result = client;
        ix += 123;
        counter = ix % 128;
        return result;
    }

    // Decodes an obfuscated string and stores it in out[0].
    private static void decode(int shift, String keyText, String encoded, char key, String stateText, Object[] out) {
        char[] cv = (char[]) (stateText == null ? stateText : stateText.toCharArray());
        char[] msg = (char[]) (encoded == null ? encoded : encoded.toCharArray());
        char[] key1 = (char[]) (keyText == null ? keyText : keyText.toCharArray());
        String decoded;
        synchronized (MixCipherState.lock) {
            char[] cipherState = key1.clone();
            char[] resultBuf = cv.clone();
            cipherState[0] = (char) (cipherState[0] ^ key);
            resultBuf[2] += (char) shift;
            int n = msg.length;
            char[] out1 = new char[n];
            for (MixCipherState.index = 0; MixCipherState.index < n; MixCipherState.index++) {
                int idx1 = (MixCipherState.index + 2) % 4;
                int idx2 = (MixCipherState.index + 3) % 4;
                int nextVal = cipherState[MixCipherState.index % 4] * 32718 + resultBuf[idx1];
                MixCipherState.value = (char) (nextVal % 65535);
                resultBuf[idx2] = (char) ((cipherState[idx2] * 32718 + resultBuf[idx1]) / 65535);
                cipherState[idx2] = MixCipherState.value;
                out1[MixCipherState.index] = (char) (msg[MixCipherState.index] ^ cipherState[idx2] ^ seed ^ salt ^ xorKey);
            }

            decoded = new String(out1);
        }
        out[0] = decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

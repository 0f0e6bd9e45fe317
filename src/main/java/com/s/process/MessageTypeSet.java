package com.s.process;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.cipher.DecodeContext;

public final class MessageTypeSet {
    // Static counters that drive the obfuscation-inserted branches.
    private static int state = 1;
    private static int index;
    private static char[] table = {};
    private static long cipherKey = -5888948480223053450L;
    private final String profileTypeName;
    private final String profilesTypeName;
    private final String defaultTypeName;
    private final Address profileType;
    private final Address profilesType;
    private final Address defaultType;

    MessageTypeSet() {
        int profileNameOffset = ViewConfiguration.getPressedStateDuration() >> 16;
        int profileNameLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19;
        char profileNameMask = (char) (8460 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
        Object[] profileNameResult = new Object[1];
        decrypt(profileNameOffset, profileNameLength, profileNameMask, profileNameResult);
        profileTypeName = ((String) profileNameResult[0]).intern();
        int profilesNameOffset = TextUtils.lastIndexOf("", '0') + 20;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int profilesNameLength = 24 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        char profilesNameMask = (char) View.MeasureSpec.getSize(0);
        Object[] profilesNameResult = new Object[1];
        decrypt(profilesNameOffset, profilesNameLength, profilesNameMask, profilesNameResult);
        profilesTypeName = ((String) profilesNameResult[0]).intern();
        int defaultNameOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 43;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int defaultNameLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 21;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        char defaultNameMask = (char) (35049 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
        Object[] defaultNameResult = new Object[1];
        decrypt(defaultNameOffset, defaultNameLength, defaultNameMask, defaultNameResult);
        defaultTypeName = ((String) defaultNameResult[0]).intern();
        int profileIdOffset = TextUtils.getOffsetBefore("", 0);
        int profileIdLength = 18 - TextUtils.lastIndexOf("", '0', 0, 0);
        char profileIdMask = (char) (8460 - Color.alpha(0));
        Object[] profileIdResult = new Object[1];
        decrypt(profileIdOffset, profileIdLength, profileIdMask, profileIdResult);
        String profileId = ((String) profileIdResult[0]).intern();
        profileType = new Address(IdGenerator.nextId(), profileId);
        int profilesIdOffset = 19 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        int profilesIdLength = TextUtils.getCapsMode("", 0, 0) + 23;
        char profilesIdMask = (char) Drawable.resolveOpacity(0, 0);
        Object[] profilesIdResult = new Object[1];
        decrypt(profilesIdOffset, profilesIdLength, profilesIdMask, profilesIdResult);
        String profilesId = ((String) profilesIdResult[0]).intern();
        profilesType = new Address(IdGenerator.nextId(), profilesId);
        int defaultIdOffset = View.resolveSize(0, 0) + 42;
        int defaultIdLength = android.os.Process.getGidForName("") + 23;
        char defaultIdMask = (char) (35047 - MotionEvent.axisFromString(""));
        Object[] defaultIdResult = new Object[1];
        decrypt(defaultIdOffset, defaultIdLength, defaultIdMask, defaultIdResult);
        String defaultId = ((String) defaultIdResult[0]).intern();
        defaultType = new Address(IdGenerator.nextId(), defaultId);
    }

    final Address getProfileType() {
        int zero = 2 % 2;
        int next = state + 65;
        index = next % 128;
        int parity = next % 2;
        Address type = profileType;
        if (parity != 0) {
            int trap = 33 / 0;
        }
        return type;
    }

    final Address getProfilesType() {
        int zero = 2 % 2;
        int current = state;
        int next = current + 5;
        index = next % 128;
        int parity = next % 2;
        Address type = profilesType;
        int after = current + 115;
        index = after % 128;
        int afterParity = after % 2;
        return type;
    }

    public final Address getDefaultType() {
        int zero = 2 % 2;
        int current = index;
        int next = current + 25;
        state = next % 128;
        int parity = next % 2;
        Address type = defaultType;
        if (parity == 0) {
            int trap = 52 / 0;
        }
        current += 89;
        state = current % 128;
        if (current % 2 == 0) {
            ((MessageTypeSet) null).superHashCode();
            throw null;
        }
        return type;
    }

    // Decodes a slice of the character table into result[0].
    private static void decrypt(int offset, int length, char mask, Object[] result) {
        String decoded;
        synchronized (DecodeContext.lock) {
            char[] chars = new char[length];
            DecodeContext.position = 0;
            while (DecodeContext.position < length) {
                chars[DecodeContext.position] = (char) (table[DecodeContext.position + offset]
                        ^ DecodeContext.position * cipherKey ^ mask);
                DecodeContext.position++;
            }
            decoded = new String(chars);
        }
        result[0] = decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

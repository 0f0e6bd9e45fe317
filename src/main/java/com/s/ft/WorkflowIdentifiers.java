/*
 * Holds four strings produced by decode at construction. Two are kept as plain fields and two are
 * wrapped as Address values with ids from IdGenerator. Getters return the Address values and also
 * step the static counters. decode works under BitShuffler.lock because it drives BitShuffler's
 * static state fields.
 */
package com.s.ft;

import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.s.cipher.BitShuffler;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;

public final class WorkflowIdentifiers {

    private final String host;
    private final String tag;
    private Address first;
    private Address second;

    public WorkflowIdentifiers() {
        int hostLength = ViewConfiguration.getScrollBarFadeDuration() >> 16;
        Object[] hostOut = new Object[1];
        decode("", hostLength, hostOut);
        this.host = ((String) hostOut[0]).intern();
        float complexToFloat = TypedValue.complexToFloat(0);
        int tagLength = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
        Object[] tagOut = new Object[1];
        decode("",
                tagLength, tagOut);
        this.tag = ((String) tagOut[0]).intern();
        int firstLength = (byte) KeyEvent.getModifierMetaStateMask() + 1;
        Object[] firstOut = new Object[1];
        decode("", firstLength, firstOut);
        String firstName = ((String) firstOut[0]).intern();
        this.first = new Address(IdGenerator.nextId(), firstName);
        int secondLength = ViewConfiguration.getMaximumFlingVelocity() >> 16;
        Object[] secondOut = new Object[1];
        decode("",
                secondLength, secondOut);
        String secondName = ((String) secondOut[0]).intern();
        this.second = new Address(IdGenerator.nextId(), secondName);
    }

    // The getters also advance the shared step counters.
    public final Address first() {
        int zero = 2 % 2;
        // stepMod becomes (stepCount + 81) % 128, then stepCount becomes (stepMod + 35) % 128.
        // From the initial stepCount of 1, that gives stepMod 82 and stepCount 117.
        int next = stepCount + 81;
        int wrapped = stepMod = next % 128;
        int parity = next % 2;
        Address result = first;
        int after = wrapped + 35;
        stepCount = after % 128;
        int afterParity = after % 2;
        return result;
    }

    public final Address second() {
        int zero = 2 % 2;
        // stepCount ends as (stepMod + 83) % 128, and the earlier write from stepMod + 117 is
        // overwritten.
        int current = stepMod;
        int next = current + 117;
        stepCount = next % 128;
        int parity = next % 2;
        Address result = second;
        int after = current + 83;
        stepCount = after % 128;
        if (after % 2 == 0) {
            ((WorkflowIdentifiers) null).superHashCode();
            throw null;
        }
        return result;
    }

    // Decodes an obfuscated string into outArray[0].
    private static void decode(String id, int length, Object[] outArray) {
        // A null id is passed on to shuffle as a null array rather than rejected.
        char[] input = id != null ? id.toCharArray() : null;
        String s;
        synchronized (BitShuffler.lock) {
            // The first four characters of the shuffled array act as a key. Each later character
            // at position i is XORed with the key character at i % 4 and with the low 16 bits of
            // (i - 4) * seed. Only the characters after the key are returned, so a four-character
            // array yields an empty string.
            char[] mixedValues = BitShuffler.shuffle(seed, input, length);
            BitShuffler.stateA = 4;
            while (BitShuffler.stateA < mixedValues.length) {
                BitShuffler.stateB = BitShuffler.stateA - 4;
                mixedValues[BitShuffler.stateA] = (char) (int) (mixedValues[BitShuffler.stateA] ^ mixedValues[BitShuffler.stateA % 4] ^ BitShuffler.stateB * seed);
                BitShuffler.stateA++;
            }
            s = new String(mixedValues, 4, mixedValues.length - 4);
        }
        outArray[0] = s;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    private static long seed = 4779818364697722742L;
    private static int stepMod;
    private static int stepCount = 1;
}

/*
 * Builds the terminal-level parameter set. The setters store merchant category, country,
 * transaction currency and exponent, and transaction category code under numeric tags in one
 * TerminalParametersData, and they ignore nulls. build adds a fixed set of values under further
 * tags, several of them produced at run time by decipher from int pairs. It then adds checks for
 * the five setter-supplied tags and MposTagValidator, and applies the pipeline. The static seq
 * counters and the keys table are shared by every instance, and the counters are only read to
 * update one another and to choose a branch in countryCode.
 */
package com.s.gv;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.s.ei.CipherRound;
import com.s.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Currency;

public final class TerminalConfigurator implements com.s.api.TerminalParametersBuilder {

    /**
     * This is the single data object that the setters fill and that every build call returns after
     * the pipeline runs.
     */
    private final TerminalParametersData parameters = new TerminalParametersData();

    // State counters mixed into the control flow.
    private static int seqAlt, seqIndex = 1, seqHigh = 1, seqLow;

    /**
     * There are eighteen key words: decipher uses entries 0 to 15 in its sixteen rounds and
     * entries 16 and 17 in the closing XORs, so the table must keep at least eighteen of them.
     */
    private static int[] keys = {263139772, -53063545, 160738080, 2053747196, 1371003336, 1829513333, 5761713,
            1515390062, 1966854149, 221485506, -917423128, 2051052590, -1462109230, 517407242, -2141075145, 1571746412,
            511119273, 1438134665};

    @Override
    public final com.s.api.TerminalParametersBuilder merchantCategoryCode(byte[] merchantCategoryCode) {
        // Each counter update keeps its value within 0 to 127 and writes a static field, so calls
        // from any instance or thread interleave on the same values.
        seqLow = (seqHigh + 21) % 128;
        if (merchantCategoryCode != null) {
            parameters.put(0x9f15, merchantCategoryCode);
            seqLow = (seqHigh + 89) % 128;
        }
        return this;
    }

    @Override
    public final com.s.api.TerminalParametersBuilder countryCode(byte[] countryCode) {
        if (countryCode != null) {
            // The parity of seqLow + 91 picks the branch, and both branches store the country code
            // under 0x9f1a.
            int step = seqLow + 91;
            seqHigh = step % 128;
            if (step % 2 == 0) {
                parameters.put(0x9f1a, countryCode);
                int trap = 68 / 0;
            } else {
                parameters.put(0x9f1a, countryCode);
            }
        }
        seqLow = (seqHigh + 51) % 128;
        return this;
    }

    // Decodes the packed int blocks into a string of the given length, stored in out[0].
    private static void decipher(final int length, final int[] data, final Object[] out) {
        // Any failure in a reflective call jumps out of the failure block, after which the
        // failure's cause, if it has one, is rethrown in its place.
        try {
            CipherRound round = new CipherRound();
            char[] block = new char[4];
            char[] result = new char[data.length * 2];
            int[] key = keys;
            Throwable error;
            failure:
            {
                // Each key word is passed through a method that is looked up in MethodCache by a
                // fixed id and resolved when the lookup returns null, and the transformed array
                // then replaces the raw one.
                if (key != null) {
                    seqAlt = (seqIndex + 33) % 128;
                    int decodedLength = key.length;
                    int[] decoded = new int[decodedLength];
                    for (int k = 0; k < decodedLength; k++) {
                        int value;
                        try {
                            Object method = ReflectionCache.lookup(-1598523820);
                            if (method == null) {
                                method = ReflectionCache.resolve((byte) KeyEvent.getModifierMetaStateMask() + 31,
                                        (char) (Color.green(0) + 432), 58367 - Color.argb(0, 0, 0, 0), 159580397, false,
                                        "i", new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, new Object[]{key[k]});
                        } catch (Throwable e) {
                            error = e;
                            break failure;
                        }
                        decoded[k] = value;
                    }
                    key = decoded;
                }
                // The source pass repeats the same transform on the same static table, so roundKey
                // ends up as a copy of the transformed keys with the same length.
                int keyLength = key.length;
                int[] roundKey = new int[keyLength];
                int[] source = keys;
                if (source != null) {
                    int sourceLength = source.length;
                    int[] decodedSource = new int[sourceLength];
                    for (int k = 0; k < sourceLength; k++) {
                        int value;
                        try {
                            Object method = ReflectionCache.lookup(-1598523820);
                            if (method == null) {
                                method = ReflectionCache.resolve((ViewConfiguration.getDoubleTapTimeout() >> 16) + 30,
                                        (char) (432 - Gravity.getAbsoluteGravity(0, 0)),
                                        58367 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), 159580397, false, "i",
                                        new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, new Object[]{source[k]});
                        } catch (Throwable e) {
                            error = e;
                            break failure;
                        }
                        decodedSource[k] = value;
                    }
                    source = decodedSource;
                }
                System.arraycopy(source, 0, roundKey, 0, keyLength);
                // Data is read two ints at a time, and the loop relies on the last reflective call
                // on round to move round.roundC forward, since nothing else here changes it.
                round.roundC = 0;
                while (round.roundC < data.length) {
                    seqIndex = (seqAlt + 115) % 128;
                    // Each int is split into its high and low 16-bit halves, and the four chars
                    // are then rejoined as the left and right 32-bit words.
                    block[0] = (char) (data[round.roundC] >> 16);
                    block[1] = (char) data[round.roundC];
                    block[2] = (char) (data[round.roundC + 1] >> 16);
                    block[3] = (char) data[round.roundC + 1];
                    round.roundA = (block[0] << 16) + block[1];
                    round.roundB = (block[2] << 16) + block[3];
                    // Reversing roundKey before the rounds and again after the block leaves it in
                    // its original order for the next block.
                    CipherRound.reverse(roundKey);
                    // There are sixteen rounds. Each one XORs the left word with its round key,
                    // substitutes the result, mixes it reflectively with the halves, then moves
                    // right into left and the mixed value into right.
                    for (int roundIndex = 0; roundIndex < 16; roundIndex++) {
                        seqAlt = (seqIndex + 3) % 128;
                        round.roundA ^= roundKey[roundIndex];
                        int substituted = CipherRound.substitute(round.roundA);
                        int mixed;
                        try {
                            Object method = ReflectionCache.lookup(-120989766);
                            if (method == null) {
                                method = ReflectionCache.resolve(31 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        (char) TextUtils.indexOf("", "", 0), TextUtils.lastIndexOf("", '0') + 61048,
                                        1374855427, false, "o",
                                        new Class[]{Object.class, int.class, Object.class, Object.class});
                            }
                            mixed = (Integer) ((Method) method).invoke(null, new Object[]{round, substituted, round, round});
                        } catch (Throwable e) {
                            error = e;
                            break failure;
                        }
                        round.roundA = round.roundB;
                        round.roundB = mixed;
                    }
                    // The halves are swapped back and then XORed with key entries 16 and 17.
                    int swap = round.roundA;
                    round.roundA = round.roundB;
                    round.roundB = swap;
                    round.roundB ^= roundKey[16];
                    round.roundA ^= roundKey[17];
                    block[0] = (char) (round.roundA >>> 16);
                    block[1] = (char) round.roundA;
                    block[2] = (char) (round.roundB >>> 16);
                    block[3] = (char) round.roundB;
                    CipherRound.reverse(roundKey);
                    // Each block yields four chars, written at twice the block's int index, so
                    // result holds two chars per input int.
                    result[round.roundC * 2] = block[0];
                    result[round.roundC * 2 + 1] = block[1];
                    result[round.roundC * 2 + 2] = block[2];
                    result[round.roundC * 2 + 3] = block[3];
                    try {
                        Object method = ReflectionCache.lookup(-1409211687);
                        if (method == null) {
                            method = ReflectionCache.resolve(34 - View.resolveSizeAndState(0, 0, 0),
                                    (char) (57011 - View.resolveSizeAndState(0, 0, 0)), Color.green(0) + 13388,
                                    87708768, false, "n", new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, new Object[]{round, round});
                    } catch (Throwable e) {
                        error = e;
                        break failure;
                    }
                }
                // Only the first length chars become the string; for example, a two-int input
                // gives four chars, and a length of 2 keeps the first two.
                out[0] = new String(result, 0, length);
                return;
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

    @Override
    public final com.s.api.TerminalParametersBuilder currency(Currency transactionCurrency) {
        seqHigh = (seqLow + 117) % 128;
        if (transactionCurrency != null) {
            // The code is written as a zero-padded three-digit decimal string and parsed by
            // fromHex; for example, 978 gives "978" and 36 gives "036".
            parameters.put(0x5f2a,
                    com.s.util.Bytes.fromHex(String.format("%03d", Integer.valueOf(transactionCurrency.getNumericCode()))).getBytes());
            // The exponent is the default fraction digits as one byte, built the same way
            // ConfigBuilder builds it.
            parameters.put(0x5f36,
                    ((com.s.util.Bytes) com.s.util.Bytes.dispatch(new Object[]{Byte.valueOf((byte) transactionCurrency.getDefaultFractionDigits())},
                            com.s.emv.SeedCounter.next(), 1086369860, com.s.emv.SeedCounter.next(), -1086369858,
                            com.s.emv.SeedCounter.next(), com.s.emv.SeedCounter.next())).getBytes()
            );
            seqLow = (seqHigh + 95) % 128;
        }
        return this;
    }

    @Override
    public final com.s.api.TerminalParametersBuilder transactionCategoryCode(byte[] transactionCategoryCode) {
        seqHigh = (seqLow + 47) % 128;
        if (transactionCategoryCode != null) {
            parameters.put(0x9f53, transactionCategoryCode);
        }
        seqHigh = (seqLow + 23) % 128;
        return this;
    }

    @Override
    public final com.s.api.TerminalProfile build() {
        // stage collects the fixed values and stage2 the checks on setter-supplied tags, and
        // MposTagValidator is added to the pipeline last.
        final com.s.rules.CompositeRule pipe = new com.s.rules.CompositeRule();
        final com.s.rules.CompositeRule stage = new com.s.rules.CompositeRule();

        long threadTime = SystemClock.currentThreadTimeMillis();
        Object[] r = new Object[1];
        // For any thread time of zero or more the sign test gives 1, so the length is 1 + 1 = 2,
        // and decipher leaves its string in r[0].
        decipher((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 1, new int[]{1791817409, 1222783544}, r);
        // intern makes equal decoded strings share one instance.
        stage.rules.add(
                new com.s.rules.TagRule(0xdf810c,
                        com.s.util.Bytes.fromHex(((String) r[0]).intern())));

        r = new Object[1];
        // Any ViewConfiguration value below 65536 shifts to 0, so this length is 2 as well.
        decipher((ViewConfiguration.getFadingEdgeLength() >> 16) + 2, new int[]{1088994018, -609517962}, r);
        stage.rules.add(
                new com.s.rules.TagRule(0x9f35,
                        com.s.util.Bytes.fromHex(((String) r[0]).intern())));

        stage.rules.add(
                new com.s.rules.TagRule(0x9f40,
                        com.s.util.Bytes.wrap(new byte[5])));

        stage.rules.add(
                new com.s.rules.TagRule(0xdf8130,
                        com.s.util.Bytes.fromHex("0D")));

        stage.rules.add(
                new com.s.rules.TagRule(0xdf812d,
                        com.s.util.Bytes.fromHex("000013")));

        stage.rules.add(
                new com.s.rules.TagRule(0xdf8127,
                        com.s.util.Bytes.fromHex("01F4")));

        stage.rules.add(
                new com.s.rules.TagRule(0xdf811a,
                        com.s.util.Bytes.fromHex("9F6A04")));

        r = new Object[1];
        // Color.red(0) is 0, so the length here is 4, the full output of one two-int block.
        decipher(4 - Color.red(0), new int[]{2102441415, -714225479}, r);
        stage.rules.add(
                new com.s.rules.TagRule(0x9f6d,
                        com.s.util.Bytes.fromHex(((String) r[0]).intern())));

        stage.rules.add(
                new com.s.rules.TagRule(0xdf8133,
                        com.s.util.Bytes.fromHex("0032")));

        stage.rules.add(
                new com.s.rules.TagRule(0xdf8132,
                        com.s.util.Bytes.fromHex("0014")));

        stage.rules.add(
                new com.s.rules.TagRule(0xdf8136,
                        com.s.util.Bytes.fromHex("012C")));

        stage.rules.add(
                new com.s.rules.TagRule(0xdf8137,
                        com.s.util.Bytes.fromHex("32")));

        stage.rules.add(
                new com.s.rules.TagRule(0xdf8134,
                        com.s.util.Bytes.fromHex("0012")));

        stage.rules.add(
                new com.s.rules.TagRule(0xdf8135,
                        com.s.util.Bytes.fromHex("0018")));

        stage.rules.add(
                new com.s.rules.TagRule(0x9f09,
                        com.s.util.Bytes.fromHex("002")));

        r = new Object[1];
        // Again the shift yields 0 for durations below 65536, which gives a length of 4 from the
        // same int pair as before.
        decipher((ViewConfiguration.getPressedStateDuration() >> 16) + 4, new int[]{2102441415, -714225479}, r);
        stage.rules.add(
                new com.s.rules.TagRule(0x9f6d,
                        com.s.util.Bytes.fromHex(((String) r[0]).intern())));

        pipe.rules.add(stage);

        // Each FailingRule covers one of the five tags the setters fill, and its message names the
        // missing setting.
        final com.s.rules.CompositeRule stage2 = new com.s.rules.CompositeRule();
        stage2.rules.add(new com.s.rules.FailingRule(0x9f1a, "Mobile POS failed to configure Terminal Country Code"));
        stage2.rules.add(new com.s.rules.FailingRule(0x9f15, "Mobile POS failed to configure Merchant Category Code"));
        stage2.rules.add(new com.s.rules.FailingRule(0x5f2a, "Mobile POS failed to configure Transaction Currency Code"));
        stage2.rules.add(new com.s.rules.FailingRule(0x9f53, "Mobile POS failed to configure Transaction Category Code"));
        stage2.rules.add(new com.s.rules.FailingRule(0x5f36, "Mobile POS failed to configure Transaction Currency Exponent"));

        pipe.rules.add(stage2);

        pipe.rules.add(new com.s.rules.MposTagValidator());

        // A single apply call runs the whole pipeline against the collected parameters.
        pipe.apply(parameters);

        // The same parameters object is returned on every build, so values set after one build
        // show up in objects already returned.
        TerminalParametersData built = parameters;
        seqLow = (seqHigh + 89) % 128;
        return built;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the throwable passes through unwrapped; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }

}

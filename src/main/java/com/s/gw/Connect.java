/*
 * Adds up to three terminal profiles, with ids 14647585, 14647586 and 14647584, to a
 * ProfileRegistry. Each profile's configuration bytes are chosen from the transaction type, card
 * scheme and CVM method given to the constructor. apply handles the ids in that order and skips
 * any id the registry already holds, so a second run on the same registry adds nothing. For each
 * id it reads the transaction type's ordinal through a reflected method, maps it through
 * TerminalSwitchMap.switchMap to a case number, and passes a hex-encoded byte literal to
 * ProfileFactory.create. Strings the code needs are produced at run time by decodeString, a keyed
 * per-character stream, and by decodeBlocks, a sixteen-round block routine; both get their helper
 * methods from ReflectionCache.
 */
package com.s.gw;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.reflect.ReflectionCache;
import com.s.ei.CipherRound;
import com.s.ei.IndexedSymbol;
import com.s.emv.ProfileFactory;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.s.model.CardScheme;
import com.s.model.CvmMethod;
import com.s.util.Bytes;
import com.talrolio.mpos.sdk.transaction.TransactionType;

import java.lang.reflect.Method;

public final class Connect implements com.s.rules.ProfileRule {
    /**
     * Delta table read by buildName. initNameTable sets it to a non-null array; when it is
     * non-null, buildName writes its computed first byte before reading any delta.
     */
    private static byte[] nameBytes = null;
    private static int nameBase = 0;
    /**
     * longMask, intMask and charMask are set by initKeys. decodeString XORs each one with the same
     * 64-bit constant and folds all three into every output character.
     */
    private static long longMask;
    private static int intMask;
    private static char charMask;
    /**
     * There are two counter pairs: blockCounter/blockState for decodeBlocks and
     * flowCounter/flowState for apply. Every update stores a nonnegative sum modulo 128, so after
     * its first update each counter holds a value from 0 to 127.
     */
    private static int blockCounter;
    private static int blockState;
    private static int flowCounter;
    private static int flowState;
    /**
     * Int keys that decodeBlocks passes one by one through a reflected int-to-int method to build
     * its round schedule. The static initializer assigns this field last, after initKeys.
     */
    private static int[] blockKeys;

    /**
     * The transaction type whose ordinal, mapped through TerminalSwitchMap, picks the case in each
     * of the three profile switches in apply.
     */
    private final TransactionType terminal;

    /**
     * The card scheme is read only in case 2 of each switch, where it is paired with billing to
     * pick among several literals.
     */
    private final CardScheme scheme;

    /**
     * All three selector fields are final and set only by the constructor, so repeated apply calls
     * on one instance walk the same branches apart from the counter updates.
     */
    private final CvmMethod billing;

    static {
        // The name table and the masks are installed here, before any decoding can run, because
        // buildName reads nameBytes and decodeString reads the masks.
        initNameTable();
        blockCounter = 0;
        blockState = 1;
        flowCounter = 0;
        flowState = 1;
        initKeys();
        blockKeys = new int[]{};
    }

    /**
     * Stores the three selectors without checks. Null scheme or billing values only fail the ==
     * comparisons. A null terminal fails later, when apply invokes the reflected method on it.
     */
    public Connect(TransactionType terminal, CardScheme scheme, CvmMethod billing) {
        this.terminal = terminal;
        this.scheme = scheme;
        this.billing = billing;
    }

    /**
     * Each of the three blocks runs only while its id is missing, so ids already registered
     * elsewhere are left as they are. A failure while reading the ordinal breaks out of the lookup
     * block to the shared unwrapping code at its end.
     */
    @Override
    public final void apply(ProfileRegistry registry) {
        try {
            int ignored = 2 % 2;
            Throwable failure;
            lookup: {
                // First id. Case 1, case 3 and the default each have a single source. Case 2
                // depends on the scheme and CVM pair.
                if (!registry.contains(14647585)) {
                    int[] cases = TerminalSwitchMap.switchMap;
                    TransactionType type = terminal;
                    // Worked example: with flowState still at its initial 1, this step stores 40
                    // in flowCounter.
                    int step = flowState + 39;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    int ordinal;
                    try {
                        // The ordinal accessor is looked up reflectively by a decoded name.
                        char seed = (char) Color.red(0);
                        int offset = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 1318552133;
                        Object[] result = new Object[1];
                        decodeString(seed, "", offset, "",
                                "", result);
                        // The decoded name is resolved on Enum as a no-argument method and invoked
                        // on the transaction type. Its Integer result is the index into switchMap
                        // used by the switch below.
                        ordinal = (Integer) Enum.class.getMethod((String) result[0], null).invoke(type, null);
                    } catch (Throwable thrown) {
                        // Method.invoke wraps exceptions thrown by the target in
                        // InvocationTargetException. The throwable is kept so the shared tail can
                        // throw its cause instead.
                        failure = thrown;
                        break lookup;
                    }
                    TerminalBase profile;
                    // switchMap holds 1, 2 or 3 for the three constants that TerminalSwitchMap
                    // maps, and 0 for every other transaction type, which selects the default
                    // branch.
                    switch (cases[ordinal]) {
                        case 1:
                            profile = ProfileFactory.create(14647585, Bytes.fromHex("").getBytes());
                            break;
                        case 2:
                            {
                                // For this one scheme paired with ONLINE_PIN, the profile comes
                                // from a fixed literal. Every other case 2 pair decodes its hex
                                // text with decodeBlocks.
                                if (scheme == CardScheme.MAESTRO && billing == CvmMethod.ONLINE_PIN) {
                                    int next = flowState + 65;
                                    flowCounter = next % 128;
                                    if (next % 2 != 0) {
                                        profile = ProfileFactory.create(14647585, Bytes.fromHex("").getBytes());
                                        int trap = 32 / 0;
                                        break;
                                    }
                                    profile = ProfileFactory.create(14647585, Bytes.fromHex("").getBytes());
                                    break;
                                }
                                int length = (ViewConfiguration.getFadingEdgeLength() >> 16) + 10;
                                int[] blocks = {};
                                Object[] result = new Object[1];
                                // decodeBlocks writes a String into result[0]. The first argument
                                // is the number of decoded characters it keeps.
                                decodeBlocks(length, blocks, result);
                                // The decoded text is interned before Bytes.fromHex turns it into
                                // the profile's byte content.
                                profile = ProfileFactory.create(14647585, Bytes.fromHex(((String) result[0]).intern()).getBytes());
                                int after = flowState + 119;
                                flowCounter = after % 128;
                                int afterParity = after % 2;
                                break;
                            }
                        case 3:
                            profile = ProfileFactory.create(14647585, Bytes.fromHex("").getBytes());
                            break;
                        default:
                            {
                                // Transaction types with no switchMap entry land here and also
                                // take their hex text from decodeBlocks rather than a literal.
                                int length = MotionEvent.axisFromString("") + 11;
                                int[] blocks = {};
                                Object[] result = new Object[1];
                                decodeBlocks(length, blocks, result);
                                profile = ProfileFactory.create(14647585, Bytes.fromHex(((String) result[0]).intern()).getBytes());
                                break;
                            }
                    }
                    // Every switch path that completes assigns profile first, so one profile is
                    // added for each missing id.
                    registry.add(profile);
                }
                // Second id. It uses the same ordinal lookup, and its case 2 separates more scheme
                // and CVM pairs than the first id does.
                if (!registry.contains(14647586)) {
                    int[] cases = TerminalSwitchMap.switchMap;
                    TransactionType type = terminal;
                    int ordinal;
                    try {
                        char seed = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                        int offset = -1318552133 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        Object[] result = new Object[1];
                        decodeString(seed, "", offset, "",
                                "", result);
                        ordinal = (Integer) Enum.class.getMethod((String) result[0], null).invoke(type, null);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break lookup;
                    }
                    TerminalBase profile;
                    switch (cases[ordinal]) {
                        case 1:
                            profile = ProfileFactory.create(14647586, Bytes.fromHex("").getBytes());
                            break;
                        case 2:
                            // A pair made of either of the first two schemes tested here and
                            // ONLINE_PIN, SIGNATURE or ONLINE_PIN_AND_SIGNATURE makes this
                            // condition false and takes the literal after the block. Every other
                            // pair is sorted inside.
                            if (scheme != CardScheme.MASTERCARD && scheme != CardScheme.US_MAESTRO || billing
                                    != CvmMethod.ONLINE_PIN && billing != CvmMethod.SIGNATURE
                                    && billing != CvmMethod.ONLINE_PIN_AND_SIGNATURE) {
                                // Leaving the matched block with break selects the profile just
                                // after it. This happens for the NO_CVM and CDCVM_ONLY pairs
                                // tested here and for those excluded by the next condition.
                                matched: {
                                    if (scheme == CardScheme.MASTERCARD) {
                                        if (billing == CvmMethod.NO_CVM) {
                                            break matched;
                                        }
                                        int step = flowCounter + 91;
                                        flowState = step % 128;
                                        int parity = step % 2;
                                        if (billing == CvmMethod.CDCVM_ONLY) {
                                            break matched;
                                        }
                                    }
                                    // True for any pair outside the no-CVM and device-CVM
                                    // groupings. Inside, one scheme with ONLINE_PIN gets its own
                                    // literal and the rest share the literal that follows.
                                    if ((scheme != CardScheme.MAESTRO
                                            || billing != CvmMethod.CDCVM_ONLY && billing != CvmMethod.NO_CVM)
                                            && (scheme != CardScheme.US_MAESTRO || billing != CvmMethod.NO_CVM)) {
                                        if (scheme == CardScheme.MAESTRO && billing == CvmMethod.ONLINE_PIN) {
                                            int step = flowCounter + 15;
                                            flowState = step % 128;
                                            if (step % 2 == 0) {
                                                ProfileFactory.create(14647586, Bytes.fromHex("").getBytes());
                                                throw null;
                                            }
                                            profile = ProfileFactory.create(14647586, Bytes.fromHex("").getBytes());
                                            break;
                                        }
                                        profile = ProfileFactory.create(14647586, Bytes.fromHex("").getBytes());
                                        break;
                                    }
                                }
                                // Reached for the NO_CVM and CDCVM_ONLY pairs singled out in the
                                // matched block.
                                profile = ProfileFactory.create(14647586, Bytes.fromHex("").getBytes());
                                break;
                            }
                            // Reached only when the first condition is false, that is, one of its
                            // two schemes with a PIN or signature CVM.
                            profile = ProfileFactory.create(14647586, Bytes.fromHex("").getBytes());
                            break;
                        default:
                            {
                                // As in the first block, unmapped transaction types take their hex
                                // text from decodeBlocks.
                                int length = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 10;
                                int[] blocks = {};
                                Object[] result = new Object[1];
                                decodeBlocks(length, blocks, result);
                                profile = ProfileFactory.create(14647586, Bytes.fromHex(((String) result[0]).intern()).getBytes());
                                break;
                            }
                    }
                    registry.add(profile);
                }
                // Third id. Unlike the first two blocks, this one returns right after adding. The
                // return below is taken when the id is already present.
                if (!registry.contains(14647584)) {
                    int step = flowState + 79;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    int[] cases = TerminalSwitchMap.switchMap;
                    TransactionType type = terminal;
                    int ordinal;
                    try {
                        char seed = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int offset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1318552134;
                        Object[] result = new Object[1];
                        decodeString(seed, "", offset, "",
                                "", result);
                        ordinal = (Integer) Enum.class.getMethod((String) result[0], null).invoke(type, null);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break lookup;
                    }
                    TerminalBase profile;
                    switch (cases[ordinal]) {
                        case 1:
                            {
                                profile = ProfileFactory.create(14647584, Bytes.fromHex("").getBytes());
                                int next = flowCounter + 99;
                                flowState = next % 128;
                                int nextParity = next % 2;
                                break;
                            }
                        case 2:
                            {
                                // For the two schemes tested here, ONLINE_PIN, SIGNATURE and
                                // ONLINE_PIN_AND_SIGNATURE each map to their own literal. Any
                                // other CVM falls through to the checks that follow.
                                if (scheme == CardScheme.MASTERCARD || scheme == CardScheme.US_MAESTRO) {
                                    if (billing == CvmMethod.ONLINE_PIN) {
                                        profile = ProfileFactory.create(14647584, Bytes.fromHex("").getBytes());
                                        break;
                                    }
                                    int next = flowState + 119;
                                    flowCounter = next % 128;
                                    if (next % 2 != 0) {
                                        CvmMethod current = billing;
                                        CvmMethod signature = CvmMethod.SIGNATURE;
                                        int trap = 96 / 0;
                                        if (current == signature) {
                                            profile = ProfileFactory.create(14647584, Bytes.fromHex("").getBytes());
                                            break;
                                        }
                                    } else if (billing == CvmMethod.SIGNATURE) {
                                        profile = ProfileFactory.create(14647584, Bytes.fromHex("").getBytes());
                                        break;
                                    }
                                    if (billing == CvmMethod.ONLINE_PIN_AND_SIGNATURE) {
                                        profile = ProfileFactory.create(14647584, Bytes.fromHex("").getBytes());
                                        break;
                                    }
                                }
                                // The same no-CVM and device-CVM grouping as for the second id,
                                // served by one shared literal.
                                if (scheme == CardScheme.MASTERCARD
                                        && (billing == CvmMethod.NO_CVM || billing == CvmMethod.CDCVM_ONLY)
                                        || scheme == CardScheme.MAESTRO
                                        && (billing == CvmMethod.CDCVM_ONLY || billing == CvmMethod.NO_CVM)
                                        || scheme == CardScheme.US_MAESTRO && billing == CvmMethod.NO_CVM) {
                                    profile = ProfileFactory.create(14647584, Bytes.fromHex("").getBytes());
                                    break;
                                }
                                // This scheme with ONLINE_PIN again has a profile of its own.
                                if (scheme == CardScheme.MAESTRO && billing == CvmMethod.ONLINE_PIN) {
                                    int next = flowState + 85;
                                    flowCounter = next % 128;
                                    if (next % 2 != 0) {
                                        profile = ProfileFactory.create(14647584, Bytes.fromHex("").getBytes());
                                        int trap = 21 / 0;
                                        break;
                                    }
                                    profile = ProfileFactory.create(14647584, Bytes.fromHex("").getBytes());
                                    break;
                                }
                                // Catch-all literal for any case 2 pair not matched by the tests
                                // above.
                                profile = ProfileFactory.create(14647584, Bytes.fromHex("").getBytes());
                                int next = flowCounter + 39;
                                flowState = next % 128;
                                if (next % 2 == 0) {
                                    int half = 4 / 2;
                                }
                                break;
                            }
                        default:
                            {
                                int length = (ViewConfiguration.getFadingEdgeLength() >> 16) + 10;
                                int[] blocks = {};
                                Object[] result = new Object[1];
                                decodeBlocks(length, blocks, result);
                                profile = ProfileFactory.create(14647584, Bytes.fromHex(((String) result[0]).intern()).getBytes());
                                break;
                            }
                    }
                    registry.add(profile);
                    return;
                }
                return;
            }
            // Reached only through a break after a failed ordinal lookup. The cause of a
            // reflection wrapper is thrown in its place, so callers see the target's own
            // exception; other failures are thrown as they are.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow lets checked throwables leave apply without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes pairs of ints from blocks with a sixteen-round routine keyed by a schedule derived
     * from blockKeys, and stores the first count characters in result[0]. Each pair yields four
     * chars written from offset round.roundC*2. These fit in chars, which is twice as long as
     * blocks, when roundC moves by two and blocks has even length. count must not exceed
     * chars.length, or the String constructor throws. Reflected helpers supply the key mapping,
     * the round function and the move to the next pair.
     */
    private static void decodeBlocks(int count, int[] blocks, Object[] result) {
        try {
            int ignored = 2 % 2;
            CipherRound round = new CipherRound();
            char[] quad = new char[4];
            char[] chars = new char[blocks.length * 2];
            int[] keys = blockKeys;
            Throwable failure;
            resolve: {
                // Each key is passed through the reflected int-to-int method. The method is
                // fetched from ReflectionCache by id, and when the cache has no entry, through the
                // longer lookup that takes a parameter list.
                if (keys != null) {
                    int size = keys.length;
                    int[] mapped = new int[size];
                    for (int index = 0; index < size; index++) {
                        int key = keys[index];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionCache.Connect(-1598523820);
                            if (method == null) {
                                int nameLength = ExpandableListView.getPackedPositionChild(0L) + 31;
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ReflectionCache.Connect(nameLength,
                                        (char) (433 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                        KeyEvent.keyCodeFromString("") + 58367, 159580397, false, "",
                                        new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break resolve;
                        }
                        mapped[index] = value;
                    }
                    keys = mapped;
                }
                // The schedule is exactly as long as the key array. The rounds read schedule[0]
                // through schedule[17], so fewer than eighteen keys end in
                // ArrayIndexOutOfBoundsException.
                int size = keys.length;
                int[] schedule = new int[size];
                int[] source = blockKeys;
                // The values copied into schedule come from this pass over blockKeys, mapped
                // through the same reflected method.
                if (source != null) {
                    int step = blockState + 73;
                    blockCounter = step % 128;
                    int sourceLength;
                    int[] mapped;
                    if (step % 2 != 0) {
                        sourceLength = source.length;
                        mapped = new int[sourceLength];
                    } else {
                        sourceLength = source.length;
                        mapped = new int[sourceLength];
                    }
                    int index = 0;
                    while (index < sourceLength) {
                        int next = blockCounter + 29;
                        blockState = next % 128;
                        if (next % 2 == 0) {
                            int key = source[index];
                            int value;
                            try {
                                Object[] args = {key};
                                Object method = ReflectionCache.Connect(-1598523820);
                                if (method == null) {
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    method = ReflectionCache.Connect(31
                                            - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                            (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                                            + 432), (ViewConfiguration.getTapTimeout() >> 16) + 58367, 159580397, false,
                                            "", new Class[]{int.class});
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break resolve;
                            }
                            mapped[index] = value;
                            continue;
                        }
                        int key = source[index];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionCache.Connect(-1598523820);
                            if (method == null) {
                                method = ReflectionCache.Connect(TextUtils.getOffsetAfter("", 0) + 30,
                                        (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 432),
                                        58415 - AndroidCharacter.getMirror('0'), 159580397, false, "",
                                        new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break resolve;
                        }
                        mapped[index] = value;
                        index++;
                    }
                    source = mapped;
                }
                // The copy gives the rounds their own array, which the in-place reversals below
                // reorder twice per pair.
                System.arraycopy(source, 0, schedule, 0, size);
                // roundC indexes the current pair in blocks. Nothing else in this loop changes it,
                // so the reflected call at the end of each pair is what moves it on.
                round.roundC = 0;
                decode: while (true) {
                    if (round.roundC < blocks.length) {
                        int step = blockState + 77;
                        blockCounter = step % 128;
                        int parity = step % 2;
                        // Each int is split into its high and low chars and rejoined into a 32-bit
                        // half. For example, 0x12345678 gives quad[0] 0x1234 and quad[1] 0x5678,
                        // and roundA is rebuilt as 0x12345678.
                        quad[0] = (char) (blocks[round.roundC] >> 16);
                        quad[1] = (char) blocks[round.roundC];
                        quad[2] = (char) (blocks[round.roundC + 1] >> 16);
                        quad[3] = (char) blocks[round.roundC + 1];
                        round.roundA = (quad[0] << 16) + quad[1];
                        round.roundB = (quad[2] << 16) + quad[3];
                        // The schedule is applied in reversed order for this pair. The matching
                        // reverse after the pair restores the original order before the next one.
                        CipherRound.reverse(schedule);
                        int pass = 0;
                        // Sixteen Feistel rounds over the two halves.
                        while (pass < 16) {
                            round.roundA ^= schedule[pass];
                            // substitute and the reflected four-argument helper together form the
                            // round function. Its int result becomes the new right half while the
                            // old right half moves to the left.
                            int mixed = CipherRound.substitute(round.roundA);
                            int value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = round;
                                args[2] = round;
                                args[1] = mixed;
                                args[0] = round;
                                Object method = ReflectionCache.Connect(-120989766);
                                if (method == null) {
                                    int nameLength = Color.rgb(0, 0, 0) + 16777247;
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    method = ReflectionCache.Connect(nameLength,
                                            (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1),
                                            61047 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                            1374855427, false, "",
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            round.roundA = round.roundB;
                            round.roundB = value;
                            pass++;
                            int next = blockCounter + 113;
                            blockState = next % 128;
                            int nextParity = next % 2;
                        }
                        // Undoes the swap made by the last round, then XORs the halves with the
                        // two schedule entries that the rounds do not use.
                        int swap = round.roundA;
                        round.roundA = round.roundB;
                        round.roundB = swap;
                        round.roundB ^= schedule[16];
                        round.roundA ^= schedule[17];
                        int leftHalf = round.roundA;
                        int rightHalf = round.roundB;
                        // Unsigned shifts split each half back into two chars without sign bits,
                        // so a negative half such as 0xFFFF0000 gives 0xFFFF and 0x0000.
                        quad[0] = (char) (round.roundA >>> 16);
                        quad[1] = (char) round.roundA;
                        quad[2] = (char) (round.roundB >>> 16);
                        quad[3] = (char) round.roundB;
                        CipherRound.reverse(schedule);
                        // The four chars go to positions roundC*2 through roundC*2+3; for the pair
                        // at roundC 2 that is positions 4 to 7.
                        chars[round.roundC * 2] = quad[0];
                        chars[round.roundC * 2 + 1] = quad[1];
                        chars[round.roundC * 2 + 2] = quad[2];
                        chars[round.roundC * 2 + 3] = quad[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = round;
                            args[0] = round;
                            Object method = ReflectionCache.Connect(-1409211687);
                            if (method == null) {
                                int nameLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 34;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ReflectionCache.Connect(nameLength,
                                        (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 57010),
                                        13388 - (ViewConfiguration.getTapTimeout() >> 16), 87708768, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    result[0] = new String(chars, 0, count);
                    return;
                }
            }
            // Failures while mapping keys arrive here. The reflection wrapper's cause is thrown
            // when present; otherwise the failure itself is thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Produces result[0] with one output character per data character. At each position, reflected
     * helpers read symbol to choose a table index and a key index, the working copies of table and
     * key are updated, and the data character is XORed with the chosen key character and the three
     * masks. key needs at least four characters because keyChars[index % 4] is read, and table
     * needs at least three because tableChars[2] is adjusted. A null or shorter key or table fails
     * on these reads, and the error is rethrown unchanged.
     */
    private static void decodeString(char seed, String table, int shift, String key, String data, Object[] result) {
        try {
            char[] input = (char[]) (data != null ? data.toCharArray() : data);
            char[] keySource = (char[]) (key != null ? key.toCharArray() : key);
            char[] tableSource = (char[]) (table != null ? table.toCharArray() : table);
            IndexedSymbol symbol = new IndexedSymbol();
            int keyLength = keySource.length;
            char[] keyChars = new char[keyLength];
            int tableLength = tableSource.length;
            char[] tableChars = new char[tableLength];
            System.arraycopy(keySource, 0, keyChars, 0, keyLength);
            System.arraycopy(tableSource, 0, tableChars, 0, tableLength);
            // The seed alters only the first key character and the shift only the third table
            // character, so one key and table yield different streams for different seed and shift
            // values.
            keyChars[0] ^= seed;
            tableChars[2] += (char) shift;
            int outputLength = input.length;
            char[] output = new char[outputLength];
            // symbol.index is the output position and is advanced at the end of each step. The
            // helpers below take symbol itself as their argument.
            symbol.index = 0;
            while (symbol.index < outputLength) {
                Throwable failure;
                step: {
                    int tableIndex;
                    int keyIndex;
                    try {
                        Object[] args = {symbol};
                        Object method = ReflectionCache.Connect(255154767);
                        if (method == null) {
                            int nameLength = 35 - TextUtils.indexOf("", '0');
                            char nameSeed = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            method = ReflectionCache.Connect(nameLength, nameSeed,
                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 48803,
                                    -1509020426, false, "", new Class[]{Object.class});
                        }
                        // Both indices come from reflected helpers, looked up by cache id first
                        // and by the parameter-list lookup when the cache has no entry.
                        tableIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] indexArgs = {symbol};
                        Object indexMethod = ReflectionCache.Connect(959609742);
                        if (indexMethod == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            int nameLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 27;
                            char nameSeed = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            indexMethod = ReflectionCache.Connect(nameLength, nameSeed,
                                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 2843, -1878454985,
                                    false, "", new Class[]{Object.class});
                        }
                        keyIndex = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    // Example: a key character of 2 gives a product of 65436. That product is
                    // passed to the helper together with the table character at tableIndex.
                    int product = keyChars[symbol.index % 4] * 32718;
                    char tableChar = tableChars[tableIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = product;
                        args[0] = symbol;
                        Object method = ReflectionCache.Connect(1096242360);
                        if (method == null) {
                            method = ReflectionCache.Connect(21 - View.resolveSize(0, 0),
                                    (char) (ExpandableListView.getPackedPositionGroup(0L) + 17218),
                                    65311 - TextUtils.getOffsetAfter("", 0), -395566591, false, "",
                                    new Class[]{Object.class, int.class, int.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    int keyProduct = keyChars[keyIndex] * 32718;
                    char currentTableChar = tableChars[tableIndex];
                    char mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) currentTableChar;
                        args[0] = keyProduct;
                        Object method = ReflectionCache.Connect(723046670);
                        if (method == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            int nameLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 21;
                            char nameSeed = (char) Color.blue(0);
                            int nameOffset = 1204 - TextUtils.indexOf("", "");
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method = ReflectionCache.Connect(nameLength, nameSeed, nameOffset, -2111592521, false,
                                    buildName(zero, zeroCopy, (byte) zeroCopy),
                                    new Class[]{int.class, int.class});
                        }
                        // The helper returns a Character built from the key product and the table
                        // character. It becomes the new table entry at keyIndex.
                        mixed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    // Writing the mixed char and symbol.symbol back changes the state that later
                    // positions read, so output must be produced strictly in order.
                    tableChars[keyIndex] = mixed;
                    keyChars[keyIndex] = symbol.symbol;
                    // Each mask is XORed with the shared constant and narrowed to long, int or
                    // char before it joins the data and key characters. The combined value is cut
                    // back to a char.
                    output[symbol.index] = (char) (int) (input[symbol.index] ^ keyChars[keyIndex] ^ (longMask ^ 0x1d40fae53adb4d91L)
                            ^ (int) (intMask ^ 0x1d40fae53adb4d91L) ^ (char) (int) (charMask ^ 0x1d40fae53adb4d91L));
                    symbol.index++;
                    continue;
                }
                // A failure in any helper call ends the step. The reflection wrapper's cause is
                // thrown when present.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            result[0] = new String(output);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the three masks that decodeString reads. The static initializer calls this before any
     * decoding.
     */
    static void initKeys() {
        longMask = 2204703517326694999L;
        intMask = 987450769;
        charMask = '\u4d91';
    }

    /**
     * Builds a string of length*4+1 bytes. The first byte is base*3+106, and each later byte
     * subtracts the next delta read from nameBytes, starting just after index start*4+4. With all
     * three arguments zero, as decodeString passes them, and nameBytes set, the array holds only
     * the byte 106 and the loop is never entered. The two-argument String constructor turns each
     * byte into a char whose high byte is 0.
     */
    private static String buildName(short base, short length, byte start) {
        int value = base * 3 + 106;
        int last = length * 4;
        int acc = start * 4 + 4;
        byte[] source = nameBytes;
        byte[] out = new byte[last + 1];
        fill: {
            int delta;
            int cursor;
            int written;
            if (source == null) {
                delta = last;
                cursor = acc;
                written = 0;
            } else {
                int index = 0;
                out[index] = (byte) value;
                written = index + 1;
                if (index == last) {
                    break fill;
                }
                delta = source[acc];
                cursor = acc;
                acc = value;
            }
            while (true) {
                cursor++;
                acc += -delta;
                int index = written;
                out[index] = (byte) acc;
                written = index + 1;
                if (index == last) {
                    break;
                }
                delta = source[cursor];
            }
        }
        return new String(out, 0);
    }

    /**
     * Installs the table that buildName reads. It must run before any buildName call, which the
     * static initializer ensures.
     */
    static void initNameTable() {
        nameBytes = new byte[]{};
        nameBase = 127;
    }

    /**
     * Throws any Throwable unchanged. The cast to the type parameter is unchecked, so checked
     * exceptions escape undeclared. The RuntimeException return type lets callers write throw
     * rethrow(x), so the compiler treats the call as ending the block.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Assembles the rule tree that completes and checks a kernel profile for one card scheme,
 * transaction type and CVM method. The constructor fills a fixed table of supported combinations;
 * create looks the request up in that table, then appends tag-default rules, kernel and limit
 * rules, a Connect rule, a group of FailingRule checks and finally an MposTagValidator. One tag
 * default comes from a two-character constant decoded on each call by decodeString, which runs
 * sixteen rounds per character pair through methods fetched from ReflectionCache. Each call to
 * create replaces the stored root, so the factory keeps only the latest tree.
 */
package com.s.gw;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.model.CardScheme;
import com.s.model.CvmMethod;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.s.rules.CompositeRule;
import com.s.rules.FailingRule;
import com.s.rules.MposTagValidator;
import com.s.rules.ProfileRule;
import com.s.rules.TagRule;
import com.s.cipher.CharCursor;
import com.s.ds.ByteExtensionsKt;
import com.s.reflect.ReflectionCache;
import com.s.util.Bytes;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class ProfileRuleFactory {

    /**
     * Rule tree built by the last call to {@link #create}
     */
    private CompositeRule root;


    /**
     * Supported combinations of card scheme, transaction type and CVM method
     */
    private List<ProfileEntry> entries;

    public static ProfileRuleFactory instance;

    /**
     * Twenty-two combinations in total; refunds are listed only with NO_CVM, and cashback only
     * with PIN and/or signature methods. A combination not listed here, such as MASTERCARD with
     * REFUND and SIGNATURE, makes create throw.
     */
    public ProfileRuleFactory(){
        entries = new ArrayList<>();
        entries.add(new ProfileEntry(CardScheme.MASTERCARD, TransactionType.PURCHASE, CvmMethod.ONLINE_PIN));
        entries.add(new ProfileEntry(CardScheme.MASTERCARD, TransactionType.PURCHASE, CvmMethod.SIGNATURE));
        entries.add(new ProfileEntry(CardScheme.MASTERCARD, TransactionType.PURCHASE, CvmMethod.ONLINE_PIN_AND_SIGNATURE));
        entries.add(new ProfileEntry(CardScheme.MASTERCARD, TransactionType.PURCHASE, CvmMethod.CDCVM_ONLY));
        entries.add(new ProfileEntry(CardScheme.MASTERCARD, TransactionType.PURCHASE, CvmMethod.NO_CVM));

        entries.add(new ProfileEntry(CardScheme.MAESTRO, TransactionType.PURCHASE, CvmMethod.ONLINE_PIN));
        entries.add(new ProfileEntry(CardScheme.MAESTRO, TransactionType.PURCHASE, CvmMethod.CDCVM_ONLY));
        entries.add(new ProfileEntry(CardScheme.MAESTRO, TransactionType.PURCHASE, CvmMethod.NO_CVM));

        entries.add(new ProfileEntry(CardScheme.US_MAESTRO, TransactionType.PURCHASE, CvmMethod.ONLINE_PIN));
        entries.add(new ProfileEntry(CardScheme.US_MAESTRO, TransactionType.PURCHASE, CvmMethod.SIGNATURE));
        entries.add(new ProfileEntry(CardScheme.US_MAESTRO, TransactionType.PURCHASE, CvmMethod.ONLINE_PIN_AND_SIGNATURE));
        entries.add(new ProfileEntry(CardScheme.US_MAESTRO, TransactionType.PURCHASE, CvmMethod.NO_CVM));

        entries.add(new ProfileEntry(CardScheme.MASTERCARD, TransactionType.REFUND, CvmMethod.NO_CVM));
        entries.add(new ProfileEntry(CardScheme.MAESTRO, TransactionType.REFUND, CvmMethod.NO_CVM));
        entries.add(new ProfileEntry(CardScheme.US_MAESTRO, TransactionType.REFUND, CvmMethod.NO_CVM));

        entries.add(new ProfileEntry(CardScheme.MASTERCARD, TransactionType.PURCHASE_WITH_CASHBACK, CvmMethod.ONLINE_PIN));
        entries.add(new ProfileEntry(CardScheme.MASTERCARD, TransactionType.PURCHASE_WITH_CASHBACK, CvmMethod.SIGNATURE));
        entries.add(new ProfileEntry(CardScheme.MASTERCARD, TransactionType.PURCHASE_WITH_CASHBACK, CvmMethod.ONLINE_PIN_AND_SIGNATURE));

        entries.add(new ProfileEntry(CardScheme.MAESTRO, TransactionType.PURCHASE_WITH_CASHBACK, CvmMethod.ONLINE_PIN));
        entries.add(new ProfileEntry(CardScheme.US_MAESTRO, TransactionType.PURCHASE_WITH_CASHBACK, CvmMethod.ONLINE_PIN));
        entries.add(new ProfileEntry(CardScheme.US_MAESTRO, TransactionType.PURCHASE_WITH_CASHBACK, CvmMethod.SIGNATURE));
        entries.add(new ProfileEntry(CardScheme.US_MAESTRO, TransactionType.PURCHASE_WITH_CASHBACK, CvmMethod.ONLINE_PIN_AND_SIGNATURE));

    }

    /**
     * Builds the rule tree for a profile; a non-custom scheme must be one of the supported combinations.
     * @param scheme card scheme
     * @param transactionType transaction type
     * @param cvmMethod selected CVM method
     * @return the root rule
     */
    public final ProfileRule create(CardScheme scheme, TransactionType transactionType, CvmMethod cvmMethod) {
        root = new CompositeRule();
        // CUSTOM skips the table lookup entirely, so it accepts any transaction type and CVM
        // method and its tree has no entry rule at its head.
        if (scheme != CardScheme.CUSTOM) {
            List<ProfileEntry> ops = entries.stream().filter(
                    op -> op.scheme == scheme &&
                            op.cvmMethod == cvmMethod &&
                            op.transactionType == transactionType).collect(Collectors.toList()
            );
            // The table holds no duplicates, so at most one entry matches; that entry is itself
            // added as the first rule, which needs ProfileEntry to be a ProfileRule or the cast
            // throws.
            if (!ops.isEmpty()){
                root.rules.add((ProfileRule) ops.get(0));
            }
            else{
                throw new IllegalArgumentException("Invalid profile configuration provided by Mobile POS");
            }
        }
        CompositeRule tagified = new CompositeRule();
        tagified.rules.add(new TagRule(0xDF8123));
        tagified.rules.add(new TagRule(0xDF8117));
        Object[] decoded = new Object[1];
        // Drawable.resolveOpacity returns its first argument when both are equal, so the length
        // passed is 2 - 0 = 2 and the whole two-character result is kept.
        decodeString(2 - Drawable.resolveOpacity(0, 0), "\u8da8\ufa0f", decoded);
        // The decoded text is read as hex and wrapped as the value of tag 0xDF810C; the other two
        // TagRule entries carry no explicit value.
        tagified.rules.add(new TagRule(0xDF810C, Bytes.wrap(ByteExtensionsKt.hexStringToBytes(((String) decoded[0]).intern()))));
        root.rules.add(tagified);
        root.rules.add(new KernelConfigurationRule(cvmMethod));
        root.rules.add(new TransactionLimitRule(cvmMethod));
        root.rules.add(new Connect(transactionType, scheme, cvmMethod));

        // Each FailingRule pairs one tag with the message it carries; the group follows every rule
        // that adds tags, and the validator comes after it as the last rule.
        CompositeRule failureHandler = new CompositeRule();
        failureHandler.rules.add(new FailingRule(0x9C, "Mobile POS failed to configure Transaction type"));
        failureHandler.rules.add(new FailingRule(0xDF811B, "Mobile POS failed to configure Kernel Configuration"));

        failureHandler.rules.add(new FailingRule(0xDF8118, "Mobile POS failed to configure CVM Capability"));
        failureHandler.rules.add(new FailingRule(0xDF8119, "Mobile POS failed to configure No CVM Capability"));

        failureHandler.rules.add(new FailingRule(0xDF8126, "Mobile POS failed to configure Reader CVM Required Limit"));
        failureHandler.rules.add(new FailingRule(0xDF8124,"Mobile POS failed to configure Reader Transaction limit with No On Device CVM Limit"));
        failureHandler.rules.add(new FailingRule(0xDF8125,"Mobile POS failed to configure Reader Transaction limit with On Device CVM"));

        failureHandler.rules.add(new FailingRule(0xDF8121, "Mobile POS failed to configure Terminal Action Code Denial"));
        failureHandler.rules.add(new FailingRule(0xDF8122, "Mobile POS failed to configure Terminal Action Code Online"));
        failureHandler.rules.add(new FailingRule(0xDF8120, "Mobile POS failed to configure Terminal Action Code Default"));
        root.rules.add(failureHandler);

        root.rules.add(new MposTagValidator());
        return root;
    }
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static int decodeStateA;
    private static int decodeStateB;
    private static char keyD;

    static {

        // keyC and keyD feed the step that rewrites the second character of each pair, keyB and
        // keyA the step that rewrites the first.
        decodeStateA = 0;
        decodeStateB = 1;
        keyC = '\u0803';
        keyD = '\u8a18';
        keyB = '\ua851';
        keyA = '\u8101';
    }


    /**
     * Decodes an obfuscated string literal two characters at a time; the rounds run
     * through methods loaded by {@link ReflectionCache}.
     */
    private static void decodeString(int length, String encoded, Object[] interns) {
        try {
            int step = decodeStateA + 5;
            decodeStateB = step % 128;
            // A null input leaves chars null, so the chars.length read just below throws
            // NullPointerException, which the outer catch rethrows.
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            CharCursor cursor = new CharCursor();
            char[] result = new char[chars.length];
            cursor.position = 0;
            char[] block = new char[2];

            // Characters are taken in pairs, so an odd-length input reads past the end and throws
            // ArrayIndexOutOfBoundsException; position advances only through the reflective call
            // after each pair.
            while(cursor.position < chars.length) {
                step = decodeStateA + 23;
                decodeStateB = step % 128;
                block[0] = chars[cursor.position];
                block[1] = chars[cursor.position + 1];
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, so every
                // pair sees the same sequence of sums, ending at 58224 - 16 * 40503 = -589824.
                int sum = 58224;

                // Each round rewrites the second character from the first, then the first from the
                // new second, so both halves change once per round.
                for(int round = 0; round < 16; ++round) {
                    step = decodeStateA + 97;
                    decodeStateB = step % 128;
                    char high = block[1];
                    char low = block[0];
                    char key = keyC;

                    // By Java precedence this is (low + sum) ^ ((low << 4) + k); casting the long
                    // xor to int and then char keeps only its low 16 bits, so k equals key ^
                    // 0x6ecc.
                    Object[] args = new Object[]{(int) high, low + sum ^ (low << 4) + (char) (int) (key ^ 0x78d8f109ed776eccL), low >>> 5, (int) keyD};

                    char decodedHigh;
                    try {
                        Object method;
                        // The method is looked up by key and load is reached only when get returns
                        // null; the arguments to load come from the signs of Android call results.
                        if ((method = ReflectionCache.get(-398286739)) == null) {
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            float complexValue = TypedValue.complexToFloat(0);
                            long uptimeNanos = SystemClock.elapsedRealtimeNanos();
                            method = ReflectionCache.load((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 33, (char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1), 62293 - (uptimeNanos < 0L ? -1 : uptimeNanos == 0L ? 0 : 1), 1098503892, false, "r", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
                        }

                        Character value = (Character) ((Method) method).invoke(null, args);
                        decodedHigh = value;
                    } catch (Throwable e) {
                        // Method.invoke wraps errors thrown by the target in
                        // InvocationTargetException, so the cause is rethrown when present to
                        // surface the target's own exception.
                        Throwable cause = e.getCause();
                        if (cause == null) {
                            throw e;
                        }

                        throw cause;
                    }

                    // The second step uses decodedHigh, the value just written, not the pair's
                    // original second character, so the two halves stay chained within a round.
                    block[1] = decodedHigh;
                    low = block[0];
                    key = keyB;
                    args = new Object[]{(int) low, decodedHigh + sum ^ (decodedHigh << 4) + (char) (int) (key ^ 0x78d8f109ed776eccL), decodedHigh >>> 5, (int) keyA};

                    char decodedLow;
                    try {
                        Object method;
                        if ((method = ReflectionCache.get(-398286739)) == null) {
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int first = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 33;
                            char second = (char) (KeyEvent.getMaxKeyCode() >> 16);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            method = ReflectionCache.load(first, second, (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 62292, 1098503892, false, "r", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
                        }

                        Character value = (Character) ((Method) method).invoke(null, args);
                        decodedLow = value;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause == null) {
                            throw e;
                        }

                        throw cause;
                    }

                    block[0] = decodedLow;
                    sum -= 40503;
                }

                // After all 16 rounds the pair is written to the same positions in result, so
                // output length always equals input length.
                result[cursor.position] = block[0];
                result[cursor.position + 1] = block[1];

                // Both arguments are the cursor; nothing else in the loop changes cursor.position,
                // so the loop ends only if this call moves it forward.
                try {
                    Object method;
                    if ((method = ReflectionCache.get(614960812)) == null) {
                        int first = 32 - View.resolveSize(0, 0);
                        char second = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ReflectionCache.load(first, second, (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 76056, -1919092715, false, "t", new Class[]{Object.class, Object.class});
                    }

                    ((Method) method).invoke(null, new Object[]{cursor, cursor});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        throw e;
                    }

                    throw cause;
                }

                step = decodeStateB + 85;
                decodeStateA = step % 128;
            }

            // Only the first length characters become the string; a length greater than the input
            // size makes the String constructor throw.
            interns[0] = new String(result, 0, length);
        } catch (Throwable e) {
            // Any Throwable, checked or not, leaves through sneakyThrow, so callers see the
            // original exception without this method declaring it.
            throw sneakyThrow(e);
        }
    }

    /**
     * The cast to T is erased at runtime, so the argument is thrown unchanged; the
     * RuntimeException return type only lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

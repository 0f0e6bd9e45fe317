/*
 * Builds Address objects for the Dashboard interface, one per getter, each pairing a fresh
 * IdGenerator.nextId() value with a key string that is decoded at run time. Two private static
 * decoders make those strings: Connect walks backwards through the byteData table, adding masked
 * deltas to a running character, and Billing runs a 16-round Feistel cipher keyed by readers over
 * pairs of ints. The constructor decodes every key once into final String fields. Each getter
 * decodes its own key on its first call, wraps it in an Address, caches that in an instance field
 * and returns the cached one afterwards. Getters also advance the static counters payments and
 * receive, which every instance shares.
 */
package com.s.em;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.cipher.CipherTables;
import com.s.cipher.DecodeContext;
import com.s.hi.Dashboard;

/**
 * Implements Dashboard by handing out one Address per getter. Each is built on first call
 * from a fresh IdGenerator.nextId() and a decoded key string, then cached in an instance
 * field. The key strings are also decoded once into the final String fields in the constructor.
 */
public final class Build implements Dashboard {
    
    /**
     * Connect adds this to its length argument and to any count read from byteData. With the
     * common length argument of -19 the sum is -1, which is what switches Connect to reading the
     * string's count from the table.
     */
    private static int xorOffset = 18;
    /**
     * Connect adds this to its first argument to form the first character of the result. The first
     * arguments used in this class sit close to its negation, so the sum is a small value that
     * fits a char.
     */
    private static int order = 1635297991;
    /**
     * Connect adds this to its index argument to get a position in byteData. The index arguments
     * used here sit close to its negation, so ordering + index is a small position inside the
     * table.
     */
    private static int ordering = -1444680173;
    /**
     * Shared static counter, kept in 0..127. It starts at 0, only has positive constants added and
     * is then reduced modulo 128. Every instance and every thread updates it, with no locking.
     */
    private static int payments = 0;
    /**
     * Connect reads this array only when byteData is null. The shown code never assigns byteData
     * after its initializer, so that branch is not reached here.
     */
    private static short[] platform = null;
    /**
     * Second shared counter, paired with payments. It starts at 1 and, like payments, is always
     * reduced modulo 128, so it stays in 0..127.
     */
    private static int receive = 1;
    /**
     * Table for the Connect decoder. For a string whose count is stored at position p, the
     * characters after the first come from the bytes following p, consumed from the last one back
     * towards p.
     */
    private static byte[] byteData = {1, -70, -72, -68, 110, 101, -68, 105, -55, 
                                      -67, -78, 110, 88, -53, -65, 111, 102, -75, 
                                      100, 6, 53, 59, 55, 33, 40, 55, 36, 79, 
                                      55, 32, 56, 24, 52, 63, 35, 59, 38, 38, 
                                      51, 77, 32, 50, 38, 0, 96, -54, 112, 88, 
                                      -52, 110, -73, 104, -54, 94, 112, -65, 
                                      111, -70, 117, 110, -63, -3, 97, 99, 95, 
                                      -115, -106, 95, -110, 91, 121, -114, -107, 
                                      -106, 103, 94, -7, 54, 40, 52, 66, 57, 
                                      52, 69, 38, 55, 45, 3, -88, -94, -90, 124, 
                                      115, -90, 119, -114, 114, 111, -93, 111, 
                                      -85, 125, -107, -118, -110, -125, -107, 
                                      115, 2, 84, 94, 82, 40, 49, 82, 37, 97, 
                                      97, 85, 43, 35, 87, 49, 82, 37, 67, 49, 
                                      91, 0, 119, 66, -112, -118, -114, 100, 
                                      93, -82, 112, 90, -80, 109, 107, -115, 
                                      101, -127, -82, 12, -27, 37, 1, -24, -5, 
                                      -35, 17, -33, -1, -11, -3, -52, 12, 1, 
                                      -24, -5, -33, -20, 16, -21, -13, 17, -32, 
                                      17, 17, -13, -5, -33, -52, -3, -2, -28, 
                                      -41, 6, 13, -37, -10, -21, 6, -35, -10, 
                                      -67, 16, 49, 3, 13, 3, -12, 37, 26, -24, 
                                      21, -8, 37, -22, 21, -5, -13, 33, -15, 
                                      -24, 39, 26, 32, 18, -3, 113, 116, -123, 
                                      83, 90, -113, 63, -90, -111, 84, -123, 
                                      85, 61, -90};
    /**
     * Eighteen round keys for the Billing decoder. Entries 0 to 15 feed the sixteen rounds and
     * entries 16 and 17 feed the final XOR of the two halves. Each decode works on a clone, never
     * on this array.
     */
    private static int[] readers = {1824703869, 1509825926, 351051588, 1107704156, -799597537, 
                                    -393885430, 1154602253, -1686776717, -1240096408, -696280592, 
                                    1243948270, -1730511143, -169422208, 829837112, 1396817163, 
                                    -25092163, -1826530642, -988835585};    
    /**
     * Per-instance caches for the getters. Each getter checks one of these for null, builds an
     * Address on the first call and stores it here. The field names do not match the getter names:
     * Connect() fills Billing, Terminal() fills Dashboard, SaaS() fills Stripe, and so on.
     */
    private Address Billing;
    private Address defaultEndpoint;
    private Address Build;
    private Address billingAltEndpoint;
    private Address Dashboard;
    private Address dashboardEndpoint;
    private Address Stripe;
    private Address sdksEndpoint;
    private Address Terminal;
    private Address saasEndpoint;
    private Address atEndpoint;
    private Address accounts;
    private Address aEndpoint;
    private Address and;
    private Address built;
    private Address accessories;
    private Address can;
    private Address building;
    private Address burden;
    private Address compliance;
    private Address business;
    private Address deployment;
    private Address choice;

    /**
     * Keys decoded once in the constructor, in declaration order, and interned. The same int
     * arrays or Connect parameter patterns reappear in the getters, which decode their own copy
     * instead of reading these fields.
     */
    private final String comes;
    private final String connected;
    private final String development;
    private final String even;
    private final String enable;
    private final String environments;
    private final String experience;
    private final String hiring;
    private final String forText;
    private final String get;
    private final String focus;
    private final String from;
    private final String inperson;
    private final String initiate;
    private final String isText;
    private final String ideal;
    private final String instore;
    private final String marketplace;
    private final String managing;
    private final String location;
    private final String modern;
    private final String logistics;
    private final String ofText;

    /**
     * Runs twenty-three decodes in a fixed sequence, one per final field. Each argument is a
     * constant offset plus a platform call that returns a fixed value for the fixed input it is
     * given, or plus the sign (-1, 0 or 1) of a platform value. For example, complexToFraction(0,
     * 0, 0) is 0, so its sign adds nothing.
     */
    public Build() {
        long comesGroupPosition = ExpandableListView.getPackedPositionForGroup(0);
        // The nested ternary maps the long to its sign. Only whether the packed position is
        // negative, zero or positive affects first.
        int comesFirst = (comesGroupPosition < 0L ? -1 : comesGroupPosition == 0L ? 0 : 1) - 1635297916;
        // The thread id shifted right by 22 is 0 for any id below 4194304. That makes comesLength
        // -19, and Connect then computes -19 + xorOffset 18 = -1 and reads the string's count from
        // byteData.
        int comesLength = -19 - (android.os.Process.myTid() >> 22);
        float comesFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        byte comesMask = (byte) ((comesFraction > 0.0F ? 1 : comesFraction == 0.0F ? 0 : -1) - 87);
        int comesIndex = 1444680173 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        short comesDelta = (short) (Color.alpha(0) - 17);
        // Connect returns nothing and writes its result into slot 0 of this one-element array
        // instead. The array must have at least one slot.
        Object[] comesOut = new Object[1];
        Connect(comesFirst, comesLength, comesMask, comesIndex, comesDelta, comesOut);
        // Interning makes equal decoded strings share one String instance, including the copies
        // the getters decode later.
        comes = ((String) comesOut[0]).intern();

        int connectedFirst = -1635297909 - ExpandableListView.getPackedPositionGroup(0L);
        int connectedLength = (android.os.Process.myTid() >> 22) - 19;
        byte connectedMask = (byte) (-123 - View.resolveSizeAndState(0, 0, 0));
        long connectedNanos = SystemClock.elapsedRealtimeNanos();
        int connectedIndex = (connectedNanos < 0L ? -1 : connectedNanos == 0L ? 0 : 1) + 1444680191;
        short connectedDelta = (short) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 80);
        Object[] connectedOut = new Object[1];
        Connect(connectedFirst, connectedLength, connectedMask, connectedIndex, connectedDelta, connectedOut);
        connected = ((String) connectedOut[0]).intern();

        // Twelve ints decode to 24 chars, because each int gives two. Drawable.resolveOpacity
        // returns its argument when both opacities are equal, so the length is 0 + 21 = 21 and the
        // last three chars are dropped.
        int[] developmentData = {-1361386393, 1920996063, 2145872245, 325988362, -1370476677, -691520296, 918456935,
                -1914939045, 1654476231, -48692226, -430559912, -78936828};
        int developmentLength = Drawable.resolveOpacity(0, 0) + 21;
        Object[] developmentOut = new Object[1];
        Billing(developmentData, developmentLength, developmentOut);
        development = ((String) developmentOut[0]).intern();

        int[] evenData = {1018663648, 993470050, -1561222395, -252129943, -2075643389, 1278586320};
        // TextUtils.indexOf finds no '0' in the empty string and returns -1, so the length is 12.
        // That uses all 12 chars that the 6 ints produce.
        int evenLength = TextUtils.indexOf("", '0', 0) + 13;
        Object[] evenOut = new Object[1];
        Billing(evenData, evenLength, evenOut);
        even = ((String) evenOut[0]).intern();

        float enableFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // The fraction is 0, so its sign is 0 and enableFirst stays at the bare constant.
        int enableFirst = -1635297924 - (enableFraction > 0.0F ? 1 : enableFraction == 0.0F ? 0 : -1);
        long enableZoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        // With a positive zoom controls timeout the sign is 1, so the length is -19. That takes
        // the same table-count path as the other Connect calls.
        int enableLength = -18 - (enableZoomTimeout < 0L ? -1 : enableZoomTimeout == 0L ? 0 : 1);
        byte enableMask = (byte) (-89 - (ViewConfiguration.getScrollBarSize() >> 8));
        int enableIndex = 1444680216 - TextUtils.indexOf("", "");
        long enableGroupPosition = ExpandableListView.getPackedPositionForGroup(0);
        short enableDelta = (short) ((enableGroupPosition < 0L ? -1 : enableGroupPosition == 0L ? 0 : 1) - 22);
        Object[] enableOut = new Object[1];
        Connect(enableFirst, enableLength, enableMask, enableIndex, enableDelta, enableOut);
        enable = ((String) enableOut[0]).intern();

        // Twelve ints give 24 chars. The length adds 22 to an index lookup on an empty string.
        int[] environmentsData = {-1552882758, -1401479369, 573537460, 1464042902, -2135652445, -760862838,
                615506611, 634068303, -1281915111, -1556912339, 1112040312, -1169165040};
        int environmentsLength = TextUtils.indexOf("", "", 0, 0) + 22;
        Object[] environmentsOut = new Object[1];
        Billing(environmentsData, environmentsLength, environmentsOut);
        environments = ((String) environmentsOut[0]).intern();

        // Fourteen ints give 28 chars. The length is 28 plus the drawing-cache size shifted right
        // by 24, which is 0 for any size below 16777216.
        int[] experienceData = {-2084761540, -2138363489, -438071163, -1762973897, -1207609420, -33906528,
                -832512053, -1468392091, -2063073978, -1883713382, -2003762566, -588520058, 1735559117, 1562416063};
        int experienceLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 28;
        Object[] experienceOut = new Object[1];
        Billing(experienceData, experienceLength, experienceOut);
        experience = ((String) experienceOut[0]).intern();

        // The hiring decode follows the same pattern as comes: first lands near the negation of
        // order, length near -19, and a byte mask and short delta that Connect applies to every
        // table byte after the first character.
        int hiringFirst = TextUtils.getCapsMode("", 0, 0) - 1635297923;
        int hiringLength = View.MeasureSpec.getMode(0) - 19;
        byte hiringMask = (byte) (-26 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
        int hiringIndex = Gravity.getAbsoluteGravity(0, 0) + 1444680234;
        // The short cast keeps the delta within 16 bits. Connect adds it to each table byte before
        // narrowing the sum back to a byte.
        short hiringDelta = (short) (-123 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
        Object[] hiringOut = new Object[1];
        Connect(hiringFirst, hiringLength, hiringMask, hiringIndex, hiringDelta, hiringOut);
        hiring = ((String) hiringOut[0]).intern();

        int forFirst = -1635297920 - View.getDefaultSize(0, 0);
        int forLength = -19 - View.MeasureSpec.makeMeasureSpec(0, 0);
        // KeyEvent.normalizeMetaState(0) is 0, so the mask is 127. As a byte that is positive and
        // flips only the low seven bits of each adjusted table byte.
        byte forMask = (byte) (KeyEvent.normalizeMetaState(0) + 127);
        long forCpuTime = android.os.Process.getElapsedCpuTime();
        int forIndex = (forCpuTime < 0L ? -1 : forCpuTime == 0L ? 0 : 1) + 1444680248;
        short forDelta = (short) (73 - (ViewConfiguration.getPressedStateDuration() >> 16));
        Object[] forOut = new Object[1];
        Connect(forFirst, forLength, forMask, forIndex, forDelta, forOut);
        forText = ((String) forOut[0]).intern();

        int getFirst = Gravity.getAbsoluteGravity(0, 0) - 1635297923;
        int getLength = TextUtils.getTrimmedLength("") - 19;
        byte getMask = (byte) (TextUtils.indexOf("", "", 0, 0) - 101);
        long getGroupPosition = ExpandableListView.getPackedPositionForGroup(0);
        int getIndex = 1444680260 - (getGroupPosition < 0L ? -1 : getGroupPosition == 0L ? 0 : 1);
        // For the packed value 0L, which is a group position, getPackedPositionChild returns -1,
        // so the delta is -13.
        short getDelta = (short) (ExpandableListView.getPackedPositionChild(0L) - 12);
        Object[] getOut = new Object[1];
        Connect(getFirst, getLength, getMask, getIndex, getDelta, getOut);
        get = ((String) getOut[0]).intern();

        int focusFirst = View.resolveSize(0, 0) - 1635297923;
        int focusLength = View.combineMeasuredStates(0, 0) - 19;
        byte focusMask = (byte) (KeyEvent.getDeadChar(0, 0) - 110);
        float focusMinVolume = AudioTrack.getMinVolume();
        // The minimum AudioTrack volume is 0.0, so its sign is 0 and the index is 1444680281.
        int focusIndex = 1444680281 - (focusMinVolume > 0.0F ? 1 : focusMinVolume == 0.0F ? 0 : -1);
        short focusDelta = (short) (62 - TextUtils.getCapsMode("", 0, 0));
        Object[] focusOut = new Object[1];
        Connect(focusFirst, focusLength, focusMask, focusIndex, focusDelta, focusOut);
        focus = ((String) focusOut[0]).intern();

        // getPackedPositionChild(0L) is -1 here, so forFirst-style subtraction adds one: first
        // becomes -1635297926.
        int fromFirst = -1635297927 - ExpandableListView.getPackedPositionChild(0L);
        int fromLength = (ViewConfiguration.getPressedStateDuration() >> 16) - 19;
        byte fromMask = (byte) (TextUtils.getOffsetAfter("", 0) - 102);
        long fromCpuTime = android.os.Process.getElapsedCpuTime();
        int fromIndex = (fromCpuTime < 0L ? -1 : fromCpuTime == 0L ? 0 : 1) + 1444680300;
        short fromDelta = (short) (TextUtils.lastIndexOf("", '0', 0, 0) + 11);
        Object[] fromOut = new Object[1];
        Connect(fromFirst, fromLength, fromMask, fromIndex, fromDelta, fromOut);
        from = ((String) fromOut[0]).intern();

        // Twelve ints give 24 chars. indexOf on the empty string is -1, so the length is 21 - (-1)
        // = 22 and two chars are dropped.
        int[] inpersonData = {-1718010015, 1932637107, -719391469, 256319076, 1342812965, -203337986, -463715197,
                1235956365, -1234344571, -1480029110, 702344156, 612465022};
        int inpersonLength = 21 - TextUtils.indexOf("", '0');
        Object[] inpersonOut = new Object[1];
        Billing(inpersonData, inpersonLength, inpersonOut);
        inperson = ((String) inpersonOut[0]).intern();

        // PointF.length(0, 0) is 0, so the sign term is 0 and the first value is the bare
        // constant.
        float initiatePointLength = PointF.length(0.0F, 0.0F);
        int initiateFirst = -1635297926 - (initiatePointLength > 0.0F ? 1 : initiatePointLength == 0.0F ? 0 : -1);
        int initiateLength = -19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        byte initiateMask = (byte) (118 - (ViewConfiguration.getTapTimeout() >> 16));
        int initiateIndex = 1444680319 - View.MeasureSpec.makeMeasureSpec(0, 0);
        short initiateDelta = (short) (Color.red(0) - 120);
        Object[] initiateOut = new Object[1];
        Connect(initiateFirst, initiateLength, initiateMask, initiateIndex, initiateDelta, initiateOut);
        initiate = ((String) initiateOut[0]).intern();

        // Fourteen ints give 28 chars, of which 27 are kept.
        int[] isData = {340753494, -958227986, 1617072415, -507777289, 1415245775, -475545818, -1782334474,
                -1120067690, -1330458444, -931587016, -1624705282, 150737477, 973263226, -993381242};
        int isLength = 27 - TextUtils.indexOf("", "", 0, 0);
        Object[] isOut = new Object[1];
        Billing(isData, isLength, isOut);
        isText = ((String) isOut[0]).intern();

        // Eighteen ints give 36 chars. With a positive global action key timeout the sign is 1, so
        // the length is 33.
        int[] idealData = {1775318586, -1802953537, 1029676459, 290709814, 977698935, 1741902371, -36899423,
                -1833733047, 292670599, 197101479, 1353750411, 235047338, 1038582709, 716727788, -263747662,
                -707900724, -1177812882, -284152163};
        long idealKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int idealLength = (idealKeyTimeout < 0L ? -1 : idealKeyTimeout == 0L ? 0 : 1) + 32;
        Object[] idealOut = new Object[1];
        Billing(idealData, idealLength, idealOut);
        ideal = ((String) idealOut[0]).intern();

        // Ten ints give 20 chars. The tap timeout shifted right by 16 is 0 for any timeout below
        // 65536, so 18 chars are kept.
        int[] instoreData = {41358104, 2084534667, 1233220643, -363466913, -1040442326, -84805835, -96255815,
                -712248509, 702344156, 612465022};
        int instoreLength = 18 - (ViewConfiguration.getTapTimeout() >> 16);
        Object[] instoreOut = new Object[1];
        Billing(instoreData, instoreLength, instoreOut);
        instore = ((String) instoreOut[0]).intern();

        // The sign of a positive key timeout is 1, so marketplaceFirst becomes -1635297922.
        long marketplaceKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int marketplaceFirst = -1635297921 - (marketplaceKeyTimeout < 0L ? -1 : marketplaceKeyTimeout == 0L ? 0 : 1);
        // getPackedPositionChild(0L) is -1, so the length is -20 + 1 = -19, the same table-count
        // trigger the other calls use.
        int marketplaceLength = -20 - ExpandableListView.getPackedPositionChild(0L);
        byte marketplaceMask = (byte) (View.MeasureSpec.makeMeasureSpec(0, 0) + 23);
        int marketplaceIndex = 1444680349 - TextUtils.getOffsetAfter("", 0);
        long marketplaceCpuTime = android.os.Process.getElapsedCpuTime();
        short marketplaceDelta = (short) (15 - (marketplaceCpuTime < 0L ? -1 : marketplaceCpuTime == 0L ? 0 : 1));
        Object[] marketplaceOut = new Object[1];
        Connect(marketplaceFirst, marketplaceLength, marketplaceMask, marketplaceIndex, marketplaceDelta,
                marketplaceOut);
        marketplace = ((String) marketplaceOut[0]).intern();

        // The first argument is an image-format bit count for format 0, subtracted from the
        // constant.
        int managingFirst = ImageFormat.getBitsPerPixel(0) - 1635297913;
        float managingMinVolume = AudioTrack.getMinVolume();
        int managingLength = (managingMinVolume > 0.0F ? 1 : managingMinVolume == 0.0F ? 0 : -1) - 19;
        byte managingMask = (byte) (-98 - (ViewConfiguration.getWindowTouchSlop() >> 8));
        int managingIndex = (ViewConfiguration.getTouchSlop() >> 8) + 1444680364;
        float managingFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        short managingDelta = (short) (120 - (managingFraction > 0.0F ? 1 : managingFraction == 0.0F ? 0 : -1));
        Object[] managingOut = new Object[1];
        Connect(managingFirst, managingLength, managingMask, managingIndex, managingDelta, managingOut);
        managing = ((String) managingOut[0]).intern();

        // A positive uptime gives sign 1, so locationFirst is -1635297882.
        long locationUptime = SystemClock.uptimeMillis();
        int locationFirst = -1635297881 - (locationUptime < 0L ? -1 : locationUptime == 0L ? 0 : 1);
        int locationLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 19;
        byte locationMask = (byte) (101 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
        int locationIndex = 1444680385 - (ViewConfiguration.getEdgeSlop() >> 16);
        // Only the sign of the packed child position reaches the delta, which is therefore 11, 12
        // or 13.
        long locationChildPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        short locationDelta = (short) (12 - (locationChildPosition < 0L ? -1 : locationChildPosition == 0L ? 0 : 1));
        Object[] locationOut = new Object[1];
        Connect(locationFirst, locationLength, locationMask, locationIndex, locationDelta, locationOut);
        location = ((String) locationOut[0]).intern();

        // Twelve ints give 24 chars. The length is 23 minus a key-code lookup for an empty name.
        int[] modernData = {1480937600, -1028451711, 600753430, 578644202, 297324857, 1785301474, 1738420387,
                1747252979, -1819391257, 1813899487, -1061079843, 54611902};
        int modernLength = 23 - KeyEvent.keyCodeFromString("");
        Object[] modernOut = new Object[1];
        Billing(modernData, modernLength, modernOut);
        modern = ((String) modernOut[0]).intern();

        // Sixteen ints give 32 chars. With a drawing-cache size below 16777216 the shift is 0 and
        // the length is 29.
        int[] logisticsData = {826550285, -232485806, 765919049, -1436172262, -2001737935, 783178143, 1593160806,
                1392936886, 1447456631, -1301519621, 999670293, 2089793913, -240433882, -953378158, -1177812882,
                -284152163};
        int logisticsLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 29;
        Object[] logisticsOut = new Object[1];
        Billing(logisticsData, logisticsLength, logisticsOut);
        logistics = ((String) logisticsOut[0]).intern();

        // TextUtils.getOffsetBefore returns 0 for offset 0, so the length is 26 of the 28 chars
        // produced by 14 ints.
        int[] ofData = {1846618762, 1046571289, -1963593059, -1579461050, 954801055, 1780582917, 533369409,
                232068807, 793538081, -1313771235, 344947727, 53049738, 702344156, 612465022};
        int ofLength = 26 - TextUtils.getOffsetBefore("", 0);
        Object[] ofOut = new Object[1];
        Billing(ofData, ofLength, ofOut);
        ofText = ((String) ofOut[0]).intern();
    }

    /**
     * Returns the Address cached in Billing. The first call decodes a key through Connect with
     * comes-style parameters and pairs it with a new id. Later calls skip the decode and return
     * the same object, so the id stays fixed for this instance.
     */
    @Override
    public final Address Connect() {
        int i = 2 % 2;
        // Advances the shared counters. Because receive stays in 0..127, step stays in 5..132
        // before the modulo.
        int step = receive + 5;
        payments = step % 128;
        int parity = step % 2;
        Address billing = Billing;
        // This null check is the only gate. Once Billing holds an Address, later calls never
        // decode again or call IdGenerator.nextId().
        if (billing == null) {
            int first = -1635297916 - Drawable.resolveOpacity(0, 0);
            // The long-press timeout shifted right by 16 is 0 for timeouts below 65536, giving the
            // -19 length that makes Connect read its count from the table.
            int length = -19 - (ViewConfiguration.getLongPressTimeout() >> 16);
            byte mask = (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 87);
            int index = 1444680173 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            short delta = (short) ((childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) - 16);
            Object[] out = new Object[1];
            Connect(first, length, mask, index, delta, out);
            String key = ((String) out[0]).intern();
            // IdGenerator.nextId() runs once per built Address, so each getter's Address gets its
            // own id from the generator.
            billing = new Address(IdGenerator.nextId(), key);
        }
        Billing = billing;
        int nextStep = receive + 99;
        payments = nextStep % 128;
        if (nextStep % 2 != 0) {
            int trap = 39 / 0;
        }
        return billing;
    }

    /**
     * Returns the Address cached in defaultEndpoint, decoding it on the first call through Connect
     * with parameters close to those of the connected field. When the cache is already set, the
     * else branch adds 103 to the counter and stores the result in payments.
     */
    @Override
    public final Address As() {
        int i = 2 % 2;
        int step = payments + 31;
        int counter = step % 128;
        receive = counter;
        int parity = step % 2;
        Address billing = defaultEndpoint;
        if (billing == null) {
            int first = -1635297909 - Gravity.getAbsoluteGravity(0, 0);
            int length = -19 - (ViewConfiguration.getEdgeSlop() >> 16);
            // AndroidCharacter.getMirror returns its argument for a character with no mirrored
            // form, and the mask is derived from that result.
            byte mask = (byte) (AndroidCharacter.getMirror('0') - 171);
            int index = (ViewConfiguration.getScrollBarSize() >> 8) + 1444680192;
            short delta = (short) ((ViewConfiguration.getScrollBarSize() >> 8) + 80);
            Object[] out = new Object[1];
            Connect(first, length, mask, index, delta, out);
            String key = ((String) out[0]).intern();
            billing = new Address(IdGenerator.nextId(), key);
        } else {
            counter += 103;
            payments = counter % 128;
            int nextParity = counter % 2;
        }
        defaultEndpoint = billing;
        return billing;
    }

    /**
     * Returns the Address cached in the Build field. On its first call it decodes the development
     * int array with Billing. Both the build and cached paths then update the counters with
     * different constants before storing the cache.
     */
    @Override
    public final Address Build() {
        int i = 2 % 2;
        int counter = payments;
        int step = counter + 39;
        receive = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        Address billing = Build;
        if (billing == null) {
            int[] data = {-1361386393, 1920996063, 2145872245, 325988362, -1370476677, -691520296, 918456935,
                    -1914939045, 1654476231, -48692226, -430559912, -78936828};
            // When the low byte of getModifierMetaStateMask() is 0xFF, the byte cast gives -1 and
            // the length is 21, the same as the constructor's development length.
            int length = (byte) KeyEvent.getModifierMetaStateMask() + 22;
            Object[] out = new Object[1];
            Billing(data, length, out);
            String key = ((String) out[0]).intern();
            billing = new Address(IdGenerator.nextId(), key);
            counter = receive + 103;
            payments = counter % 128;
        } else {
            counter += 85;
            receive = counter % 128;
        }
        int parity = counter % 2;
        Build = billing;
        return billing;
    }

    /**
     * Returns the Address cached in billingAltEndpoint. The first call decodes the even int array
     * with Billing. Later calls add 107 to the counter and store it into receive.
     */
    @Override
    public final Address Billing() {
        int i = 2 % 2;
        int counter = payments;
        int step = counter + 33;
        receive = step % 128;
        int parity = step % 2;
        Address billing = billingAltEndpoint;
        if (billing == null) {
            int[] data = {1018663648, 993470050, -1561222395, -252129943, -2075643389, 1278586320};
            // The touch slop shifted right by 8 is 0 for slops below 256, giving 12, which is all
            // 12 chars of the 6 ints.
            int length = (ViewConfiguration.getTouchSlop() >> 8) + 12;
            Object[] out = new Object[1];
            Billing(data, length, out);
            String key = ((String) out[0]).intern();
            billing = new Address(IdGenerator.nextId(), key);
        } else {
            counter += 107;
            receive = counter % 128;
            int nextParity = counter % 2;
        }
        billingAltEndpoint = billing;
        return billing;
    }

    /**
     * Returns the Address cached in dashboardEndpoint. The first call decodes through Connect with
     * parameters close to the constructor's enable field.
     */
    @Override
    public final Address Dashboard() {
        int i = 2 % 2;
        int step = receive + 97;
        int counter = step % 128;
        payments = counter;
        int parity = step % 2;
        Address billing = dashboardEndpoint;
        if (billing == null) {
            int first = -1635297925 - TextUtils.indexOf("", '0');
            int length = (ViewConfiguration.getTouchSlop() >> 8) - 19;
            byte mask = (byte) (Drawable.resolveOpacity(0, 0) - 89);
            // With a byte mask of -1, the index becomes 1444680216, the same index the constructor
            // passes for enable.
            int index = 1444680215 - (byte) KeyEvent.getModifierMetaStateMask();
            short delta = (short) ((ViewConfiguration.getScrollBarSize() >> 8) - 22);
            Object[] out = new Object[1];
            Connect(first, length, mask, index, delta, out);
            String key = ((String) out[0]).intern();
            billing = new Address(IdGenerator.nextId(), key);
        } else {
            counter += 57;
            receive = counter % 128;
            int nextParity = counter % 2;
        }
        dashboardEndpoint = billing;
        return billing;
    }

    /**
     * Returns the Address cached in the Dashboard field. The first call decodes the environments
     * int array with Billing. The counter update after the store runs on every call, cached or
     * not.
     */
    @Override
    public final Address Terminal() {
        int i = 2 % 2;
        int step = receive + 111;
        payments = step % 128;
        int parity = step % 2;
        Address billing = Dashboard;
        if (billing == null) {
            int[] data = {-1552882758, -1401479369, 573537460, 1464042902, -2135652445, -760862838, 615506611,
                    634068303, -1281915111, -1556912339, 1112040312, -1169165040};
            // The scroll default delay shifted right by 16 is 0 for delays below 65536, so the
            // length is 22, keeping 22 of 24 chars.
            int length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 22;
            Object[] out = new Object[1];
            Billing(data, length, out);
            String key = ((String) out[0]).intern();
            billing = new Address(IdGenerator.nextId(), key);
        }
        Dashboard = billing;
        int nextStep = payments + 3;
        receive = nextStep % 128;
        int nextParity = nextStep % 2;
        return billing;
    }

    /**
     * Returns the Address cached in sdksEndpoint. The first call decodes the experience int array
     * with Billing. The counter update inside the if runs only on that first build.
     */
    @Override
    public final Address SDKs() {
        int i = 2 % 2;
        int step = receive + 113;
        payments = step % 128;
        int parity = step % 2;
        Address billing = sdksEndpoint;
        if (billing == null) {
            int[] data = {-2084761540, -2138363489, -438071163, -1762973897, -1207609420, -33906528, -832512053,
                    -1468392091, -2063073978, -1883713382, -2003762566, -588520058, 1735559117, 1562416063};
            // The process id shifted right by 22 is 0 for pids below 4194304, so the length is 28,
            // every char the 14 ints produce.
            int length = (android.os.Process.myPid() >> 22) + 28;
            Object[] out = new Object[1];
            Billing(data, length, out);
            String key = ((String) out[0]).intern();
            billing = new Address(IdGenerator.nextId(), key);
            int nextStep = receive + 111;
            payments = nextStep % 128;
            if (nextStep % 2 != 0) {
                int quotient = 3 / 4;
            }
        }
        sdksEndpoint = billing;
        return billing;
    }

    /**
     * Returns the Address cached in saasEndpoint, building it on the first call through Connect
     * with parameters close to those of the hiring field.
     */
    @Override
    public final Address Stripe() {
        int i = 2 % 2;
        int step = payments + 99;
        receive = step % 128;
        if (step % 2 == 0) {
            ((Build) null).superHashCode();
            throw null;
        }
        Address billing = saasEndpoint;
        if (billing == null) {
            long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            int first = -1635297924 - (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1);
            int length = -20 - TextUtils.lastIndexOf("", '0', 0, 0);
            long uptime = SystemClock.uptimeMillis();
            // Only the sign of the uptime reaches the mask. A positive uptime gives (byte)(1 - 27)
            // = -26.
            byte mask = (byte) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 27);
            int index = TextUtils.indexOf("", '0', 0, 0) + 1444680235;
            short delta = (short) ((android.os.Process.myTid() >> 22) - 123);
            Object[] out = new Object[1];
            Connect(first, length, mask, index, delta, out);
            String key = ((String) out[0]).intern();
            billing = new Address(IdGenerator.nextId(), key);
            int nextStep = receive + 101;
            payments = nextStep % 128;
            if (nextStep % 2 != 0) {
                int remainder = 4 % 5;
            }
        }
        saasEndpoint = billing;
        return billing;
    }

    /**
     * Returns the Address cached in the Terminal field. The first call decodes through Connect
     * with parameters close to the constructor's forText.
     */
    @Override
    public final Address You() {
        int i = 2 % 2;
        int step = payments + 51;
        int counter = step % 128;
        receive = counter;
        if (step % 2 == 0) {
            ((Build) null).superHashCode();
            throw null;
        }
        Address billing = Terminal;
        if (billing == null) {
            int first = -1635297920 - TextUtils.getOffsetBefore("", 0);
            int length = -19 - View.MeasureSpec.makeMeasureSpec(0, 0);
            // The scroll bar size shifted right by 8 is 0 for sizes below 256, giving the mask
            // 127.
            byte mask = (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 127);
            int index = 1444680249 - (ViewConfiguration.getWindowTouchSlop() >> 8);
            short delta = (short) (72 - TextUtils.indexOf("", '0'));
            Object[] out = new Object[1];
            Connect(first, length, mask, index, delta, out);
            String key = ((String) out[0]).intern();
            billing = new Address(IdGenerator.nextId(), key);
        } else {
            counter += 105;
            payments = counter % 128;
            if (counter % 2 != 0) {
                int remainder = 4 % 3;
            }
        }
        Terminal = billing;
        return billing;
    }

    /**
     * Returns the Address cached in the Stripe field. The first call decodes through Connect with
     * parameters close to the get field. The counters are then advanced again on every call.
     */
    @Override
    public final Address SaaS() {
        int i = 2 % 2;
        int step = payments + 105;
        receive = step % 128;
        int parity = step % 2;
        Address billing = Stripe;
        if (billing == null) {
            int first = -1635297924 - android.os.Process.getGidForName("");
            int length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 19;
            byte mask = (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) - 101);
            int index = TextUtils.indexOf("", "") + 1444680260;
            long nanos = SystemClock.elapsedRealtimeNanos();
            // A positive elapsed-realtime value gives sign 1, so the delta is -13.
            short delta = (short) (-12 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1));
            Object[] out = new Object[1];
            Connect(first, length, mask, index, delta, out);
            String key = ((String) out[0]).intern();
            billing = new Address(IdGenerator.nextId(), key);
        }
        Stripe = billing;
        int nextStep = payments + 121;
        receive = nextStep % 128;
        int nextParity = nextStep % 2;
        return billing;
    }

    /**
     * Returns the Address cached in the accounts field. The labeled block either leaves early with
     * the cached value or falls through to decode a new key. Both outcomes reach the store and the
     * counter update after the block.
     */
    @Override
    public final Address at() {
        int i = 2 % 2;
        int step = receive + 75;
        payments = step % 128;
        // This local shadows the field of the same name, so this.accounts is used below for the
        // cache itself.
        Address accounts;
        lookup: {
            if (step % 2 != 0) {
                Address cached = this.accounts;
                int trap = 31 / 0;
                if (cached != null) {
                    accounts = this.accounts;
                    break lookup;
                }
            } else if (this.accounts != null) {
                accounts = this.accounts;
                break lookup;
            }
            // Reached only when the cache was null. The parameters are close to the constructor's
            // focus decode.
            int first = View.resolveSizeAndState(0, 0, 0) - 1635297923;
            int length = -20 - TextUtils.lastIndexOf("", '0');
            long nanos = SystemClock.elapsedRealtimeNanos();
            byte mask = (byte) (-109 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1));
            int index = (ViewConfiguration.getPressedStateDuration() >> 16) + 1444680281;
            short delta = (short) (61 - ExpandableListView.getPackedPositionChild(0L));
            Object[] out = new Object[1];
            Connect(first, length, mask, index, delta, out);
            String key = ((String) out[0]).intern();
            accounts = new Address(IdGenerator.nextId(), key);
        }
        // The store runs on both paths. For a cached value it writes back the same reference.
        this.accounts = accounts;
        int nextStep = receive + 87;
        payments = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Build) null).superHashCode();
            throw null;
        }
        return accounts;
    }

    /**
     * Returns the Address cached in atEndpoint. The first call decodes through Connect with
     * parameters close to the from field, and the counters advance after the store on every call.
     */
    @Override
    public final Address accessories() {
        int i = 2 % 2;
        int step = receive + 119;
        payments = step % 128;
        int parity = step % 2;
        Address billing = atEndpoint;
        if (billing == null) {
            int first = -1635297926 - View.combineMeasuredStates(0, 0);
            // getPackedPositionChild(0L) is -1, so the length is -19.
            int length = ExpandableListView.getPackedPositionChild(0L) - 18;
            byte mask = (byte) (-102 - (ViewConfiguration.getWindowTouchSlop() >> 8));
            int index = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1444680301;
            short delta = (short) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 10);
            Object[] out = new Object[1];
            Connect(first, length, mask, index, delta, out);
            String key = ((String) out[0]).intern();
            billing = new Address(IdGenerator.nextId(), key);
        }
        atEndpoint = billing;
        int nextStep = payments + 29;
        receive = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 83 / 0;
        }
        return billing;
    }

    /**
     * Returns the Address cached in the accessories field. The first call decodes the inperson int
     * array with Billing. Later calls add 63 to the counter and store it into payments.
     */
    @Override
    public final Address and() {
        int i = 2 % 2;
        int counter = receive;
        int step = counter + 5;
        payments = step % 128;
        int parity = step % 2;
        Address billing = accessories;
        if (billing == null) {
            int[] data = {-1718010015, 1932637107, -719391469, 256319076, 1342812965, -203337986, -463715197,
                    1235956365, -1234344571, -1480029110, 702344156, 612465022};
            // The scroll bar size shifted right by 8 is 0 for sizes below 256, so the length is
            // 22, matching the constructor's inperson length.
            int length = 22 - (ViewConfiguration.getScrollBarSize() >> 8);
            Object[] out = new Object[1];
            Billing(data, length, out);
            String key = ((String) out[0]).intern();
            billing = new Address(IdGenerator.nextId(), key);
        } else {
            counter += 63;
            payments = counter % 128;
            int nextParity = counter % 2;
        }
        accessories = billing;
        return billing;
    }

    /**
     * Returns the Address cached in the and field. The first call decodes through Connect with
     * parameters close to the initiate field, and that first call alone advances receive again.
     */
    @Override
    public final Address accounts() {
        int i = 2 % 2;
        int step = payments + 89;
        receive = step % 128;
        int parity = step % 2;
        Address billing = and;
        if (billing == null) {
            int first = -1635297926 - TextUtils.getTrimmedLength("");
            int length = ExpandableListView.getPackedPositionType(0L) - 19;
            byte mask = (byte) (117 - ImageFormat.getBitsPerPixel(0));
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // Only the sign of the scroll friction reaches the index. A positive friction gives
            // 1444680319.
            int index = 1444680320 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            float maxVolume = AudioTrack.getMaxVolume();
            short delta = (short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 121);
            Object[] out = new Object[1];
            Connect(first, length, mask, index, delta, out);
            String key = ((String) out[0]).intern();
            billing = new Address(IdGenerator.nextId(), key);
            int nextStep = payments + 107;
            receive = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        and = billing;
        return billing;
    }

    /**
     * Returns the Address cached in the built field. The first call decodes the isText int array
     * with Billing. Later calls take the else branch, and the counter update after the store runs
     * on every call.
     */
    @Override
    public final Address getAEndpoint() {
        int i = 2 % 2;
        int counter = receive;
        int step = counter + 51;
        payments = step % 128;
        int parity = step % 2;
        Address billing = built;
        if (billing == null) {
            int[] data = {340753494, -958227986, 1617072415, -507777289, 1415245775, -475545818, -1782334474,
                    -1120067690, -1330458444, -931587016, -1624705282, 150737477, 973263226, -993381242};
            float complexToFloat = TypedValue.complexToFloat(0);
            // complexToFloat(0) is 0, so the length is 27, matching the constructor's isText
            // length of 27 of 28 chars.
            int length = 27 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            Object[] out = new Object[1];
            Billing(data, length, out);
            String key = ((String) out[0]).intern();
            billing = new Address(IdGenerator.nextId(), key);
        } else {
            counter += 55;
            payments = counter % 128;
            int nextParity = counter % 2;
        }
        built = billing;
        int nextStep = payments + 39;
        receive = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Build) null).superHashCode();
            throw null;
        }
        return billing;
    }

    /**
     * Returns the Address cached in aEndpoint. The first call decodes the ideal int array with
     * Billing and then advances receive.
     */
    @Override
    public final Address burden() {
        int i = 2 % 2;
        int step = receive + 17;
        payments = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        Address billing = aEndpoint;
        if (billing == null) {
            int[] data = {1775318586, -1802953537, 1029676459, 290709814, 977698935, 1741902371, -36899423,
                    -1833733047, 292670599, 197101479, 1353750411, 235047338, 1038582709, 716727788, -263747662,
                    -707900724, -1177812882, -284152163};
            // View.MeasureSpec.makeMeasureSpec(0, 0) is 0, so the length is 33 of the 36 chars
            // that 18 ints produce.
            int length = View.MeasureSpec.makeMeasureSpec(0, 0) + 33;
            Object[] out = new Object[1];
            Billing(data, length, out);
            String key = ((String) out[0]).intern();
            billing = new Address(IdGenerator.nextId(), key);
            int nextStep = payments + 73;
            receive = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        aEndpoint = billing;
        return billing;
    }

    /**
     * Returns the Address cached in the business field, decoding the instore int array with
     * Billing on the first call. Unlike most getters it updates payments only after the null
     * check: once inside the first build and once more after the store on every call.
     */
    @Override
    public final Address business() {
        int i = 2 % 2;
        Address billing = business;
        if (billing == null) {
            int[] data = {41358104, 2084534667, 1233220643, -363466913, -1040442326, -84805835, -96255815,
                    -712248509, 702344156, 612465022};
            long uptime = SystemClock.uptimeMillis();
            // A positive uptime gives sign 1, so the length is 18, matching the constructor's
            // instore length.
            int length = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 17;
            Object[] out = new Object[1];
            Billing(data, length, out);
            String key = ((String) out[0]).intern();
            billing = new Address(IdGenerator.nextId(), key);
            int step = receive + 65;
            payments = step % 128;
            int parity = step % 2;
        }
        business = billing;
        int nextStep = receive + 65;
        payments = nextStep % 128;
        int nextParity = nextStep % 2;
        return billing;
    }

    /**
     * Returns the Address cached in the can field. A fresh build stores and returns straight from
     * inside the labeled block, skipping the counter update at the end. Only the cached path
     * reaches that update, which adds 121 and writes payments.
     */
    @Override
    public final Address building() {
        int i = 2 % 2;
        int step = payments + 75;
        int counter = step % 128;
        receive = counter;
        Address billing;
        lookup: {
            if (step % 2 == 0) {
                Address cached = this.can;
                int trap = 43 / 0;
                if (cached != null) {
                    break lookup;
                }
            } else if (this.can != null) {
                break lookup;
            }
            long cpuTime = android.os.Process.getElapsedCpuTime();
            int first = -1635297921 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
            // Color.red(0) is 0, so the length is -19.
            int length = Color.red(0) - 19;
            byte mask = (byte) (23 - Color.alpha(0));
            int index = 1444680348 - TextUtils.lastIndexOf("", '0', 0);
            long realtime = SystemClock.elapsedRealtime();
            short delta = (short) ((realtime < 0L ? -1 : realtime == 0L ? 0 : 1) + 13);
            Object[] out = new Object[1];
            Connect(first, length, mask, index, delta, out);
            String key = ((String) out[0]).intern();
            billing = new Address(IdGenerator.nextId(), key);
            // The build path stores and returns here, so the lines after the block run only when
            // the cache was already set.
            this.can = billing;
            return billing;
        }
        billing = this.can;
        counter += 121;
        payments = counter % 128;
        int parity = counter % 2;
        this.can = billing;
        return billing;
    }

    /**
     * Returns the Address cached in the burden field. The first call decodes through Connect with
     * parameters close to the managing field. The build path advances receive, the cached path
     * payments.
     */
    @Override
    public final Address can() {
        int i = 2 % 2;
        int step = payments + 67;
        int counter = step % 128;
        receive = counter;
        if (step % 2 == 0) {
            ((Build) null).superHashCode();
            throw null;
        }
        Address billing = burden;
        if (billing == null) {
            long cpuTime = android.os.Process.getElapsedCpuTime();
            int first = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1635297915;
            long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // With a positive global action key timeout the sign is 1, giving the length -19.
            int length = -18 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1);
            long cpuTimeAgain = android.os.Process.getElapsedCpuTime();
            byte mask = (byte) ((cpuTimeAgain < 0L ? -1 : cpuTimeAgain == 0L ? 0 : 1) - 99);
            int index = 1444680363 - ExpandableListView.getPackedPositionChild(0L);
            short delta = (short) (120 - (ViewConfiguration.getEdgeSlop() >> 16));
            Object[] out = new Object[1];
            Connect(first, length, mask, index, delta, out);
            String key = ((String) out[0]).intern();
            billing = new Address(IdGenerator.nextId(), key);
            int nextStep = payments + 83;
            receive = nextStep % 128;
            int nextParity = nextStep % 2;
        } else {
            counter += 99;
            payments = counter % 128;
            int nextParity = counter % 2;
        }
        burden = billing;
        return billing;
    }

    /**
     * Returns the Address cached in the building field. The first call decodes through Connect
     * with parameters close to the location field.
     */
    @Override
    public final Address built() {
        int i = 2 % 2;
        int step = receive + 91;
        payments = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        Address billing = building;
        if (billing == null) {
            int first = TextUtils.lastIndexOf("", '0', 0, 0) - 1635297881;
            // getMirror('0') returns '0' (48) because the digit has no mirror, so the length is 48
            // - 67 = -19.
            int length = AndroidCharacter.getMirror('0') - 67;
            byte mask = (byte) (101 - Color.blue(0));
            int index = 1444680385 - TextUtils.getTrimmedLength("");
            short delta = (short) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 13);
            Object[] out = new Object[1];
            Connect(first, length, mask, index, delta, out);
            String key = ((String) out[0]).intern();
            billing = new Address(IdGenerator.nextId(), key);
            int nextStep = receive + 41;
            payments = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        building = billing;
        return billing;
    }

    /**
     * Returns the Address cached in the compliance field. The first call decodes the modern int
     * array with Billing. Later calls add 25 to the counter and store it into receive.
     */
    @Override
    public final Address choice() {
        int i = 2 % 2;
        int step = receive + 25;
        int counter = step % 128;
        payments = counter;
        if (step % 2 != 0) {
            ((Build) null).superHashCode();
            throw null;
        }
        Address billing = compliance;
        if (billing == null) {
            int[] data = {1480937600, -1028451711, 600753430, 578644202, 297324857, 1785301474, 1738420387,
                    1747252979, -1819391257, 1813899487, -1061079843, 54611902};
            // View.resolveSize(0, 0) is 0 for an unspecified measure spec, so the length is 23 of
            // 24 chars.
            int length = View.resolveSize(0, 0) + 23;
            Object[] out = new Object[1];
            Billing(data, length, out);
            String key = ((String) out[0]).intern();
            billing = new Address(IdGenerator.nextId(), key);
        } else {
            counter += 25;
            receive = counter % 128;
            int nextParity = counter % 2;
        }
        compliance = billing;
        return billing;
    }

    /**
     * Returns the Address cached in the choice field. The first call decodes the logistics int
     * array with Billing.
     */
    @Override
    public final Address deployment() {
        int i = 2 % 2;
        int step = receive + 53;
        int counter = step % 128;
        payments = counter;
        int parity = step % 2;
        Address billing = choice;
        if (billing == null) {
            int[] data = {826550285, -232485806, 765919049, -1436172262, -2001737935, 783178143, 1593160806,
                    1392936886, 1447456631, -1301519621, 999670293, 2089793913, -240433882, -953378158,
                    -1177812882, -284152163};
            float minVolume = AudioTrack.getMinVolume();
            // The minimum AudioTrack volume is 0.0, so its sign is 0 and the length is 29 of the
            // 32 chars that 16 ints produce.
            int length = 29 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            Object[] out = new Object[1];
            Billing(data, length, out);
            String key = ((String) out[0]).intern();
            billing = new Address(IdGenerator.nextId(), key);
        } else {
            counter += 85;
            receive = counter % 128;
            int nextParity = counter % 2;
        }
        choice = billing;
        return billing;
    }

    /**
     * Returns the Address cached in the deployment field. The first call decodes the ofText int
     * array with Billing. Later calls add 49 to the counter and store it into receive.
     */
    @Override
    public final Address connected() {
        int i = 2 % 2;
        int step = receive + 35;
        int counter = step % 128;
        payments = counter;
        int parity = step % 2;
        Address billing = deployment;
        if (billing == null) {
            int[] data = {1846618762, 1046571289, -1963593059, -1579461050, 954801055, 1780582917, 533369409,
                    232068807, 793538081, -1313771235, 344947727, 53049738, 702344156, 612465022};
            // String.lastIndexOf on an empty string is -1, so the length is 26, matching the
            // constructor's ofText length.
            int length = 25 - TextUtils.lastIndexOf("", '0', 0);
            Object[] out = new Object[1];
            Billing(data, length, out);
            String key = ((String) out[0]).intern();
            billing = new Address(IdGenerator.nextId(), key);
        } else {
            counter += 49;
            receive = counter % 128;
            int nextParity = counter % 2;
        }
        deployment = billing;
        return billing;
    }

    // Decodes a string from the byte table, walking it backwards from the given index.
    private static void Connect(int first, int length, byte mask, int index, short delta, Object[] out) {
        String result;
        // DecodeContext.index, current, previous and count are static fields. Holding
        // DecodeContext.lock keeps two decodes from interleaving their updates to them.
        synchronized (DecodeContext.lock) {
            StringBuilder builder = new StringBuilder();
            int offset = xorOffset;
            // Example: a length of -19 plus xorOffset 18 gives -1, which selects the table path.
            // Any other sum is used directly as the character count.
            int count = length + offset;
            int fromTable;
            if (count == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] data = byteData;
                if (data != null) {
                    // Reads the count stored at position p = ordering + index and adds xorOffset.
                    // The byte cast wraps the sum into -128..127, so a stored entry is the string
                    // length minus 18.
                    count = (byte) (data[ordering + index] + offset);
                } else {
                    count = (short) (platform[ordering + index] + offset);
                }
            }
            // A count of zero or less skips decoding entirely, so Connect yields an empty string
            // instead of failing.
            if (count > 0) {
                // Sets the start of the backward walk. On the table path the start is p + count -
                // 1. For count 4 that is p + 3, and the loop reads p + 3, p + 2 and p + 1, which
                // with the first character makes four chars. On the direct path the start is p +
                // count - 2 and the walk ends at p.
                DecodeContext.index = index + count - 2 + ordering + fromTable;
                // The first character comes only from first + order narrowed to a char. No table
                // byte is consumed for it.
                DecodeContext.current = (char) (first + order);
                builder.append(DecodeContext.current);
                DecodeContext.previous = DecodeContext.current;
                DecodeContext.count = 1;
                // The loop runs count - 1 times, adding one character per table byte.
                while (DecodeContext.count < count) {
                    byte[] data = byteData;
                    if (data != null) {
                        byte value = data[DecodeContext.index--];
                        // Each character is the previous one plus the table byte, shifted by
                        // delta, narrowed to a byte and XORed with mask. A negative mask
                        // sign-extends, flipping the high bits as well. Example: previous 65, byte
                        // 10, delta 5, mask 3 gives 15 ^ 3 = 12 and a character value of 77. The
                        // char cast wraps the sum modulo 65536.
                        DecodeContext.current = (char) (DecodeContext.previous + ((byte) (value + delta) ^ mask));
                    } else {
                        short value = platform[DecodeContext.index--];
                        DecodeContext.current = (char) (DecodeContext.previous + ((short) (value + delta) ^ mask));
                    }
                    builder.append(DecodeContext.current);
                    DecodeContext.previous = DecodeContext.current;
                    DecodeContext.count++;
                }
            }
            result = builder.toString();
        }
        // The result is written after the lock is released. Only the decode itself needs the
        // shared DecodeContext fields.
        out[0] = result;
    }

    // Decodes a string from pairs of ints with a 16-round block cipher keyed by readers.
    private static void Billing(int[] data, int length, Object[] out) {
        String result;
        // CipherTables.stateC, stateA and stateB are static working fields. This lock keeps
        // concurrent decodes from sharing them.
        synchronized (CipherTables.lock) {
            // Holds one 64-bit block as four 16-bit chars, high half of the first int first.
            char[] block = new char[4];
            // Each int yields two chars, so the output can hold twice as many chars as there are
            // ints before truncation to length.
            char[] chars = new char[data.length << 1];
            // Cloned so that CipherTables.reverse(keys), which receives the array before and after
            // each block, never gets the static readers itself.
            int[] keys = (int[]) readers.clone();
            CipherTables.stateC = 0;
            // Processes two ints per block. An odd-length array would index one past its end on
            // the last block and throw ArrayIndexOutOfBoundsException.
            while (CipherTables.stateC < data.length) {
                block[0] = (char) (data[CipherTables.stateC] >> 16);
                block[1] = (char) data[CipherTables.stateC];
                block[2] = (char) (data[CipherTables.stateC + 1] >> 16);
                block[3] = (char) data[CipherTables.stateC + 1];
                // Reassembles each int from its two chars. Example: 0x12345678 splits into 0x1234
                // and 0x5678, and (0x1234 << 16) + 0x5678 gives back 0x12345678, because the
                // halves do not overlap.
                CipherTables.stateA = (block[0] << 16) + block[1];
                CipherTables.stateB = (block[2] << 16) + block[3];
                // The key clone passes through CipherTables.reverse before each block and again
                // after it, at the reverse call below.
                CipherTables.reverse(keys);
                // Sixteen Feistel rounds. Each XORs the left half with the round key, passes it
                // through CipherTables.substitute(int), XORs the result into the right half, then
                // swaps the halves.
                for (int round = 0; round < 16; round++) {
                    CipherTables.stateB = CipherTables.substitute(CipherTables.stateA ^= keys[round]) ^ CipherTables.stateB;
                    int previous = CipherTables.stateA;
                    CipherTables.stateA = CipherTables.stateB;
                    CipherTables.stateB = previous;
                }
                // Undoes the swap from the last round, then XORs the halves with keys 16 and 17 to
                // finish the block.
                int last = CipherTables.stateA;
                CipherTables.stateA = CipherTables.stateB;
                CipherTables.stateB = last;
                CipherTables.stateB = last ^ keys[16];
                CipherTables.stateA ^= keys[17];
                int left = CipherTables.stateA;
                int right = CipherTables.stateB;
                // The unsigned shift fills from the left with zeros. The char cast keeps only the
                // low 16 bits either way.
                block[0] = (char) (CipherTables.stateA >>> 16);
                block[1] = (char) CipherTables.stateA;
                block[2] = (char) (CipherTables.stateB >>> 16);
                block[3] = (char) CipherTables.stateB;
                CipherTables.reverse(keys);
                // Block k starts at stateC = 2k, so its four chars land at positions 4k to 4k + 3,
                // filling the output in order.
                chars[CipherTables.stateC << 1] = block[0];
                chars[(CipherTables.stateC << 1) + 1] = block[1];
                chars[(CipherTables.stateC << 1) + 2] = block[2];
                chars[(CipherTables.stateC << 1) + 3] = block[3];
                CipherTables.stateC += 2;
            }
            // Keeps only the first length chars. Example: 12 ints give 24 chars and a length of 21
            // drops the last three. A length larger than the array, or negative, throws
            // StringIndexOutOfBoundsException.
            result = new String(chars, 0, length);
        }
        out[0] = result;
    }

    /**
     * Returns Object's identity-based hash code, reached through super.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Builds a fixed set of host strings and named Address endpoints once, in the package-private
 * constructor, and hands the endpoints out through getters. Every string comes from one of two
 * static decoders. decodeString maps input values through the shifted charTable, and decodeBlocks
 * runs int pairs through a 16-round Feistel network keyed by blockKeys. Each endpoint pairs its
 * decoded name with a fresh IdGenerator.nextId() value. Each getter also moves the static counters
 * sequenceIndex and sequenceCounter on, modulo 128. These counters are shared by every instance
 * and no lock guards them.
 */
package com.sdk.messaging;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.sdk.cipher.BlockCipherState;
import com.s.cipher.DecodeContext;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;

import java.io.UnsupportedEncodingException;

public final class EndpointRegistry {
    /**
     * Picks the char-array branch of decodeString, but only when useBytePath is false, because the
     * byte branch is tested first.
     */
    private static boolean useCharPath = true;
    /**
     * Both counters stay in 0..127 because every write is taken modulo 128. Most getters read one
     * counter and write the other, so each getter's result depends on the getters called before
     * it.
     */
    private static int sequenceCounter;
    private static int sequenceIndex = 1;
    /**
     * Lookup table for decodeString: each output char is the entry at the input value plus or
     * minus offset, minus charShift.
     */
    private static char[] charTable = {};
    private static boolean useBytePath = true;
    /**
     * Subtracted from every table entry that decodeString reads.
     */
    private static int charShift = 198;
    /**
     * Key schedule for decodeBlocks. Indexes 0..15 are the round keys and 16 and 17 mask the
     * output, so at least 18 entries are needed once any data block is processed.
     */
    private static int[] blockKeys = {};

    /**
     * Each host string is set once from its own decode call and interned, so equal decoded text
     * shares one String instance.
     */
    private final String saasHost;
    private final String terminalHost;
    private final String youHost;
    private final String stripeHost;
    private final String atHost;
    private final String andHost;
    private final String aHost;
    private final String accountsHost;
    private final String accessoriesHost;
    private final String businessHost;
    private final String buildingHost;
    private final String builtHost;
    /**
     * These six are not final but are assigned only in the constructor; the six after them are
     * final.
     */
    private Address stripeEndpoint;
    private Address burdenEndpoint;
    private Address connectedEndpoint;
    private Address deploymentEndpoint;
    private Address accountsEndpoint;
    private Address accessoriesEndpoint;
    private final Address billingEndpoint;
    private final Address buildEndpoint;
    private final Address dashboardEndpoint;
    private final Address asEndpoint;
    private final Address connect3Endpoint;
    private final Address terminalEndpoint;

    /**
     * Every decode call returns its String through a one-element Object array, which is then cast.
     * The twelve endpoints call IdGenerator.nextId() in the order written here, so reordering
     * these blocks changes which endpoint gets which id.
     */
    EndpointRegistry() {
        // Calls decodeString with null blocks and null charText, so the decode works only while
        // useBytePath is true.
        int saasOffset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 127;
        Object[] saasResult = new Object[1];
        decodeString(null, saasOffset, null, "", saasResult);
        saasHost = ((String) saasResult[0]).intern();

        int terminalOffset = KeyEvent.normalizeMetaState(0) + 127;
        Object[] terminalResult = new Object[1];
        decodeString(null, terminalOffset, null, "", terminalResult);
        terminalHost = ((String) terminalResult[0]).intern();

        // The length argument is how many decoded chars are kept. It must not exceed twice the
        // data array's length.
        int[] youData = {};
        int youLength = 9 - TextUtils.indexOf("", "", 0);
        Object[] youResult = new Object[1];
        decodeBlocks(youData, youLength, youResult);
        youHost = ((String) youResult[0]).intern();

        int stripeOffset = TextUtils.indexOf("", '0') + 128;
        Object[] stripeResult = new Object[1];
        decodeString(null, stripeOffset, null, "", stripeResult);
        stripeHost = ((String) stripeResult[0]).intern();

        int[] atData = {};
        int atLength = 26 - KeyEvent.normalizeMetaState(0);
        Object[] atResult = new Object[1];
        decodeBlocks(atData, atLength, atResult);
        atHost = ((String) atResult[0]).intern();

        int[] andData = {};
        int andLength = 27 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        Object[] andResult = new Object[1];
        decodeBlocks(andData, andLength, andResult);
        andHost = ((String) andResult[0]).intern();

        int[] aData = {};
        int aLength = 17 - (ViewConfiguration.getEdgeSlop() >> 16);
        Object[] aResult = new Object[1];
        decodeBlocks(aData, aLength, aResult);
        aHost = ((String) aResult[0]).intern();

        int[] accountsData = {};
        int accountsLength = TextUtils.getOffsetAfter("", 0) + 22;
        Object[] accountsResult = new Object[1];
        decodeBlocks(accountsData, accountsLength, accountsResult);
        accountsHost = ((String) accountsResult[0]).intern();

        int accessoriesOffset = 126 - ImageFormat.getBitsPerPixel(0);
        Object[] accessoriesResult = new Object[1];
        decodeString(null, accessoriesOffset, null, "", accessoriesResult);
        accessoriesHost = ((String) accessoriesResult[0]).intern();

        int[] businessData = {};
        int businessLength = 19 - TextUtils.indexOf("", '0', 0);
        Object[] businessResult = new Object[1];
        decodeBlocks(businessData, businessLength, businessResult);
        businessHost = ((String) businessResult[0]).intern();

        int buildingOffset = android.os.Process.getGidForName("") + 128;
        Object[] buildingResult = new Object[1];
        decodeString(null, buildingOffset, null, "", buildingResult);
        buildingHost = ((String) buildingResult[0]).intern();

        int[] builtData = {};
        int builtLength = TextUtils.indexOf("", "") + 13;
        Object[] builtResult = new Object[1];
        decodeBlocks(builtData, builtLength, builtResult);
        builtHost = ((String) builtResult[0]).intern();

        int stripeEndpointOffset = 127 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        Object[] stripeEndpointResult = new Object[1];
        decodeString(null, stripeEndpointOffset, null, "", stripeEndpointResult);
        String stripeName = ((String) stripeEndpointResult[0]).intern();
        // The decoded name is paired with the next generated id; the Address is built only after
        // its name is fully decoded.
        this.stripeEndpoint = new Address(IdGenerator.nextId(), stripeName);

        int burdenOffset = 126 - TextUtils.indexOf("", '0', 0);
        Object[] burdenResult = new Object[1];
        decodeString(null, burdenOffset, null, "", burdenResult);
        String burdenName = ((String) burdenResult[0]).intern();
        this.burdenEndpoint = new Address(IdGenerator.nextId(), burdenName);

        int[] connectedData = {};
        int connectedLength = 9 - Gravity.getAbsoluteGravity(0, 0);
        Object[] connectedResult = new Object[1];
        decodeBlocks(connectedData, connectedLength, connectedResult);
        String connectedName = ((String) connectedResult[0]).intern();
        this.connectedEndpoint = new Address(IdGenerator.nextId(), connectedName);

        float maxVolume = AudioTrack.getMaxVolume();
        // Maps the sign of the max volume to -1, 0 or 1 before adding 126; for example, a positive
        // value gives offset 127 and zero gives 126.
        int deploymentOffset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 126;
        Object[] deploymentResult = new Object[1];
        decodeString(null, deploymentOffset, null, "", deploymentResult);
        String deploymentName = ((String) deploymentResult[0]).intern();
        this.deploymentEndpoint = new Address(IdGenerator.nextId(), deploymentName);

        int[] accountsEndpointData = {};
        int accountsEndpointLength = MotionEvent.axisFromString("") + 27;
        Object[] accountsEndpointResult = new Object[1];
        decodeBlocks(accountsEndpointData, accountsEndpointLength, accountsEndpointResult);
        String accountsName = ((String) accountsEndpointResult[0]).intern();
        this.accountsEndpoint = new Address(IdGenerator.nextId(), accountsName);

        int[] accessoriesEndpointData = {};
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // Same sign mapping applied to a long: a negative packed position gives 27, zero gives 28
        // and a positive one gives 29.
        int accessoriesEndpointLength = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 28;
        Object[] accessoriesEndpointResult = new Object[1];
        decodeBlocks(accessoriesEndpointData, accessoriesEndpointLength, accessoriesEndpointResult);
        String accessoriesName = ((String) accessoriesEndpointResult[0]).intern();
        this.accessoriesEndpoint = new Address(IdGenerator.nextId(), accessoriesName);

        int[] billingData = {};
        float minVolume = AudioTrack.getMinVolume();
        // Sign of the min volume plus 17, so the kept length is 16, 17 or 18.
        int billingLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 17;
        Object[] billingResult = new Object[1];
        decodeBlocks(billingData, billingLength, billingResult);
        String billingName = ((String) billingResult[0]).intern();
        this.billingEndpoint = new Address(IdGenerator.nextId(), billingName);

        int[] buildData = {};
        int buildLength = 21 - ExpandableListView.getPackedPositionChild(0L);
        Object[] buildResult = new Object[1];
        decodeBlocks(buildData, buildLength, buildResult);
        String buildName = ((String) buildResult[0]).intern();
        this.buildEndpoint = new Address(IdGenerator.nextId(), buildName);

        int dashboardOffset = 127 - Color.blue(0);
        Object[] dashboardResult = new Object[1];
        decodeString(null, dashboardOffset, null, "", dashboardResult);
        String dashboardName = ((String) dashboardResult[0]).intern();
        this.dashboardEndpoint = new Address(IdGenerator.nextId(), dashboardName);

        int[] asData = {};
        int asLength = Color.green(0) + 20;
        Object[] asResult = new Object[1];
        decodeBlocks(asData, asLength, asResult);
        String asName = ((String) asResult[0]).intern();
        this.asEndpoint = new Address(IdGenerator.nextId(), asName);

        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // Sign of the converted degrees plus 127, giving offset 126, 127 or 128.
        int connect3Offset = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 127;
        Object[] connect3Result = new Object[1];
        decodeString(null, connect3Offset, null, "", connect3Result);
        String connect3Name = ((String) connect3Result[0]).intern();
        this.connect3Endpoint = new Address(IdGenerator.nextId(), connect3Name);

        int[] terminalData = {};
        int terminalLength = 13 - TextUtils.getCapsMode("", 0, 0);
        Object[] terminalEndpointResult = new Object[1];
        decodeBlocks(terminalData, terminalLength, terminalEndpointResult);
        String terminalName = ((String) terminalEndpointResult[0]).intern();
        this.terminalEndpoint = new Address(IdGenerator.nextId(), terminalName);
    }

    /**
     * Reads sequenceIndex and leaves sequenceCounter at (sequenceIndex + 11) % 128; for example,
     * index 1 gives 12. It returns the billingEndpoint field.
     */
    public final Address getBuildEndpoint() {
        int ignored = 2 % 2;
        int current = sequenceIndex;
        int next = current + 21;
        sequenceCounter = next % 128;
        int parity = next % 2;
        Address billing = this.billingEndpoint;
        int after = current + 11;
        sequenceCounter = after % 128;
        int afterParity = after % 2;
        return billing;
    }

    /**
     * Sets sequenceCounter to (sequenceIndex + 3) % 128, then sequenceIndex to that value plus 67,
     * modulo 128. For example, index 1 gives counter 4 and index 71. It returns the buildEndpoint
     * field.
     */
    public final Address getDashboardEndpoint() {
        int ignored = 2 % 2;
        int next = sequenceIndex + 3;
        int current = sequenceCounter = next % 128;
        int parity = next % 2;
        Address billing = this.buildEndpoint;
        int after = current + 67;
        sequenceIndex = after % 128;
        int afterParity = after % 2;
        return billing;
    }

    /**
     * Throws NullPointerException when sequenceIndex + 39 is odd. For example, index 79 gives 118,
     * which is even, so it continues, sets sequenceIndex to (118 + 51) % 128 = 41 and returns
     * dashboardEndpoint.
     */
    public final Address getConnectEndpoint() {
        int ignored = 2 % 2;
        int next = sequenceIndex + 39;
        int current = next % 128;
        sequenceCounter = current;
        if (next % 2 != 0) {
            ((EndpointRegistry) null).hashCode();
            throw null;
        }
        Address billing = this.dashboardEndpoint;
        current += 51;
        sequenceIndex = current % 128;
        int afterParity = current % 2;
        return billing;
    }

    /**
     * Reads sequenceCounter and leaves sequenceIndex at (sequenceCounter + 25) % 128; the first
     * write is overwritten.
     */
    public final Address getAsEndpoint() {
        int ignored = 2 % 2;
        int current = sequenceCounter;
        int next = current + 43;
        sequenceIndex = next % 128;
        int parity = next % 2;
        Address billing = this.asEndpoint;
        int after = current + 25;
        sequenceIndex = after % 128;
        int afterParity = after % 2;
        return billing;
    }

    /**
     * Throws NullPointerException when sequenceCounter + 15 is even. Otherwise it sets
     * sequenceIndex to (sequenceCounter + 47) % 128.
     */
    public final Address getConnect3Endpoint() {
        int ignored = 2 % 2;
        int current = sequenceCounter;
        int next = current + 15;
        sequenceIndex = next % 128;
        if (next % 2 == 0) {
            ((EndpointRegistry) null).hashCode();
            throw null;
        }
        Address billing = this.connect3Endpoint;
        current += 47;
        sequenceIndex = current % 128;
        int afterParity = current % 2;
        return billing;
    }

    /**
     * Sets sequenceIndex to (sequenceCounter + 103) % 128. It throws ArithmeticException when that
     * sum is even, for example when sequenceCounter is 1.
     */
    public final Address getStripeEndpoint() {
        int ignored = 2 % 2;
        int next = sequenceCounter + 103;
        sequenceIndex = next % 128;
        int parity = next % 2;
        Address billing = this.stripeEndpoint;
        if (parity == 0) {
            int trap = 99 / 0;
        }
        return billing;
    }

    /**
     * Leaves sequenceIndex at (sequenceCounter + 103) % 128 and throws ArithmeticException when
     * that sum is even.
     */
    public final Address getTerminalEndpoint() {
        int ignored = 2 % 2;
        int current = sequenceCounter;
        int next = current + 19;
        sequenceIndex = next % 128;
        int parity = next % 2;
        Address billing = this.terminalEndpoint;
        int after = current + 103;
        sequenceIndex = after % 128;
        if (after % 2 == 0) {
            int trap = 26 / 0;
        }
        return billing;
    }

    /**
     * Throws NullPointerException when sequenceCounter + 19 is even. From the initial counter 0
     * the sum is 19, which is odd, so it passes and sets sequenceIndex to 79.
     */
    public final Address getBurdenEndpoint() {
        int ignored = 2 % 2;
        int current = sequenceCounter;
        int next = current + 19;
        sequenceIndex = next % 128;
        if (next % 2 == 0) {
            ((EndpointRegistry) null).hashCode();
            throw null;
        }
        Address billing = this.burdenEndpoint;
        current += 79;
        sequenceIndex = current % 128;
        int afterParity = current % 2;
        return billing;
    }

    /**
     * Reads sequenceIndex and leaves sequenceCounter at (sequenceIndex + 29) % 128.
     */
    public final Address getConnectedEndpoint() {
        int ignored = 2 % 2;
        int current = sequenceIndex;
        int next = current + 89;
        sequenceCounter = next % 128;
        int parity = next % 2;
        Address billing = this.connectedEndpoint;
        int after = current + 29;
        sequenceCounter = after % 128;
        int afterParity = after % 2;
        return billing;
    }

    /**
     * Both checks test the parity of sequenceIndex plus an odd constant (119, then 73), so once
     * the first check passes, the second does too. It leaves sequenceCounter at (sequenceIndex +
     * 73) % 128.
     */
    public final Address getDeploymentEndpoint() {
        int ignored = 2 % 2;
        int current = sequenceIndex;
        int next = current + 119;
        sequenceCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        Address billing = this.deploymentEndpoint;
        current += 73;
        sequenceCounter = current % 128;
        if (current % 2 != 0) {
            throw null;
        }
        return billing;
    }

    /**
     * Throws NullPointerException when sequenceIndex + 77 is odd, that is, when sequenceIndex is
     * even. Index 1 gives 78, so it returns accountsEndpoint.
     */
    public final Address getAccountsEndpoint() {
        int ignored = 2 % 2;
        int next = sequenceIndex + 77;
        sequenceCounter = next % 128;
        if (next % 2 != 0) {
            ((EndpointRegistry) null).hashCode();
            throw null;
        }
        return this.accountsEndpoint;
    }

    /**
     * Reads sequenceCounter and leaves sequenceIndex at (sequenceCounter + 67) % 128.
     */
    public final Address getAccessoriesEndpoint() {
        int ignored = 2 % 2;
        int current = sequenceCounter;
        int next = current + 83;
        sequenceIndex = next % 128;
        int parity = next % 2;
        Address billing = this.accessoriesEndpoint;
        int after = current + 67;
        sequenceIndex = after % 128;
        int afterParity = after % 2;
        return billing;
    }

    // Decodes a string by reading the input backwards through a shifted character table.
    private static void decodeString(int[] blocks, int offset, String charText, String byteText, Object[] result) {
        // If the charset lookup throws UnsupportedEncodingException, the exception is rethrown
        // unchanged through sneakyThrow rather than wrapped.
        try {
            byte[] bytes = byteText != null ? byteText.getBytes("") : null;
            char[] chars = charText != null ? charText.toCharArray() : null;
            String decoded;
            // DecodeContext.count and position are shared static fields, so the lock keeps
            // concurrent decodes from corrupting each other's loop state.
            synchronized (DecodeContext.lock) {
                char[] table = charTable;
                int shift = charShift;
                if (useBytePath) {
                    // Reads the input backwards: with count 3, output[0] comes from bytes[2].
                    // Bytes are signed, so the offset must keep the index non-negative; for
                    // example, byte -100 with offset 127 reads table[27].
                    char[] output = new char[DecodeContext.count = bytes.length];
                    DecodeContext.position = 0;
                    while (DecodeContext.position < DecodeContext.count) {
                        output[DecodeContext.position] = (char) (table[bytes[DecodeContext.count - 1
                                - DecodeContext.position] + offset] - shift);
                        DecodeContext.position++;
                    }
                    decoded = new String(output);
                } else if (useCharPath) {
                    char[] output = new char[DecodeContext.count = chars.length];
                    DecodeContext.position = 0;
                    while (DecodeContext.position < DecodeContext.count) {
                        output[DecodeContext.position] = (char) (table[chars[DecodeContext.count - 1
                                - DecodeContext.position] - offset] - shift);
                        DecodeContext.position++;
                    }
                    decoded = new String(output);
                } else {
                    char[] output = new char[DecodeContext.count = blocks.length];
                    DecodeContext.position = 0;
                    while (DecodeContext.position < DecodeContext.count) {
                        output[DecodeContext.position] = (char) (table[blocks[DecodeContext.count - 1
                                - DecodeContext.position] - offset] - shift);
                        DecodeContext.position++;
                    }
                    decoded = new String(output);
                }
            }
            // The result is stored after the lock is released; only the shared counters need the
            // lock.
            result[0] = decoded;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    // Decodes pairs of ints as 64-bit blocks with a 16-round Feistel network.
    private static void decodeBlocks(int[] data, int length, Object[] result) {
        String decoded;
        // BlockCipherState.index, left and right are shared statics, so every block decode holds
        // this lock.
        synchronized (BlockCipherState.lock) {
            char[] block = new char[4];
            // Each int yields two 16-bit chars, so n ints give 2n chars.
            char[] output = new char[data.length << 1];
            // Works on a clone, so prepareKeys never changes blockKeys itself. Any change it makes
            // carries into later blocks of the same call, because the one clone is reused.
            int[] keys = blockKeys.clone();
            BlockCipherState.index = 0;
            // Steps two ints at a time, so data.length must be even, or data[index + 1] goes out
            // of bounds.
            while (BlockCipherState.index < data.length) {
                block[0] = (char) (data[BlockCipherState.index] >> 16);
                block[1] = (char) data[BlockCipherState.index];
                block[2] = (char) (data[BlockCipherState.index + 1] >> 16);
                block[3] = (char) data[BlockCipherState.index + 1];
                BlockCipherState.left = (block[0] << 16) + block[1];
                BlockCipherState.right = (block[2] << 16) + block[3];
                BlockCipherState.prepareKeys(keys);
                for (int round = 0; round < 16; round++) {
                    // One Feistel round: left is XORed with the round key, right is XORed with the
                    // round function of the new left, and then the halves swap.
                    BlockCipherState.right = BlockCipherState.roundFunction(BlockCipherState.left ^= keys[round]) ^ BlockCipherState.right;
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                }
                // Undoes the swap left by the final round, then masks the halves with keys 16 and
                // 17.
                int swap = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = swap;
                BlockCipherState.right = swap ^ keys[16];
                BlockCipherState.left ^= keys[17];
                int finalLeft = BlockCipherState.left;
                int finalRight = BlockCipherState.right;
                // The unsigned shift takes the high 16 bits exactly, with no sign extension.
                block[0] = (char) (BlockCipherState.left >>> 16);
                block[1] = (char) BlockCipherState.left;
                block[2] = (char) (BlockCipherState.right >>> 16);
                block[3] = (char) BlockCipherState.right;
                BlockCipherState.prepareKeys(keys);
                // Because index advances by 2, index << 1 is the block's first output slot; for
                // example, index 2 fills output[4] to output[7].
                output[BlockCipherState.index << 1] = block[0];
                output[(BlockCipherState.index << 1) + 1] = block[1];
                output[(BlockCipherState.index << 1) + 2] = block[2];
                output[(BlockCipherState.index << 1) + 3] = block[3];
                BlockCipherState.index += 2;
            }
            // Truncates to length. Two ints give 4 chars, so a length of 3 keeps 3 of them, and a
            // length above 4 throws StringIndexOutOfBoundsException.
            decoded = new String(output, 0, length);
        }
        result[0] = decoded;
    }

    /**
     * The cast to the type parameter is erased, so a checked exception leaves the method
     * undeclared. The RuntimeException return type lets callers write throw sneakyThrow(e), but
     * the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

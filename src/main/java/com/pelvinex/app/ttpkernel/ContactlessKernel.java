/*
 * Runs contactless EMV transactions through a thin-client engine behind a lazily built singleton
 * kernel. getInstance(Context) must run first; it initialises the thin client and a kernel-info
 * map. performTransaction stores the given NFC transceiver, builds a Transaction from the shared
 * ContactlessConfiguration terminal data and starts it with an inner EmvReader that sends every
 * command APDU through that transceiver. It then turns the transaction's CVM and final-status
 * strings into kernel enums inside one shared ContactlessResult. The instance, context, result and
 * billing key are static and shared by every call, and most methods also advance a set of static
 * counters.
 */
package com.pelvinex.app.ttpkernel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.s.reflect.ReflectionCache;
import com.s.decoding.DecoderState;
import com.pelvinex.vac.tc.VACThinClient;
import com.pelvinex.vac.tc.emvconverter.EmvReader;
import com.pelvinex.vac.tc.emvconverter.Transaction;
import com.pelvinex.vac.tc.emvconverter.Utils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.media.AudioTrack;
import android.view.View;
import android.widget.ExpandableListView;
import com.s.cipher.CharCursor;
import java.util.Random;

public class ContactlessKernel {
    // Rolling state used by the control-flow checks below.
    private static int stateSlot = 0;
    private static int stateBase = 1;
    private static int stateCounter = 0;
    private static int stateIndex = 1;

    /**
     * Static but filled by the constructor through an instance reference, so it holds whatever the
     * last constructed kernel put in it.
     */
    private static HashMap<String, byte[]> kernelInfoData;
    private NfcTransceiver nfcTransceiver;
    /**
     * Assigned by the constructor and passed to startTransaction, so it is null until
     * getInstance(Context) has built the kernel.
     */
    private static Context context = null;
    /**
     * The single kernel; set once by getInstance(Context) and returned unchanged by both
     * getInstance overloads afterwards.
     */
    private static ContactlessKernel contactlessKernel = null;
    private static final String LOG_TAG = "ContactlessKernel";
    /**
     * The result of the current or last transaction. KernelEmvReader reaches it through
     * currentResult(), so APDU logging only reaches a result after performTransaction has assigned
     * this field.
     */
    private static ContactlessResult result = null;
    /**
     * Set by initBillingKey from the static initializer. decodeText XORs every decoded value with
     * a mask derived from it, so it must be set before any decoding.
     */
    private static long billingKey;

    /**
     * Turns the thin client's final-status string into a TtpOutcome. A status the map does not
     * hold yields null rather than a default outcome.
     */
    private static HashMap<String, TtpOutcome> responseMap = new ResponseMap();


    /**
     * Keys are the CVM strings the thin client leaves in Transaction.cvm. The mapped enum's byte
     * value becomes the single value byte of the DF03 TLV built in performTransaction.
     */
    private static HashMap<String, TtpCVMKernelOutcome> cvmResultMap = new HashMap<String, TtpCVMKernelOutcome>() {
        {
            put("CVMNotRequired", TtpCVMKernelOutcome.CVM_NOT_REQUIRED);
            put("CVMSignature", TtpCVMKernelOutcome.SIGNATURE);
            put("CVMOnlinePIN", TtpCVMKernelOutcome.ONLINE_PIN);
            put("CVMDeclined", TtpCVMKernelOutcome.CVM_DECLINED);
        }
    };

    static {
        // Runs before the rest of the initializer and before any constructor, so billingKey is
        // already set when decodeText first runs.
        initBillingKey();
        int next = stateBase + 71;
        stateSlot = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Static bridge that lets the inner reader read the transceiver field of the kernel it was
     * created for. It returns whatever performTransaction last stored there.
     */
    static NfcTransceiver nfcTransceiverOf(ContactlessKernel kernel) {
        int i = 2 % 2;
        int next = stateCounter + 79;
        int index = next % 128;
        stateIndex = index;
        int parity = next % 2;
        NfcTransceiver transceiver = kernel.nfcTransceiver;
        if (parity == 0) {
            throw null;
        }
        index += 119;
        stateCounter = index % 128;
        if (index % 2 != 0) {
            int crash = 33 / 0;
        }
        return transceiver;
    }

    /**
     * Gives the inner reader the shared static result; it is null until the first
     * performTransaction call.
     */
    static ContactlessResult currentResult() {
        int i = 2 % 2;
        int counter = stateCounter;
        int next = counter + 13;
        stateIndex = next % 128;
        int parity = next % 2;
        ContactlessResult current = result;
        int after = counter + 117;
        stateIndex = after % 128;
        int afterParity = after % 2;
        return current;
    }

    // Decodes an encoded name through the reflective cipher helpers.
    private static void decodeText(int seed, String encoded, Object[] out) {
        // Turns each input char into a long through a cached reflective method, masking it with
        // billingKey, then copies the values back into chars and writes the string to out[0].
        // After each char a second reflective method advances the shared DecoderState.
        try {
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            DecoderState state = new DecoderState();
            state.seed = seed;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            Throwable failure;
            while (true) {
                // Reached once every char has been turned into a value; the loop below turns the
                // values back into chars and advances the state again for each.
                if (state.index >= chars.length) {
                    char[] decoded = new char[length];
                    state.index = 0;
                    while (true) {
                        if (state.index >= chars.length) {
                            out[0] = new String(decoded);
                            return;
                        }
                        decoded[state.index] = (char) (int) values[state.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // ReflectionCache.get returns null until the method is resolved, and
                            // only then is the resolve call made. The same pattern guards every
                            // reflective call in this file.
                            Object method = ReflectionCache.get(1742220785);
                            if (method == null) {
                                int first = 32 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                char marker = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                method = ReflectionCache.resolve(first, marker,
                                        24760 - (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1), -823960760, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Any failure ends both loops. The code below rethrows the failure's
                            // cause when one exists, so the error from inside the invoked method
                            // surfaces rather than its reflective wrapper.
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                int position = state.index;
                char current = chars[state.index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) current;
                    Object method = ReflectionCache.get(1725445333);
                    if (method == null) {
                        method = ReflectionCache.resolve(Gravity.getAbsoluteGravity(0, 0) + 25,
                                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                18632 - (ViewConfiguration.getScrollDefaultDelay() >> 16), -807189908, false, "",
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // The mask is the fixed constant XOR billingKey, so the same seed and input always
                // give the same output for the lifetime of the process.
                values[position] = longValue ^ (billingKey ^ 0xa97b6a947f797e3L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectionCache.get(1742220785);
                    if (method == null) {
                        method = ReflectionCache.resolve((ViewConfiguration.getScrollBarSize() >> 8) + 32,
                                (char) (-1 - ImageFormat.getBitsPerPixel(0)), Color.rgb(0, 0, 0) + 16801976, -823960760,
                                false, "", new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Only reached when a reflective call failed, since the success path returns from
            // inside the loop.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // The throws clause holds no checked exceptions, so sneakyThrow passes checked ones on
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Private, so the only way in is getInstance(Context). It sets the shared static context and
     * thin client, then records the kernel version under tag DF02.
     */
    private ContactlessKernel(final Context context) {

        this.context = context;
        try
        {
            VACThinClient.getInstance().init(context, "", "", null);
            this.kernelInfoData = new HashMap<>();
            // Utils.shortToString(0xDF02) forms the map key; getKernelData exposes this entry to
            // callers.
            kernelInfoData.put(Utils.shortToString((short) 0xDF02), Version.getVersion());

        } catch (Exception e) {
            // When thin-client setup fails, a no-argument Throwable method whose name comes from
            // decodeText is invoked on the caught exception. The constructor then returns
            // normally, so the kernel can exist with kernelInfoData still null.
            try {
                int seed = MotionEvent.axisFromString("") + 44018;
                Object[] out = new Object[1];
                decodeText(seed, "", out);
                Throwable.class.getMethod((String) out[0]).invoke(e);
            } catch (Throwable thrown) {
                // The cause of the reflective wrapper is rethrown so the original error from the
                // invoked method propagates unchecked.
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(thrown);
            }
        }

    }

    /**
     * Returns the live static map, not a copy, so changes a caller makes are visible to later
     * calls.
     */
    public HashMap<String, byte[]> getKernelData() {
        int i = 2 % 2;
        int counter = stateCounter;
        int next = counter + 9;
        stateIndex = next % 128;
        int parity = next % 2;
        HashMap<String, byte[]> data = kernelInfoData;
        int after = counter + 5;
        stateIndex = after % 128;
        int afterParity = after % 2;
        return data;
    }

    /**
     * Builds the kernel on the first call only. Later calls return the existing instance and
     * ignore their context argument.
     */
    public static ContactlessKernel getInstance(Context context) {
        int i = 2 % 2;
        int next = stateIndex + 23;
        stateCounter = next % 128;
        int parity = next % 2;
        if (contactlessKernel == null) {
            contactlessKernel = new ContactlessKernel(context);
            int after = stateCounter + 45;
            stateIndex = after % 128;
            int afterParity = after % 2;
        }
        return contactlessKernel;
    }

    /**
     * Does not create the kernel; it returns null if getInstance(Context) has not run yet.
     */
    public static ContactlessKernel getInstance() {
        int i = 2 % 2;
        int next = stateIndex + 109;
        int counter = stateCounter = next % 128;
        int parity = next % 2;
        ContactlessKernel instance = contactlessKernel;
        int after = counter + 41;
        stateIndex = after % 128;
        if (after % 2 == 0) {
            int crash = 53 / 0;
        }
        return instance;
    }

    /**
     * Marks the shared ContactlessResult as ABORTED, writing its own data back unchanged so the
     * data collected so far is kept.
     */
    private ContactlessResult setTerminate() {
        int i = 2 % 2;
        int next = stateCounter + 43;
        stateIndex = next % 128;
        int parity = next % 2;
        ContactlessResult contactlessResult = ContactlessResult.getInstance();
        HashMap<String, byte[]> data = contactlessResult.getData();
        contactlessResult.setFinalOutcome(TtpOutcome.ABORTED);
        contactlessResult.setData(data);
        int after = stateCounter + 43;
        stateIndex = after % 128;
        int afterParity = after % 2;
        return contactlessResult;
    }

    public ContactlessResult performTransaction(NfcTransceiver nxtService, ContactlessConfiguration contactlessConfiguration) {
        int i = 2 % 2;
        // clear in existing infos
        VACThinClient.getInstance().clearInternalData();
        // Must be stored before startTransaction, because KernelEmvReader reads this field for
        // every card check and every APDU during the transaction.
        nfcTransceiver = nxtService;
        com.pelvinex.vac.tc.emvconverter.Transaction transaction;

        // Reads terminal data and CA keys from the ContactlessConfiguration singleton; the
        // contactlessConfiguration parameter is not read here.
        HashMap<String, byte[]> terminalData = ContactlessConfiguration.getInstance().getTerminalData();
        List CAKeys = ContactlessConfiguration.getInstance().getCAKeys();


        // Clears the shared result so APDU logs and data from an earlier transaction do not carry
        // into this one.
        result = ContactlessResult.getInstance();
        result.clear();
        try {
            transaction = new  com.pelvinex.vac.tc.emvconverter.Transaction();
            // The amount is tag 9F02 rendered as a hex string. For example, BCD bytes 00 00 00 00
            // 10 00 become "000000001000".
            transaction.amount = Utils.getHexString(terminalData.get(Utils.shortToString((short) 0x9f02)));
            // Gives "Payment", "Refund" or null, as decided in getTransactionType.
            transaction.transactionType = getTransactionType(terminalData);
            String amount = transaction.amount;
            String transactionType = transaction.transactionType;
            // The byte argument only selects the package-private constructor; its value is not
            // read.
            transaction.emvReader = new KernelEmvReader((byte) 0);
            /**
             * Default the DF01 value when the terminal data lacks it.
             */
            if (terminalData.get(Utils.shortToString((short) 0xdf01)) == null) {
                // Six 0xFF bytes are put into the same terminal-data map that is handed to
                // startTransaction below.
                byte[] un = new byte[]{(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff};
                terminalData.put(Utils.shortToString((short) 0xdf01), un);
            }
            // The terminal data is copied into an ArrayMap for the thin client. The code then
            // reads cvm, resultTlv and finalStatus from the Transaction as soon as this call
            // returns.
            VACThinClient.getInstance().startTransaction(context, transaction, new KernelTransactionCallback((byte) 0), convertToArrayMap(terminalData), CAKeys);
            String cvmTag = Utils.shortToString((short) 0xDF03);
            byte[] cvm = null;
            if (transaction.cvm != null) {
                // For example, cvm "CVMOnlinePIN" maps to ONLINE_PIN, and its byte is wrapped as a
                // DF03 TLV. A string missing from cvmResultMap makes get return null, so getValue
                // throws; the catch below then marks the result ABORTED.
                cvm = Utils.toTlv(cvmTag, new byte[]{cvmResultMap.get(transaction.cvm).getValue()});
                int next = stateCounter + 15;
                stateIndex = next % 128;
                int parity = next % 2;
            } else {
                int next = stateIndex + 61;
                stateCounter = next % 128;
                if (next % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }
            // Put even when cvm is null, so a DF03 key is always present in resultTlv and holds
            // null when no CVM was reported.
            transaction.resultTlv.put(cvmTag, cvm);
            // DF01 is read again from the configuration singleton and copied into the result TLVs,
            // so the default above shows up in the output when none was configured.
            transaction.resultTlv.put(Utils.shortToString((short) 0xdf01), (byte[]) ContactlessConfiguration.getInstance().getTerminalData().get(Utils.shortToString((short) 0xdf01)));
            result.setData(transaction.resultTlv);
            // For example, "TRYAGAIN" becomes SELECTAGAIN and "TERMINATED" becomes ABORTED; an
            // unlisted status sets a null outcome.
            result.setFinalOutcome(responseMap.get(transaction.finalStatus));
        } catch (Exception e) {

            // The singleton is fetched again and set to ABORTED. Any data it was given before the
            // failure stays in it.
            result = ContactlessResult.getInstance();
            result.setFinalOutcome(TtpOutcome.ABORTED);
            try {
                int seed = 44017 - (KeyEvent.getMaxKeyCode() >> 16);
                Object[] out = new Object[1];
                decodeText(seed, "", out);
                // The exception is handed to a Throwable method named by decodeText. Failures of
                // that reflective call escape performTransaction as unchecked throws.
                Throwable.class.getMethod((String) out[0]).invoke(e);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(thrown);
            }
        }

        //Clear TC Data
        VACThinClient.getInstance().clearInternalData();
        // Always the shared singleton. A caller that keeps this reference will see it cleared and
        // refilled by the next transaction.
        return result;
    }

    /**
     * Reads the first byte of the transaction-type tag. Byte 0x00 gives "Payment", 0x20 (32) gives
     * "Refund", and any other value, a missing tag or an empty array gives null.
     */
    private String getTransactionType(HashMap<String, byte[]> terminalData) {
        int i = 2 % 2;
        int next = stateIndex + 77;
        stateCounter = next % 128;
        byte[] type;
        if (next % 2 != 0) {
            type = terminalData.get(Utils.shortToString((short) 0x7857));
        } else {
            type = terminalData.get(Utils.shortToString((short) 0x9C));
        }
        // Tries again with the leading zero trimmed from the key string, so terminal data keyed
        // either way is found.
        if (type == null) {
            int retry = stateIndex + 113;
            stateCounter = retry % 128;
            int retryParity = retry % 2;
            type = terminalData.get(Utils.trimLeadingZero(Utils.shortToString((short) 0x9C)));
            int after = stateIndex + 75;
            stateCounter = after % 128;
            int afterParity = after % 2;
        }
        // An empty array is treated like a missing tag; for example, type {0x20} returns "Refund".
        if (type != null && type.length > 0) {
            byte value = type[0];
            if (value != 0) {
                if (value != 32) {
                    return null;
                }
                return "Refund";
            }
            return "Payment";
        }
        int missing = stateCounter + 121;
        stateIndex = missing % 128;
        int missingParity = missing % 2;
        return null;
    }

    /**
     * Copies each entry into a new ArrayMap. Keys and byte arrays are shared by reference, so
     * startTransaction sees the same arrays the configuration holds.
     */
    private ArrayMap<Object, Object> convertToArrayMap(HashMap<String, byte[]> terminalData) {
        int i = 2 % 2;
        ArrayMap<Object, Object> mapData = new ArrayMap<>();
        for (Map.Entry<String, byte[]> entry : terminalData.entrySet()) {
            mapData.put(entry.getKey(), entry.getValue());
            int next = stateCounter + 115;
            stateIndex = next % 128;
            int parity = next % 2;
        }
        int after = stateIndex + 93;
        stateCounter = after % 128;
        int afterParity = after % 2;
        return mapData;
    }

    /**
     * Called from the static initializer; decodeText depends on this value being set.
     */
    static void initBillingKey() {
        billingKey = 4149409224804015215L;
    }

    /**
     * The unchecked cast is erased at runtime, so any Throwable, checked or not, is rethrown
     * unchanged. The RuntimeException return type lets callers write throw sneakyThrow(x) to end a
     * branch.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Inner class, so each reader is bound to the kernel that built it and reaches its transceiver
     * through nfcTransceiverOf. Thin-client card checks and APDUs pass through here.
     */
    final class KernelEmvReader extends EmvReader {
        private static int readerIndex = 1;
        private static int readerCounter;
        private ContactlessKernel kernel;

        KernelEmvReader(byte b) {
            // The byte argument only selects this constructor; it delegates to the private one.
            this();
        }

        private KernelEmvReader() {
            // Captures the enclosing kernel, whose transceiver field performTransaction set before
            // starting the transaction.
            this.kernel = ContactlessKernel.this;
        }

        @Override
        public final boolean isCardPresent() {
            int i = 2 % 2;
            int next = readerCounter + 85;
            readerIndex = next % 128;
            int parity = next % 2;
            // Card presence is whatever the current transceiver reports; nothing is cached here.
            NfcTransceiver transceiver = ContactlessKernel.nfcTransceiverOf(this.kernel);
            if (parity == 0) {
                transceiver.isCardPresent();
                throw null;
            }
            boolean isCardPresent = transceiver.isCardPresent();
            int after = readerIndex + 75;
            readerCounter = after % 128;
            if (after % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return isCardPresent;
        }

        @Override
        public final byte[] sendAndReceive(byte[] data) throws Exception {
            int i = 2 % 2;
            int next = readerIndex + 25;
            readerCounter = next % 128;
            if (next % 2 != 0) {
                ContactlessKernel.currentResult().setLastCommand(data);
                byte[] rapdu = ContactlessKernel.nfcTransceiverOf(this.kernel).transceive(data);
                ContactlessKernel.currentResult().setLastSW(rapdu);
                int crash = 76 / 0;
                return rapdu;
            }
            // The command is logged before sending and the full response after, so after an
            // exception from transceive the result holds the failed command but the previous
            // response.
            ContactlessKernel.currentResult().setLastCommand(data);
            // Any exception from transceive propagates to the thin client through the throws
            // clause.
            byte[] transceive = ContactlessKernel.nfcTransceiverOf(this.kernel).transceive(data);
            ContactlessKernel.currentResult().setLastSW(transceive);
            return transceive;
        }

        @Override
        public final int getActiveInterface() {
            int i = 2 % 2;
            int next = readerCounter + 47;
            readerIndex = next % 128;
            int parity = next % 2;
            // The active interface reported to the thin client is 1, no matter what state the
            // transceiver is in.
            return 1;
        }

        @Override
        public final int getInterfaceType() {
            int i = 2 % 2;
            int next = readerCounter + 69;
            readerIndex = next % 128;
            if (next % 2 == 0) {
                return 0;
            }
            return 1;
        }

        @Override
        public final void stop() {
            int i = 2 % 2;
            int next = readerCounter + 41;
            readerIndex = next % 128;
            if (next % 2 == 0) {
                int crash = 17 / 0;
            }
        }

        @Override
        public final boolean start() {
            int i = 2 % 2;
            int next = readerCounter + 45;
            int index = readerIndex = next % 128;
            int parity = next % 2;
            int after = index + 41;
            readerCounter = after % 128;
            int afterParity = after % 2;
            return true;
        }

        @Override
        public final void sendCancel() {
            int i = 2 % 2;
            int next = readerCounter + 67;
            readerIndex = next % 128;
            if (next % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }

        @Override
        public final void updateActivity(Activity activity) {
            int i = 2 % 2;
            int next = readerCounter + 105;
            readerIndex = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
        }
    }

    /**
     * Callback handed to startTransaction. Its methods only advance counters, and the outcome is
     * taken from the Transaction fields after startTransaction returns.
     */
    public final class KernelTransactionCallback implements VACThinClient.TransactionCallback {
        public static int cachedUptime;
        private static int pendingResults = 1;
        private static int pendingEvents;
        public static int uptimeCallCount;
        private ContactlessKernel kernel;

        private KernelTransactionCallback() {
            // Binds the enclosing kernel; none of the callback methods read it.
            this.kernel = ContactlessKernel.this;

        }

        KernelTransactionCallback(byte b) {
            // The byte argument only selects this constructor; it delegates to the private one.
            this();
        }


        @Override
        public final void onCVM(int status, com.pelvinex.vac.tc.emvconverter.Transaction tx) {
            int i = 2 % 2;
            int next = pendingResults + 23;
            pendingEvents = next % 128;
            int parity = next % 2;
        }

        @Override
        public final void onProgress(int status, com.pelvinex.vac.tc.emvconverter.Transaction tx) {
            int i = 2 % 2;
            int next = pendingResults + 87;
            pendingEvents = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        }

        @Override
        public final void onComplete(int status, com.pelvinex.vac.tc.emvconverter.Transaction tx) {
            int i = 2 % 2;
            int next = pendingEvents + 5;
            pendingResults = next % 128;
            if (next % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }

        @Override
        public final void onFailure(int status, com.pelvinex.vac.tc.emvconverter.Transaction tx) {
            int i = 2 % 2;
            int next = pendingResults + 43;
            pendingEvents = next % 128;
            int parity = next % 2;
        }


        /**
         * Refreshes the cached uptime only when the call count is a multiple of 6468361. Call 0
         * reads the clock, calls 1 through 6468360 return that value, and call 6468361 reads it
         * again. The int cast wraps once uptime passes Integer.MAX_VALUE milliseconds.
         */
        public static int currentUptime() {
            int count = uptimeCallCount;
            int remainder = count % 6468361;
            uptimeCallCount = count + 1;
            if (remainder != 0)
            {
                return cachedUptime;
            }
            return cachedUptime = (int) SystemClock.uptimeMillis();

        }

    }

    /**
     * Holds the five status strings the thin client can report, filled by the constructor.
     * TERMINATED maps to ABORTED and TRYAGAIN to SELECTAGAIN.
     */
    static final class ResponseMap extends HashMap<String, TtpOutcome> {
     public static int connectedCount;
     private static long connectKey;
     public static int connectCount;

     static {
      // Sets connectKey before decodeString can be called.
      initConnectKey();
     }

     ResponseMap() {
      put("COMPLETED", TtpOutcome.COMPLETED);
      put("TERMINATED", TtpOutcome.ABORTED);
      put("DECLINED", TtpOutcome.DECLINED);
      put("TRYAGAIN", TtpOutcome.SELECTAGAIN);
      put("TRYNEXT", TtpOutcome.TRYNEXT);
     }

        /**
         * CharCursor.expand builds a buffer whose first four chars act as a header. Each later
         * char is XORed with header char position % 4 and passed with its offset and connectKey to
         * a reflective method that returns the output char. The string is the buffer after the
         * header.
         */
        private static void decodeString(int seed, String encoded, Object[] out) {
            try {
                char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
                CharCursor state = new CharCursor();
                char[] decoded = CharCursor.expand(connectKey ^ 0xB0A05FCF0E19D30CL, chars, seed);

                // Initialize position
                state.position = 4;

                // Decrypt each character
                while (state.position < decoded.length) {
                    // Offset counts from zero at the first char after the four-char header.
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
                        // Unwrapping the cause here means the outer catch sees the invoked
                        // method's own error.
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

     /**
      * Called from the static initializer; decodeString depends on this value.
      */
     static void initConnectKey() {
      connectKey = 6409280102761843096L;
     }

        /**
         * Same counting cache as currentUptime, with a period of 5383129. On call 0 and every
         * multiple of the period it makes a new Random and stores the Integer returned by a
         * no-argument method named by decodeString. Other calls return the stored value.
         */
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
                    // The seed is 1 minus the sign of AudioTrack.getMaxVolume().
                    int param = 1 - ((audioTrackMax > 0.0f) ? 1 : (audioTrackMax == 0.0f) ? 0 : -1);
                    String methodName = "";
                    Object[] reflectedParams = new Object[1];
                    decodeString(param, methodName, reflectedParams);
                    Method targetMethod = Random.class.getMethod((String) reflectedParams[0]);
                    result = (Integer) targetMethod.invoke(ref);
                } catch (Throwable t) {
                    // Reflective failures are unwrapped to their cause and rethrown unchecked by
                    // the outer catch.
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

        /**
         * Same erased-cast rethrow as the outer class's sneakyThrow, so decodeString and
         * nextRandomValue can rethrow checked exceptions.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }
}

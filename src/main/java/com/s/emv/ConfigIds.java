/*
 * Builds a static table, once at class load, that maps integer ids to ConnectionConfig
 * definitions, and serves it through get and all. Most ids are card or terminal data tags whose
 * bytes are read as one big-endian number; a block of negative ids holds reader-side values. Each
 * definition carries its id, a display name, a format string, a list of ids of enclosing template
 * entries, a source (CARD or TERMINAL) and a list of usages. The static block calls initTables
 * first, so that the characters and key for decodeString exist, then fills the map, decoding one
 * name along the way. After class initialization the code here only reads the map.
 */
package com.s.emv;

import android.text.TextUtils;
import android.view.View;

import com.s.cipher.DecodeContext;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Static holder for the tag table. The private constructor keeps other classes from creating
 * instances, and both public entry points, get and all, are static, so no instance is ever needed.
 */
public class ConfigIds {

    /**
     * Holds its default of 0 in the shown code. It feeds the parity arithmetic in get and at the
     * end of the static block, so changing its value changes which branches those blocks take.
     */
    private static int counter;
    /**
     * Multiplier mixed into each decoded character by decodeString. It is assigned only in
     * initTables, which must therefore run before any decode.
     */
    private static long key;
    /**
     * The id-to-definition table. Keys are autoboxed Integers, and Integer.equals compares values,
     * so get(int) matches the int literals used in the static block, negative ones included. A
     * second put for an id already present would quietly replace the earlier definition, because
     * HashMap keeps one value per key.
     */
    private static HashMap<Integer, ConnectionConfig> configs;
    /**
     * Source characters for decodeString. It is filled by initTables and read at positions offset
     * through offset + length - 1, so those positions must stay inside its 13 elements.
     */
    private static char[] scrambled;
    /**
     * Set to 1 by its initializer, which runs before the static block because it comes first in
     * the text. get and the end of the static block overwrite it with a value reduced modulo 128.
     * With counter at 0, those writes give 51 in get and 5 at class load.
     */
    private static int guardState = 1;

    /**
     * Private, so ConfigIds cannot be created from other classes; everything callers need is
     * static.
     */
    private ConfigIds() {
    }

    /**
     * Returns the definition stored for id, or null when the table has no such key, because
     * HashMap.get returns null for an absent key. Callers must check for null, for instance when
     * an id built from tag bytes is not listed below. The lookup takes constant time on average
     * and does not change the table.
     */
    public static ConnectionConfig get(int id) {
        int unusedMod = 2 % 2;
        // With counter at 0, i is 51, so guardState becomes 51 % 128 = 51 and parity becomes 51 %
        // 2 = 1.
        int i = counter + 51;
        guardState = i % 128;
        int parity = i % 2;
        // The id is boxed to an Integer for the lookup. The result is fetched before the parity
        // test, and with parity at 1 as worked out above, execution goes straight on to the
        // return.
        ConnectionConfig result = configs.get(id);
        // Integrity trap: counter is never assigned, so this branch is not taken.
        if (parity == 0) {
            ((ConfigIds) null).superHashCode();
            throw null;
        }
        // May be null, and no fallback definition is substituted, so a missing id shows up at the
        // caller.
        return result;
    }

    /** Every definition in the table. */
    public static Collection<ConnectionConfig> all() {
        // Returns HashMap's live values view, not a copy. Iteration follows the hash buckets, not
        // the order of the puts in the static block. Removing through the view or its iterator
        // deletes that entry from the table, and every later get sees the change. The view does
        // not support adding.
        return configs.values();
    }

    /**
     * Rebuilds length characters starting at scrambled[offset] and passes the result back in
     * out[0], since the method returns void. Character i is scrambled[offset + i] XOR (i * key)
     * XOR salt, and the char cast keeps only the low 16 bits. Overflow in the 64-bit product i *
     * key does no harm, because only those low bits survive. offset + length must not exceed
     * scrambled.length, or the read throws ArrayIndexOutOfBoundsException. out must have at least
     * one slot.
     */
    private static void decodeString(int offset, int length, char salt, Object[] out) {
        // DecodeContext.index is a shared static used as this loop's cursor. Without the lock, two
        // concurrent decodes would advance each other's index and skip or overwrite chars. Any
        // other code that uses DecodeContext.index must hold the same lock.
        synchronized (DecodeContext.lock) {
            // Sized to length before the loop starts, so a negative length would throw
            // NegativeArraySizeException here, before the lock does any work.
            char[] chars = new char[length];
            // Reset under the lock, so each call starts at the first character wherever an earlier
            // decode left the shared cursor.
            DecodeContext.index = 0;
            while (DecodeContext.index < length) {
                // For i = 0 the key term is 0 * key = 0, so the first character is simply
                // scrambled[offset] XOR salt. From i = 1 onward the key term differs at each
                // position, so equal source characters at different positions decode differently.
                chars[DecodeContext.index] = (char) (
                        scrambled[DecodeContext.index + offset]
                                ^ DecodeContext.index * key
                                ^ salt);
                // The shared cursor advances inside the lock, which keeps the read position in
                // scrambled and the write position in chars in step for this call.
                DecodeContext.index++;
            }
            // Stored before the synchronized block ends. The caller reads out[0] on the same
            // thread after the call returns, so the result needs no further locking.
            out[0] = new String(chars);
        }
    }

    /**
     * Sets the two inputs that decodeString needs. The static block calls it first, even before
     * configs is created, which works because it touches only scrambled and key. The decode near
     * the end of the block then finds both ready. Calling it again just assigns the same values
     * again.
     */
    static void initTables() {
        // Encoded characters for the one tag name that is stored scrambled.
        scrambled = new char[]{'\u3c62', '\ua028', '\u04f5', '\ue8a9', '\u4d45', '\u3112', '\u95cb', '\u7a67', '\ude32',
                '\u42e7', '\u2698', '\u8b4f', '\u6f0f'};
        // Kept as a long, so i * key in decodeString is worked out in 64-bit arithmetic before the
        // char cast truncates it.
        key = 6016022472926272586L;
    }

    /**
     * Returns the identity-based Object.hashCode of this instance through super. As a private
     * instance method it needs a ConfigIds receiver, and calling it through a null reference
     * throws NullPointerException.
     */
    private int superHashCode() {
        return super.hashCode();
    }

    static {
        // Must come before the decodeString call further down, which reads scrambled and key. The
        // table entries above that call do not depend on it.
        initTables();
        // Created with the default capacity; the map rehashes as it grows while the entries below
        // are added. Insertion order is not kept, so the order of the puts does not matter.
        configs = new HashMap<Integer, ConnectionConfig>();
        // Keys are the tag bytes read as one big-endian number. Here 40705 is 0x9F01: the high
        // byte 0x9F (159) times 256 plus 0x01. The first constructor argument repeats the key;
        // keep the two equal when adding or changing an entry, because get finds a definition only
        // by the key. The format n6-11 gives a kind prefix and a minimum-maximum range separated
        // by a dash.
        configs.put(40705, new ConnectionConfig(
                40705,
                "Acquirer Identifier",
                "n6-11",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // In the card-data notation the format letters name the kind of value: n numeric, b
        // binary, an alphanumeric, ans alphanumeric with specials, cn compressed numeric. Here n12
        // is a fixed twelve-digit amount. Terminal amounts, dates and similar values carry
        // TRANSACTION_PARAMS and DATA_EXCHANGE in addition to DEFAULT.
        configs.put(40706, new ConnectionConfig(
                40706,
                "Amount, Authorized (Numeric)",
                "n12",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        // Same shape as the authorized amount above, only one id higher (0x9F03). The two amounts
        // have identical format, parents, source and usages.
        configs.put(40707, new ConnectionConfig(
                40707,
                "Amount, Other (Numeric)",
                "n12",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        // The parent list holds ids of other entries in this table: 112 (0x70) and 119 (0x77) are
        // the READ RECORD and Format 2 response templates defined further down. This card tag is
        // therefore listed as one that may appear inside either. A parent id must itself be a key
        // here, or get returns null for it.
        configs.put(40711, new ConnectionConfig(
                40711,
                "Application Usage Control",
                "b2",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // 40712 is 0x9F08, the card-side version number. Its reader-side counterpart directly
        // below is 0x9F09.
        configs.put(40712, new ConnectionConfig(
                40712,
                "Application Version Number (Card)",
                "b2",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // Same format as the card version above, but sourced from TERMINAL. Like the other
        // terminal entries it has an empty parent list and only the DEFAULT usage.
        configs.put(40713, new ConnectionConfig(
                40713,
                "Application Version Number (Reader)",
                "b2",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // 48908 is 0xBF0C: 0xBF (191) times 256 plus 0x0C (12). Its parent 165 (0xA5) is the
        // proprietary FCI template entry further down. This id is itself named as a parent by Log
        // Entry, Application Capabilities Information, DS ID and Third Party Data, so changing the
        // key here would leave those references unresolved.
        configs.put(48908, new ConnectionConfig(
                48908,
                "File Control Information Issuer Discretionary Data",
                "b0-220",
                Arrays.asList(165),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // The three issuer action codes take consecutive ids 40717 to 40719 (0x9F0D to 0x9F0F).
        // Each is a fixed five-byte binary field found in either response template.
        configs.put(40717, new ConnectionConfig(
                40717,
                "Issuer Action Code - Default",
                "b5",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(40718, new ConnectionConfig(
                40718,
                "Issuer Action Code - Denial",
                "b5",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(40719, new ConnectionConfig(
                40719,
                "Issuer Action Code - Online",
                "b5",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // Only 119 is listed as a parent, not 112, so this tag is tied to the Format 2 response
        // template alone. Its format b0-32 allows up to 32 bytes, zero included.
        configs.put(40720, new ConnectionConfig(
                40720,
                "Issuer Application Data",
                "b0-32",
                Arrays.asList(119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // Sits inside the proprietary FCI template (165) and uses the two-digit numeric format n2.
        configs.put(40721, new ConnectionConfig(
                40721,
                "Issuer Code Table Index",
                "n2",
                Arrays.asList(165),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // 165 alone is its parent. ans0-16 allows from zero up to sixteen characters of the ans
        // kind.
        configs.put(40722, new ConnectionConfig(
                40722,
                "Application Preferred Name",
                "ans0-16",
                Arrays.asList(165),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // The terminal-supplied merchant and terminal identity values from here through 40734
        // share one shape: empty parent list, TERMINAL source and only the DEFAULT usage. They
        // differ only in id, name and format.
        configs.put(40725, new ConnectionConfig(
                40725,
                "Merchant Category Code",
                "n4",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(40726, new ConnectionConfig(
                40726,
                "Merchant Identifier",
                "ans15",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // n4 is a four-digit numeric field, the same format the currency and country codes use
        // further down.
        configs.put(40730, new ConnectionConfig(
                40730,
                "Terminal Country Code",
                "n4",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // an8 is a fixed eight-character alphanumeric field. The interface device serial number at
        // 40734 uses the same format.
        configs.put(40732, new ConnectionConfig(
                40732,
                "Terminal Identification",
                "an8",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // A fixed eight-byte binary value that the terminal supplies. It has no parent template
        // because the card does not send it.
        configs.put(40733, new ConnectionConfig(
                40733,
                "Terminal Risk Management Data",
                "b8",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(40734, new ConnectionConfig(
                40734,
                "Interface Device Serial Number",
                "an8",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // Unlike the Track 1 Data entry at 86, which lists only 112, this discretionary data lists
        // both response templates as parents.
        configs.put(40735, new ConnectionConfig(
                40735,
                "Track 1 Discretionary Data",
                "ans0-54",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // cn0-32 is a compressed numeric field of up to 32, its length bound written as in the
        // other range formats.
        configs.put(40736, new ConnectionConfig(
                40736,
                "Track 2 Discretionary Data",
                "cn0-32",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // Transaction Time, like Transaction Date (154) and Transaction Type (156) further down,
        // is a terminal value marked for TRANSACTION_PARAMS and DATA_EXCHANGE as well as DEFAULT.
        configs.put(40737, new ConnectionConfig(
                40737,
                "Transaction Time",
                "n6",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        // 24356 is 0x5F24: 0x5F (95) times 256 plus 0x24 (36). All ids whose first byte is 0x5F
        // fall between 24320 and 24575, below the 0x9F ids, which start at 40704.
        configs.put(24356, new ConnectionConfig(
                24356,
                "Application Expiration Date",
                "n6",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // an29 is a fixed 29-character alphanumeric field, read from either response template.
        configs.put(40740, new ConnectionConfig(
                40740,
                "Payment Account Reference",
                "an29",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(24357, new ConnectionConfig(
                24357,
                "Application Effective Date",
                "n6",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // Only the Format 2 template (119) is listed as a parent, as for the other values produced
        // by the card's cryptogram response just below.
        configs.put(40742, new ConnectionConfig(
                40742,
                "Application Cryptogram",
                "b8",
                Arrays.asList(119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // A single binary byte, with the same parent and usages as the cryptogram above it.
        configs.put(40743, new ConnectionConfig(
                40743,
                "Cryptogram Information Data",
                "b1",
                Arrays.asList(119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(24360, new ConnectionConfig(
                24360,
                "Issuer Country Code",
                "n4",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // The currency code is terminal-supplied and carries TRANSACTION_PARAMS and DATA_EXCHANGE.
        // The currency exponent at 24374 follows the same pattern.
        configs.put(24362, new ConnectionConfig(
                24362,
                "Transaction Currency Code",
                "n4",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        // an2-8 allows two to eight alphanumeric characters. The parent 165 places it in the
        // proprietary FCI template.
        configs.put(24365, new ConnectionConfig(
                24365,
                "Language Preference",
                "an2-8",
                Arrays.asList(165),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(24368, new ConnectionConfig(
                24368,
                "Service Code",
                "n4",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // Format strings are passed on exactly as written. A colon form appears here and at 40775
        // (b1:3) and in the DS Summary entries (b8:16), while most ranges use a dash. Both
        // notations occur in this table.
        configs.put(40754, new ConnectionConfig(
                40754,
                "Issuer Public Key Exponent",
                "b1:3",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // The terminal capabilities (0x9F33) and CVM results (0x9F34) below are fixed three-byte
        // terminal values with DEFAULT usage only.
        configs.put(40755, new ConnectionConfig(
                40755,
                "Terminal Capabilities",
                "b3",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(40756, new ConnectionConfig(
                40756,
                "CVM Results",
                "b3",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // 24372 is 0x5F34. A two-digit numeric value the card supplies in either response
        // template.
        configs.put(24372, new ConnectionConfig(
                24372,
                "Application PAN Sequence Number",
                "n2",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(40757, new ConnectionConfig(
                40757,
                "Terminal Type",
                "n2",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(24374, new ConnectionConfig(
                24374,
                "Transaction Currency Exponent",
                "n2",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        // A two-byte binary counter that appears only in the Format 2 template (119).
        configs.put(40758, new ConnectionConfig(
                40758,
                "Application Transaction Counter",
                "b2",
                Arrays.asList(119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // A four-byte terminal value. The numeric variant at 40810 further down uses n8 instead.
        configs.put(40759, new ConnectionConfig(
                40759,
                "Unpredictable Number",
                "b4",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // PDOL sits in the proprietary FCI template (165), with up to 240 bytes. The PDOL_VALUES
        // entry near the end shares the b0-240 bound.
        configs.put(40760, new ConnectionConfig(
                40760,
                "PDOL",
                "b0-240",
                Arrays.asList(165),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // 40768 is 0x9F40, a fixed five-byte terminal value.
        configs.put(40768, new ConnectionConfig(
                40768,
                "Additional Terminal Capabilities",
                "b5",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(40770, new ConnectionConfig(
                40770,
                "Application Currency Code",
                "n4",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(40772, new ConnectionConfig(
                40772,
                "Application Currency Exponent",
                "n2",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // The certificate and remainder entries here and at 144 and 146 all list both response
        // templates. Their maximum lengths differ: 248 for certificates, 255 for remainders.
        configs.put(40774, new ConnectionConfig(
                40774,
                "ICC Public Key Certificate",
                "b0-248",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(40775, new ConnectionConfig(
                40775,
                "ICC Public Key Exponent",
                "b1:3",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(40776, new ConnectionConfig(
                40776,
                "ICC Public Key Remainder",
                "b0-255",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // b0-250 is the same bound used by CDOL1, DSDOL, UDOL and the FCI template.
        configs.put(40778, new ConnectionConfig(
                40778,
                "Static Data Authentication Tag List",
                "b0-250",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // 57163 is 0xDF4B: 0xDF (223) times 256 plus 0x4B (75). Ids whose first byte is 0xDF lie
        // between 57088 and 57343.
        configs.put(57163, new ConnectionConfig(
                57163,
                "POS Cardholder Interaction Information",
                "b3",
                Arrays.asList(119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(40779, new ConnectionConfig(
                40779,
                "Signed Dynamic Application Data",
                "b0-255",
                Arrays.asList(119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // Card-sourced, yet with an empty parent list, unlike the card entries just around it.
        // b2-8 requires at least two and at most eight bytes.
        configs.put(40780, new ConnectionConfig(
                40780,
                "ICC Dynamic Number",
                "b2-8",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // Its parent is 48908, the issuer discretionary data entry, not a response template, which
        // puts it one level deeper in the FCI nesting.
        configs.put(40781, new ConnectionConfig(
                40781,
                "Log Entry",
                "b2",
                Arrays.asList(48908),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(40782, new ConnectionConfig(
                40782,
                "Merchant Name and Location",
                "ans0-255",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // 80 is the one-byte tag 0x50; single-byte tags are stored as their plain byte value.
        // Parents 165 and 97 (0x61, the DIRECTORY_ENTRY entry at the end) let this label appear in
        // either template.
        configs.put(80, new ConnectionConfig(
                80,
                "Application Label",
                "ans0-16",
                Arrays.asList(165, 97),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // A twelve-digit numeric value supplied by the card with no parent template listed.
        configs.put(40784, new ConnectionConfig(
                40784,
                "Offline Accumulator Balance",
                "n12",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(40787, new ConnectionConfig(
                40787,
                "Transaction Category Code",
                "an1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        // Up to 160 bytes, found only in the Format 2 template. The terminal-side counterpart DS
        // ODS Term at 57187 has the same bound.
        configs.put(40788, new ConnectionConfig(
                40788,
                "DS ODS Card",
                "b0-160",
                Arrays.asList(119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // 86 is 0x56. Only the READ RECORD template (112) is its parent.
        configs.put(86, new ConnectionConfig(
                86,
                "Track 1 Data",
                "ans0-76",
                Arrays.asList(112),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // 24407 is 0x5F57, a terminal-supplied two-digit value that also carries
        // TRANSACTION_PARAMS and DATA_EXCHANGE.
        configs.put(24407, new ConnectionConfig(
                24407,
                "Account Type",
                "n2",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        // 87 is 0x57, a binary field of up to 19 bytes found in either response template.
        configs.put(87, new ConnectionConfig(
                87,
                "Track 2 Equivalent Data",
                "b0-19",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // 90 is 0x5A, compressed numeric up to a length bound of 20.
        configs.put(90, new ConnectionConfig(
                90,
                "Application PAN",
                "cn0-20",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // Parent 112 only; its bound matches the other object lists at b0-250.
        configs.put(40795, new ConnectionConfig(
                40795,
                "DSDOL",
                "b0-250",
                Arrays.asList(112),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // A terminal value marked for transaction parameters and data exchange, even though its
        // name matches card-side DS entries nearby.
        configs.put(40796, new ConnectionConfig(
                40796,
                "DS Requested Operator ID",
                "b8",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        configs.put(40797, new ConnectionConfig(
                40797,
                "Application Capabilities Information",
                "b3",
                Arrays.asList(48908),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // n16-22 requires sixteen to twenty-two digits. Its parent is 48908, like Log Entry.
        configs.put(40798, new ConnectionConfig(
                40798,
                "DS ID",
                "n16-22",
                Arrays.asList(48908),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(40799, new ConnectionConfig(
                40799,
                "DS Slot Availability",
                "b1",
                Arrays.asList(119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(40800, new ConnectionConfig(
                40800,
                "CVC3 (Track1)",
                "b2",
                Arrays.asList(119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // 57184 is 0xDF60. Three entries, 57184 to 57187, interleave with the 0x9F6x ids below but
        // differ in source or usage: all are TERMINAL, and all but DS Digest H carry
        // TRANSACTION_PARAMS and DATA_EXCHANGE.
        configs.put(57184, new ConnectionConfig(
                57184,
                "DS Input (Card)",
                "b8",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        configs.put(40801, new ConnectionConfig(
                40801,
                "CVC3 (Track2)",
                "b2",
                Arrays.asList(119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(57185, new ConnectionConfig(
                57185,
                "DS Digest H",
                "b8",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // The track 1 and track 2 mag-stripe values from here to 40807 list only 112 as a parent.
        // Track 1 values are six bytes, while their track 2 counterparts are two bytes or one
        // byte.
        configs.put(40802, new ConnectionConfig(
                40802,
                "PCVC3(Track1)",
                "b6",
                Arrays.asList(112),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(57186, new ConnectionConfig(
                57186,
                "DS ODS Info",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        configs.put(40803, new ConnectionConfig(
                40803,
                "PUNATC(Track1)",
                "b6",
                Arrays.asList(112),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(57187, new ConnectionConfig(
                57187,
                "DS ODS Term",
                "b0-160",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        configs.put(40804, new ConnectionConfig(
                40804,
                "NATC(Track1)",
                "b1",
                Arrays.asList(112),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(40805, new ConnectionConfig(
                40805,
                "PCVC3(Track2)",
                "b2",
                Arrays.asList(112),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(40806, new ConnectionConfig(
                40806,
                "PUNATC(Track2)",
                "b2",
                Arrays.asList(112),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(40807, new ConnectionConfig(
                40807,
                "NATC(Track2)",
                "b1",
                Arrays.asList(112),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // 40809 is 0x9F69: 40704 plus 0x69 (105).
        configs.put(40809, new ConnectionConfig(
                40809,
                "UDOL",
                "b0-250",
                Arrays.asList(112),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // An eight-digit numeric terminal value, the numeric form of the unpredictable number at
        // 40759.
        configs.put(40810, new ConnectionConfig(
                40810,
                "Unpredictable Number (Numeric)",
                "n8",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // 40811 is 0x9F6B. It has the same b0-19 format as the Track 2 Equivalent Data entry at 87
        // but lists only 112 as a parent.
        configs.put(40811, new ConnectionConfig(
                40811,
                "Track 2 Data",
                "b0-19",
                Arrays.asList(112),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(40813, new ConnectionConfig(
                40813,
                "Mag-stripe Application Version Number (Reader)",
                "b2",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // The only entry with three parents: 48908, 97 and 112. b5-32 requires at least five
        // bytes.
        configs.put(40814, new ConnectionConfig(
                40814,
                "Third Party Data",
                "b5-32",
                Arrays.asList(48908, 97, 112),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // 111 is 0x6F, the outermost template here, with no parent of its own. It is listed as the
        // parent of the DF Name (132) and the proprietary template (165).
        configs.put(111, new ConnectionConfig(
                111,
                "File Control Information Template",
                "b0-250",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(40815, new ConnectionConfig(
                40815,
                "DS Slot Management Control",
                "b1",
                Arrays.asList(119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // The ten envelopes 40816 to 40825 share one shape: card source, no parents, b1-192, and
        // CARD_RESPONSE listed before DEFAULT. Any code that depends on the order of the usage
        // list would treat these entries differently from the others.
        configs.put(40816, new ConnectionConfig(
                40816,
                "Protected Data Envelope 1",
                "b1-192",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD, Arrays.asList(ConnectionConfig.Usage.CARD_RESPONSE, ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        // 112 is 0x70. It has no parents, yet many card entries above and below list it as theirs.
        configs.put(112, new ConnectionConfig(
                112,
                "READ RECORD Response Message Template",
                "b0-253",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(40817, new ConnectionConfig(
                40817,
                "Protected Data Envelope 2",
                "b1-192",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD, Arrays.asList(ConnectionConfig.Usage.CARD_RESPONSE, ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        configs.put(40818, new ConnectionConfig(
                40818,
                "Protected Data Envelope 3",
                "b1-192",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD, Arrays.asList(ConnectionConfig.Usage.CARD_RESPONSE, ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        configs.put(40819, new ConnectionConfig(
                40819,
                "Protected Data Envelope 4",
                "b1-192",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD, Arrays.asList(ConnectionConfig.Usage.CARD_RESPONSE, ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        configs.put(40820, new ConnectionConfig(
                40820,
                "Protected Data Envelope 5",
                "b1-192",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD, Arrays.asList(ConnectionConfig.Usage.CARD_RESPONSE, ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        configs.put(40821, new ConnectionConfig(
                40821,
                "Unprotected Data Envelope 1",
                "b1-192",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD, Arrays.asList(ConnectionConfig.Usage.CARD_RESPONSE, ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        configs.put(40822, new ConnectionConfig(
                40822,
                "Unprotected Data Envelope 2",
                "b1-192",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD, Arrays.asList(ConnectionConfig.Usage.CARD_RESPONSE, ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        // 119 is 0x77, the other template most card entries list as a parent. b0-253 matches 112
        // and 128.
        configs.put(119, new ConnectionConfig(
                119,
                "Response Message Template Format 2",
                "b0-253",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(40823, new ConnectionConfig(
                40823,
                "Unprotected Data Envelope 3",
                "b1-192",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD, Arrays.asList(ConnectionConfig.Usage.CARD_RESPONSE, ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        configs.put(40824, new ConnectionConfig(
                40824,
                "Unprotected Data Envelope 4",
                "b1-192",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD, Arrays.asList(ConnectionConfig.Usage.CARD_RESPONSE, ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        configs.put(40825, new ConnectionConfig(
                40825,
                "Unprotected Data Envelope 5",
                "b1-192",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD, Arrays.asList(ConnectionConfig.Usage.CARD_RESPONSE, ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        // A fixed twenty-byte terminal value marked for transaction parameters and data exchange.
        configs.put(40828, new ConnectionConfig(
                40828,
                "Merchant Custom Data",
                "b20",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        // The DS Summary entries use the colon form b8:16, like the public key exponents. Only
        // this one lists a parent (119); DS Summary 2 and 3 further down list none.
        configs.put(40829, new ConnectionConfig(
                40829,
                "DS Summary 1",
                "b8:16",
                Arrays.asList(119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(40830, new ConnectionConfig(
                40830,
                "Mobile Support Indicator",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // A four-byte value in the Format 2 template, separate from the terminal's unpredictable
        // number at 40759.
        configs.put(40831, new ConnectionConfig(
                40831,
                "DS Unpredictable Number",
                "b4",
                Arrays.asList(119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // 128 is 0x80, the first response template format. No entry in this table names it as a
        // parent.
        configs.put(128, new ConnectionConfig(
                128,
                "Response Message Template Format 1",
                "b0-253",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // 130 is 0x82, two binary bytes found in the Format 2 template.
        configs.put(130, new ConnectionConfig(
                130,
                "Application Interchange Profile",
                "b2",
                Arrays.asList(119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // 132 is 0x84. Its parent 111 puts it directly in the outer FCI template, and b5-16
        // requires five to sixteen bytes.
        configs.put(132, new ConnectionConfig(
                132,
                "DF Name",
                "b5-16",
                Arrays.asList(111),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // 135 is 0x87. It shares its parent list (165, 97) with the Application Label at 80.
        configs.put(135, new ConnectionConfig(
                135,
                "Application Priority Indicator",
                "b1",
                Arrays.asList(165, 97),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // 140 is 0x8C. The matching CDOL1 Related Data entry, which the terminal builds, is
        // 14647559 further down.
        configs.put(140, new ConnectionConfig(
                140,
                "CDOL1",
                "b0-250",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // 142 is 0x8E. At least ten bytes are required, so this is the only entry in the table
        // with a minimum as high as ten.
        configs.put(142, new ConnectionConfig(
                142,
                "CVM List",
                "b10-250",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(143, new ConnectionConfig(
                143,
                "CA Public Key Index (Card)",
                "b1",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(144, new ConnectionConfig(
                144,
                "Issuer Public Key Certificate",
                "b0-248",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(146, new ConnectionConfig(
                146,
                "Issuer Public Key Remainder",
                "b0-255",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // 148 is 0x94, four to 248 bytes, found only in the Format 2 template. The ACTIVE_AFL
        // entry near the end shares the 248 bound.
        configs.put(148, new ConnectionConfig(
                148,
                "Application File Locator",
                "b4-248",
                Arrays.asList(119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // 149 is 0x95, a fixed five-byte value kept by the terminal.
        configs.put(149, new ConnectionConfig(
                149,
                "Terminal Verification Results",
                "b5",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // 40729 is 0x9F19. Placed out of numeric order, which has no effect because HashMap does
        // not keep insertion order.
        configs.put(40729, new ConnectionConfig(
                40729,
                "Token Requestor ID",
                "n11",
                Arrays.asList(112, 119),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(154, new ConnectionConfig(
                154,
                "Transaction Date",
                "n6",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        configs.put(156, new ConnectionConfig(
                156,
                "Transaction Type",
                "n2",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        // 165 is 0xA5. It sits inside 111 and is itself the parent of several FCI entries above,
        // such as the preferred name, language preference and PDOL.
        configs.put(165, new ConnectionConfig(
                165,
                "File Control Information Proprietary Template",
                "b0-240",
                Arrays.asList(111),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // Three-byte tags are read the same way: 14647583 is 0xDF811F, that is 0xDF (223) times
        // 65536 plus 0x81 (129) times 256 plus 0x1F (31). The 0xDF81 ids that follow count down
        // from here, with gaps.
        configs.put(14647583, new ConnectionConfig(
                14647583,
                "Security Capability",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647582, new ConnectionConfig(
                14647582,
                "Mag-stripe CVM Capability - CVM Required",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647579, new ConnectionConfig(
                14647579,
                "Kernel Configuration",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647578, new ConnectionConfig(
                14647578,
                "Default UDOL",
                "b3",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647577, new ConnectionConfig(
                14647577,
                "CVM Capability - No CVM Required",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647576, new ConnectionConfig(
                14647576,
                "CVM Capability - CVM Required",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647575, new ConnectionConfig(
                14647575,
                "Card Data Input Capability",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // b13 is a fixed thirteen-byte terminal value, and the Error Indication below it is six
        // bytes.
        configs.put(14647574, new ConnectionConfig(
                14647574,
                "User Interface Request Data",
                "b13",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647573, new ConnectionConfig(
                14647573,
                "Error Indication",
                "b6",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647572, new ConnectionConfig(
                14647572,
                "Reference Control Parameter",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // b0-65535 is the largest bound in the table, shared by lists such as Data Needed and the
        // tags-to-write entries.
        configs.put(14647570, new ConnectionConfig(
                14647570,
                "Tags To Read",
                "b0-65535",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        configs.put(14647569, new ConnectionConfig(
                14647569,
                "PDOL Related Data",
                "b0-255",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647568, new ConnectionConfig(
                14647568,
                "Proceed To First Write Flag",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        configs.put(14647567, new ConnectionConfig(
                14647567,
                "Pre-Gen AC Put Data Status",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647566, new ConnectionConfig(
                14647566,
                "Post-Gen AC Put Data Status",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647565, new ConnectionConfig(
                14647565,
                "DSVN Term",
                "b0-255",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647564, new ConnectionConfig(
                14647564,
                "Kernel ID",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647563, new ConnectionConfig(
                14647563,
                "DS Summary Status",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647562, new ConnectionConfig(
                14647562,
                "DS ODS Info For Reader",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        configs.put(14647561, new ConnectionConfig(
                14647561,
                "DS Input (Term)",
                "b8",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        configs.put(14647560, new ConnectionConfig(
                14647560,
                "DS AC Type",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        // 14648071 is 0xDF8307. The 0xDF83 ids from here hold the relay resistance values; some
        // are TERMINAL and some are CARD.
        configs.put(14648071, new ConnectionConfig(
                14648071,
                "RRP Counter",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647559, new ConnectionConfig(
                14647559,
                "CDOL1 Related Data",
                "b0-255",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647558, new ConnectionConfig(
                14647558,
                "Data Needed",
                "b0-65535",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14648070, new ConnectionConfig(
                14648070,
                "Measured Relay Resistance Processing Time",
                "b2",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // A three-byte tag sourced from the card with CARD_RESPONSE but no parent template. The
        // three entries below it follow the same pattern.
        configs.put(14648069, new ConnectionConfig(
                14648069,
                "Device Estimated Transmission Time For Relay Resistance R-APDU",
                "b2",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(14648068, new ConnectionConfig(
                14648068,
                "Max Time For Processing Relay Resistance APDU",
                "b2",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(14648067, new ConnectionConfig(
                14648067,
                "Min Time For Processing Relay Resistance APDU",
                "b2",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(14648066, new ConnectionConfig(
                14648066,
                "Device Relay Resistance Entropy",
                "b4",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // 14647554 is 0xDF8102, and DS Summary 2 below is 0xDF8101. Both are card-sourced with the
        // colon format b8:16.
        configs.put(14647554, new ConnectionConfig(
                14647554,
                "DS Summary 3",
                "b8:16",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        configs.put(14648065, new ConnectionConfig(
                14648065,
                "Terminal Relay Resistance Entropy",
                "b4",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647553, new ConnectionConfig(
                14647553,
                "DS Summary 2",
                "b8:16",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.CARD_RESPONSE)));
        // 14647607 is 0xDF8137. The relay resistance thresholds and times from here down to
        // 0xDF8132 are all fixed-size terminal values.
        configs.put(14647607, new ConnectionConfig(
                14647607,
                "Relay Resistance Transmission Time Mismatch Threshold",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647606, new ConnectionConfig(
                14647606,
                "Relay Resistance Accuracy Threshold",
                "b2",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647605, new ConnectionConfig(
                14647605,
                "Terminal Expected Transmission Time For Relay Resistance R-APDU",
                "b2",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647604, new ConnectionConfig(
                14647604,
                "Terminal Expected Transmission Time For Relay Resistance C-APDU",
                "b2",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647603, new ConnectionConfig(
                14647603,
                "Maximum Relay Resistance Grace Period",
                "b2",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647602, new ConnectionConfig(
                14647602,
                "Minimum Relay Resistance Grace Period",
                "b2",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647601, new ConnectionConfig(
                14647601,
                "Phone Message Table",
                "b0-255",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647600, new ConnectionConfig(
                14647600,
                "Hold Time Value",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // n6 is a six-digit numeric value, unlike the one-byte Hold Time Value above it.
        configs.put(14647597, new ConnectionConfig(
                14647597,
                "Message Hold Time",
                "n6",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647596, new ConnectionConfig(
                14647596,
                "Mag-stripe CVM Capability - No CVM Required",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // The two DD Card entries use TERMINAL source even though they describe track data; track
        // 2 is cn0-22 and track 1 is ans0-56.
        configs.put(14647595, new ConnectionConfig(
                14647595,
                "DD Card (Track2)",
                "cn0-22",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647594, new ConnectionConfig(
                14647594,
                "DD Card (Track1)",
                "ans0-56",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647593, new ConnectionConfig(
                14647593,
                "Outcome Parameter Set",
                "b8",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647592, new ConnectionConfig(
                14647592,
                "IDS Status",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647591, new ConnectionConfig(
                14647591,
                "Time Out Value",
                "b2",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // The reader limits here and at 14647587 to 14647589 are twelve-digit numeric terminal
        // amounts, the same format as the transaction amounts.
        configs.put(14647590, new ConnectionConfig(
                14647590,
                "Reader CVM Required Limit",
                "n12",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // 16744710 is 0xFF8106: 0xFF (255) times 65536 plus 0x81 times 256 plus 0x06. The 0xFF81
        // ids interleave with the 0xDF81 limits and action codes below.
        configs.put(16744710, new ConnectionConfig(
                16744710,
                "Discretionary Data",
                "b0-65535",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647589, new ConnectionConfig(
                14647589,
                "Reader Contactless Transaction Limit (On-device CVM)",
                "n12",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(16744709, new ConnectionConfig(
                16744709,
                "Data Record",
                "b0-65535",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647588, new ConnectionConfig(
                14647588,
                "Reader Contactless Transaction Limit (No On-device CVM)",
                "n12",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(16744708, new ConnectionConfig(
                16744708,
                "Data To Send",
                "b0-65535",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647587, new ConnectionConfig(
                14647587,
                "Reader Contactless Floor Limit",
                "n12",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // Both tags-to-write lists, this one and 16744706, carry TRANSACTION_PARAMS and
        // DATA_EXCHANGE; the TAGS_TO_WRITE_YET entries near the end carry only DEFAULT.
        configs.put(16744707, new ConnectionConfig(
                16744707,
                "Tags To Write After Gen AC",
                "b0-65535",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        // The terminal action codes 14647584 to 14647586 mirror the issuer action codes at 40717
        // to 40719 in format b5, but come from TERMINAL with no parents.
        configs.put(14647586, new ConnectionConfig(
                14647586,
                "Terminal Action Code - Online",
                "b5",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(16744706, new ConnectionConfig(
                16744706,
                "Tags To Write Before Gen AC",
                "b0-65535",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL, Arrays.asList(ConnectionConfig.Usage.DEFAULT, ConnectionConfig.Usage.TRANSACTION_PARAMS, ConnectionConfig.Usage.DATA_EXCHANGE)));
        configs.put(14647585, new ConnectionConfig(
                14647585,
                "Terminal Action Code - Denial",
                "b5",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(14647584, new ConnectionConfig(
                14647584,
                "Terminal Action Code - Default",
                "b5",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // -16777215 is 0xFF000001 as a 32-bit two's-complement int. These ids are negative in
        // Java, while every tag-derived key in the table is positive, so they cannot collide with
        // one. The sequence climbs by one, from -16777215 to -16777187.
        configs.put(-16777215, new ConnectionConfig(
                -16777215,
                "BRAND_IDENTIFIER",
                "b0-255",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777214, new ConnectionConfig(
                -16777214,
                "READER_CONTACTLESS_TRANSACTION_LIMIT",
                "n12",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777213, new ConnectionConfig(
                -16777213,
                "RELAY_RESISTANCE_SUPPORTED",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // 131 is 0x83, a one-byte tag placed among the negative ids. It has TERMINAL source
        // despite the template name.
        configs.put(131, new ConnectionConfig(
                131,
                "GPO_TEMPLATE",
                "b0-253",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777212, new ConnectionConfig(
                -16777212,
                "MAGSTRIPE_SUPPORTED",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777211, new ConnectionConfig(
                -16777211,
                "CDCVM_SUPPORTED",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // The only negative-id entry with CARD source, yet it has only the DEFAULT usage, not
        // CARD_RESPONSE.
        configs.put(-16777210, new ConnectionConfig(
                -16777210,
                "SELECT_FIRST",
                "b0-65535",
                Collections.emptyList(),
                ConnectionConfig.Source.CARD,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777209, new ConnectionConfig(
                -16777209,
                "AID",
                "b0-255",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777208, new ConnectionConfig(
                -16777208,
                "DIRECTORY_NAME",
                "b0-255",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // MeasureSpec.getSize masks off the two mode bits, so getSize(0) is 0 and decoding starts
        // at scrambled[0].
        int offset = View.MeasureSpec.getSize(0);
        // For any thread id below 4194304 (2 to the 22nd) the shift gives 0, so length is 13,
        // exactly scrambled.length.
        int length = (android.os.Process.myTid() >> 22) + 13;
        // Passed to decodeString as the per-string XOR term; the char cast keeps only its low 16
        // bits.
        char salt = (char) (TextUtils.indexOf("", '0', 0) + 15411);
        // A one-slot array that serves as decodeString's output parameter.
        Object[] out = new Object[1];
        // Runs while holding DecodeContext.lock, so initialization of this class waits if another
        // thread holds that lock.
        decodeString(offset, length, salt, out);
        // intern returns the pooled instance, so this name is the same object as any equal string
        // literal elsewhere in the program.
        String decodedName = ((String) out[0]).intern();
        // Uses the decoded name. Its b0-256 bound is one higher than the b0-255 entries around it.
        // Its usages are DEFAULT and TRANSACTION_PARAMS without DATA_EXCHANGE, the only entry in
        // the table listed that way.
        configs.put(-16777207, new ConnectionConfig(
                -16777207,
                decodedName,
                "b0-256",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(
                        ConnectionConfig.Usage.DEFAULT,
                        ConnectionConfig.Usage.TRANSACTION_PARAMS
                )
        ));
        // 40714 is 0x9F0A, a two-byte tag placed among the negative ids. It comes from TERMINAL,
        // with DEFAULT usage only.
        configs.put(40714, new ConnectionConfig(
                40714,
                "APP_SELECTION_REGISTERED_PROPRIETARY_DATA",
                "b0-255",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777206, new ConnectionConfig(
                -16777206,
                "TASK_STATUS",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777205, new ConnectionConfig(
                -16777205,
                "POWER_ON_RESPONSE",
                "b0-255",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777204, new ConnectionConfig(
                -16777204,
                "AC_TYPE",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777203, new ConnectionConfig(
                -16777203,
                "ACTIVE_AFL",
                "b0-248",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777202, new ConnectionConfig(
                -16777202,
                "TERMINAL_PROVIDED_DATA",
                "b0-255",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // 79 is 0x4F, a one-byte tag that is TERMINAL-sourced here.
        configs.put(79, new ConnectionConfig(
                79,
                "ADF_NAME",
                "b0-255",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777201, new ConnectionConfig(
                -16777201,
                "ACTIVE_TAG",
                "b0-220",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777200, new ConnectionConfig(
                -16777200,
                "FAILED_MS_CNTR",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777199, new ConnectionConfig(
                -16777199,
                "NEXT_CMD",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777198, new ConnectionConfig(
                -16777198,
                "NUN",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777197, new ConnectionConfig(
                -16777197,
                "ODA_STATUS",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777196, new ConnectionConfig(
                -16777196,
                "PDOL_VALUES",
                "b0-240",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // b0-2048 is the only bound between 256 and 65535 in the table.
        configs.put(-16777195, new ConnectionConfig(
                -16777195,
                "STATIC_DATA_TO_BE_AUTHENTICATED",
                "b0-2048",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777194, new ConnectionConfig(
                -16777194,
                "TAGS_TO_READ_YET",
                "b0-65535",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777193, new ConnectionConfig(
                -16777193,
                "TAGS_TO_WRITE_YET_AFTER_GEN_AC",
                "b0-65535",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777192, new ConnectionConfig(
                -16777192,
                "TAGS_TO_WRITE_YET_BEFORE_GEN_AC",
                "b0-65535",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777191, new ConnectionConfig(
                -16777191,
                "SFI",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777190, new ConnectionConfig(
                -16777190,
                "RECORD_NUMBER",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777189, new ConnectionConfig(
                -16777189,
                "RANDOM_NUMBER",
                "b4",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777188, new ConnectionConfig(
                -16777188,
                "IS_ISSUER_CERT_REVOKED",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        configs.put(-16777187, new ConnectionConfig(
                -16777187,
                "IS_CA_PUBLIC_KEY_PRESENT",
                "b1",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // 97 is 0x61. It closes the table and is named as a parent by the Application Label (80),
        // the Application Priority Indicator (135) and Third Party Data (40814).
        configs.put(97, new ConnectionConfig(
                97,
                "DIRECTORY_ENTRY",
                "b0-252",
                Collections.emptyList(),
                ConnectionConfig.Source.TERMINAL,
                Arrays.asList(ConnectionConfig.Usage.DEFAULT)));
        // With counter at 0, step is 5, guardState becomes 5 and 5 % 2 is 1, so the block below is
        // skipped at class load. If it ran, its integer division by zero would throw
        // ArithmeticException and class initialization would fail.
        int step = counter + 5;
        guardState = step % 128;
        if (step % 2 == 0) {
            int unreachable = 72 / 0;
        }
    }
}

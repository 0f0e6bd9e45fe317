package com.s.emv;

import com.s.hk.MessageIdentifier;

/**
 * The phone message table (DF8131): entries of eight bytes (a POS cardholder interaction information mask and value
 * of three bytes each, a message and a status) that give the message to show for a device's interaction information.
 */
public class PhoneMessageTable extends TerminalBase {
    public PhoneMessageTable(byte[] value, TerminalBase parent) {
        super(0xDF8131, value, parent);
    }

    /** The message of the first entry whose value the interaction information, masked, equals; null for none or an unknown message. */
    public MessageIdentifier lookup(byte[] interactionInfo) {
        for (int entry = 0; entry + 8 <= value.length; entry += 8) {
            boolean match = interactionInfo.length >= 3;
            for (int i = 0; i < 3 && match; i++) {
                match = (interactionInfo[i] & value[entry + i]) == value[entry + 3 + i];
            }
            if (match) {
                for (MessageIdentifier message : MessageIdentifier.values()) {
                    if (message.getCode() == value[entry + 6]) {
                        return message;
                    }
                }
                return null;
            }
        }
        return null;
    }
}

/*
 * Builds the terminal data for the reader and the outgoing tag set. It resets the reader session
 * and merges the pendingData profile into the terminal data, then fills in a missing date and an
 * empty support indicator. It copies the reader's language and hold-time settings into the
 * session, and adds empty tags for the requested tags, an unpredictable number and a reader flags
 * tag to the outgoing data. Finally it sends the default message from the terminal data factory,
 * or throws SecurityException when no factory is registered.
 */
package com.s.gb;

import com.s.registry.Registry;
import com.s.tasks.NameCache;
import com.s.emv.ProfileFactory;
import com.s.emv.ReaderFlags;
import com.s.emv.TerminalBase;
import com.s.emv.TerminalFlags;
import com.s.gs.ReaderSession;
import com.s.util.Bytes;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public final class TerminalDataTask extends BaseTask {
    private final com.common.random.UnpredictableNumberGenerator unpredictableNumbers;

    public TerminalDataTask(com.s.session.SessionContext controller, com.common.random.UnpredictableNumberGenerator unpredictableNumbers) {
        super(controller);
        this.unpredictableNumbers = unpredictableNumbers;
    }

    @Override
    public final void execute() {
        NameCache nameCache = this.nameCache;
        this.sessionHolder.session.init();
        this.sessionHolder.outgoingData().add(ProfileFactory.withValue(40830, Bytes.fromHex("01")));
        // Brings in the profile that DataResponseHandler stored, so that the find calls below see
        // its values.
        this.sessionHolder.terminalData().put(this.transaction.pendingData);
        // Transaction date defaults to today when the terminal data has none
        if (this.sessionHolder.terminalData().find(154) == null) {
            // The six yyMMdd digits are parsed as hex, which gives three bytes that each hold two
            // decimal digits.
            String date = LocalDate.now().format(DateTimeFormatter.ofPattern("yyMMdd"));
            this.sessionHolder.terminalData().add(ProfileFactory.withValue(154, Bytes.fromHex(date)));
        }
        TerminalBase supportIndicator = this.sessionHolder.terminalData().find(40830);
        // A tag that is present but has an empty value gets the value 01. A missing tag stays
        // missing in the terminal data, although the outgoing data already received 01 at the
        // start.
        if (supportIndicator != null && supportIndicator.value() != null && !supportIndicator.value().hasContent()) {
            this.sessionHolder.terminalData().put(ProfileFactory.withValue(40830, Bytes.fromHex("01")));
            NameCache nameCache2 = this.nameCache;
        }
        TerminalBase languagePreference = this.sessionHolder.readerData().find(24365);
        if (languagePreference != null) {
            ReaderSession readerSession = this.sessionHolder.session;
            Bytes value = languagePreference.value();
            readerSession.userInterfaceRequest.setLanguagePreference(value);
        }
        TerminalBase capabilityInfo = this.sessionHolder.readerData().find(40797);
        TerminalFlags flags;
        // A tag found here that is not a TerminalFlags would fail with ClassCastException.
        if (capabilityInfo != null) {
            flags = (TerminalFlags) capabilityInfo;
        } else {
            flags = null;
        }
        // When the flags are enabled, the first byte of the terminal's hold-time value becomes the
        // field-off request. This step expects that tag to be present and to have a value.
        if (flags != null && flags.isEnabled()) {
            ReaderSession readerSession2 = this.sessionHolder.session;
            Bytes holdTime = this.sessionHolder.terminalData().find(14647600).value();
            readerSession2.outcomeParameterSet.setFieldOffRequest(holdTime.byteAt(0));
        }
        com.s.transaction.TransactionData data = this.transaction;
        com.zaldanix.data.TagStore outgoing = this.sessionHolder.outgoingData();
        int[] requestedTags = data.requestedTags;
        // One empty tag is added for each requested tag; an empty array adds none.
        for (int tag : requestedTags) {
            outgoing.add(ProfileFactory.emptyTag(tag));
        }
        NameCache nameCache3 = this.nameCache;
        // If generating the number throws, the exception is swallowed and the number tag is not
        // added, so the message is sent without it.
        try {
            byte[] number = this.unpredictableNumbers.generate();
            TerminalBase numberTag = ProfileFactory.withBytes(40759, number);
            NameCache nameCache4 = this.nameCache;
            Bytes.wrap(number).toHex();
            NameCache nameCache5 = this.nameCache;
            this.sessionHolder.outgoingData().add(numberTag);
        } catch (Exception e) {
            NameCache nameCache6 = this.nameCache;
        }
        com.zaldanix.data.TagStore terminalData = this.sessionHolder.terminalData();
        // The reader flags start empty, and each capability byte is copied in only when its
        // terminal tag exists. An absent tag leaves that part of the flags unset.
        ReaderFlags readerFlags = (ReaderFlags) ProfileFactory.emptyTag(40755);
        TerminalBase cardDataInput = terminalData.find(14647575);
        TerminalBase securityCapability = terminalData.find(14647583);
        if (securityCapability != null) {
            readerFlags.setSecurityCapability(securityCapability.value().byteAt(0));
        }
        if (cardDataInput != null) {
            readerFlags.setCardDataInputCapability(cardDataInput.value().byteAt(0));
        }
        this.sessionHolder.outgoingData().add(readerFlags);
        NameCache nameCache7 = this.nameCache;
        com.s.addressing.Address key = this.transaction.keys.terminalDataKey();
        if (Registry.handlers.containsKey(key)) {
            com.s.message.Message message = ((com.s.process.MessageFactory) Registry.handlers.get(key))
                    .createDefault(this.transaction.keys.messageKey());
            this.controller.send(message);
            this.listener.proceed(this.transaction.states.afterTerminalData());
            return;
        }
        throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }
}

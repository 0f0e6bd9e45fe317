package com.s.transaction;

import com.s.addressing.Address;
import com.s.apdu.ApduCommand;
import com.s.bus.StateMachineHost;
import com.s.cert.PublicKey;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The host data of a kernel's state machine while it reads the card's cryptogram: the records the card gave, the
 * application chosen (who asked, and the routes of its processing and outcome messages) and the card's data.
 */
public class CardTransaction implements StateMachineHost {
    public List<TerminalBase> records = new ArrayList<>();
    public Application application;
    public CardInfo cardInfo;
    /** The keys of the card's offline data authentication (CDA), kept per read: the CA public key the terminal holds, the issuer and ICC public keys recovered from their certificates, and whether the issuer's certificate is revoked. */
    public TerminalCAPublicKey caPublicKey;
    public PublicKey issuerPublicKey;
    public PublicKey iccPublicKey;
    public boolean issuerKeyRevoked;

    /** The application chosen: who asked for it, and the message factories its processing and outcome go through. */
    public static final class Application {
        private final Address selection;
        private final Address processingMethod;
        private final Address outcomeMethod;

        public Application(Address selection, Address processingMethod, Address outcomeMethod) {
            this.selection = selection;
            this.processingMethod = processingMethod;
            this.outcomeMethod = outcomeMethod;
        }

        public Address getSelection() {
            return selection;
        }

        public Address getProcessingMethod() {
            return processingMethod;
        }

        public Address getOutcomeMethod() {
            return outcomeMethod;
        }
    }

    /** The card's data, as the processing messages carry it. */
    public static final class CardInfo {
        private final ProfileRegistry data;

        public CardInfo(ProfileRegistry data) {
            this.data = data;
        }

        public ProfileRegistry getData() {
            return data;
        }
    }

    /** The card command under way (GENERATE AC) and the state the kernel goes on in once it is sent. */
    public ApduCommand pendingCommand;
    public final java.util.concurrent.atomic.AtomicReference<Address> stepResult = new java.util.concurrent.atomic.AtomicReference<>();
}

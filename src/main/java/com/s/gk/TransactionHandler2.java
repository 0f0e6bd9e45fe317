/*
 * Runs an ordered group of outcome checks; a returned profile registry ends the transaction with a
 * built, dispatched message. When none returns one, it flags missing card data or an unmatched key
 * pair, updates a writer from the card's profile, sets a capability byte from one amount
 * comparison and the floor-limit flag from another, then proceeds to the after-risk-management
 * transition. The three tag stores are fetched from the context once, in the constructor, and
 * reused on every call.
 */
package com.s.gk;

import com.s.gn.AssessmentGroup;
import com.zaldanix.assessment.FirstResultGroup;
import com.s.process.MessageFactory;
import com.s.util.Bytes;
import com.s.bytes.ByteUtils;
import com.s.callback.Callback;
import com.zaldanix.data.DataStores;
import com.s.gs.ReaderSession;
import com.zaldanix.data.TagStore;
import com.s.emv.ApplicationInterchangeProfile;
import com.s.emv.ControlFlags;
import com.s.emv.CvmRequiredTag;
import com.s.emv.LimitedWriter;
import com.s.emv.NoCvmRequiredTag;
import com.s.emv.ProfileRegistry;
import com.s.emv.ReaderFlags;
import com.s.emv.TerminalBase;
import com.s.emv.TerminalOptions;
import com.s.bus.StateMachineHost;
import com.zaldanix.flow.TransactionContext;
import com.s.handlers.EventHandler;
import com.zaldanix.keys.CaPublicKeyStore;
import com.s.tasks.NameCache;
import com.s.message.Message;
import com.zaldanix.outcomes.DeclineOutcome;
import com.s.gq.RecordCheck;
import com.zaldanix.outcomes.NotAcceptedOutcome;
import com.zaldanix.outcomes.OnlineRequestOutcome;
import com.zaldanix.outcomes.TryAnotherInterfaceOutcome;
import com.s.addressing.Address;
import com.s.registry.Registry;
import com.zaldanix.state.KernelState;

import java.util.Objects;
import java.util.Optional;

public final class TransactionHandler2 implements EventHandler {
	private NameCache sdk = NameCache.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.4");
    private TransactionContext billingSource;
    /**
     * Key store queried by terminalsMatch with a pair of card values.
     */
    private CaPublicKeyStore dashboardCheck;
    /**
     * Field names do not follow their sources: readerStore holds the working store, cardStore the
     * terminal store, and dataThree the card store.
     */
    private TagStore readerStore;
    private TagStore cardStore;
    private TagStore dataThree;
    private ReaderSession config;
    private AssessmentGroup<Optional<ProfileRegistry>> checkers;

    public TransactionHandler2(TransactionContext context, CaPublicKeyStore keyStore) {
        this.billingSource = context;
        this.dashboardCheck = keyStore;
        DataStores stores = (DataStores)context.getData();

        this.readerStore = stores.workingStore();
        this.cardStore = stores.terminalStore();
        this.dataThree = stores.cardStore();
        this.config = stores.session;
        this.checkers = new FirstResultGroup();
        // The order of these adds sets the order in which the outcome checks are given to the
        // group.
        this.checkers.add(new NotAcceptedOutcome(context)).add(new TryAnotherInterfaceOutcome(context)).add(new RecordCheck(context)).add(new DeclineOutcome(context)).add(new OnlineRequestOutcome(context));
    }

    @Override
    public final void handle(Message message, StateMachineHost state, Callback callback) {
        KernelState kernelState = (KernelState)state;
        Optional<ProfileRegistry> profile = this.checkers.performAssessment();
        if (profile.isPresent()) {
            ProfileRegistry registry = profile.get();
            Address type = kernelState.request.getMessageType();
            if (Registry.handlers.containsKey(type)) {
                // As in the other handlers, the present registry and false go to the factory for
                // this message type.
                Message built = ((MessageFactory)Registry.handlers.get(type)).build(kernelState.request.getId(), registry, false);
                this.billingSource.dispatch(built);
                callback.finish();
            } else {
                throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
            }
        } else {
            // The control flag in the working store gates the missing-tag scan, the key-pair check
            // and the writer update; when it is off, none of them runs.
            if (((ControlFlags)this.readerStore.get(-16777197)).isEnabled()) {
                // Every tag listed must be present in the card store; a single absent tag is
                // enough to flag.
                int[] requiredTags = new int[]{143, 144, 40754, 40774, 40775, 40778};
                TerminalOptions options = (TerminalOptions)this.readerStore.get(149);
                int count = requiredTags.length;

                // The first missing tag sets both flags and ends the scan
                for(int index = 0; index < count; ++index) {
                    int tag = requiredTags[index];
                    if (this.dataThree.get(tag) == null) {
                        options.setOfflineDataAuthNotPerformed();
                        options.setIccDataMissing();
                        break;
                    }
                }

                // A failed key-pair lookup sets only the offline-data-auth flag, even when the
                // scan has already set it.
                if (!this.terminalsMatch()) {
                    options.setOfflineDataAuthNotPerformed();
                }

                // The writer takes the card profile's bytes with an empty completion callback, and
                // the updated writer is put back into the working store.
                LimitedWriter writer = (LimitedWriter)this.readerStore.get(-16777195);
                TerminalBase aip = (ApplicationInterchangeProfile)this.dataThree.get(130);
                writer.write(aip.getTerminal(), () -> {
                });
                aip.getTerminal().toHex();
                writer.getTerminal().toHex();
                this.readerStore.put(writer);
            }

            // ByteUtils.compare is given amount.length as the byte count, starting at offset 0 in
            // both arrays, so the limit must be at least as long as the amount.
            byte[] amount = this.cardStore.get(40706).getTerminal().toByteArray();
            Bytes.wrap(amount).toHex();
            byte[] limit = this.cardStore.get(14647590).getTerminal().toByteArray();
            Bytes.wrap(limit).toHex();
            // Only a result of 1 sets cvmRequired, and then the capability comes from entry
            // 14647576. Any other result takes entry 14647577 and leaves cvmRequired untouched. In
            // both branches just the first byte of the entry is used.
            if (ByteUtils.compare(amount, 0, limit, 0, amount.length) == 1) {
                this.config.cvmRequired.set(true);
                ReaderFlags capabilities = (ReaderFlags)this.readerStore.get(40755);
                capabilities.setCvmCapability(((CvmRequiredTag)this.cardStore.get(14647576)).getTerminal().get(0));
            } else {
                ReaderFlags capabilities = (ReaderFlags)this.readerStore.get(40755);
                capabilities.setCvmCapability(((NoCvmRequiredTag)this.cardStore.get(14647577)).getTerminal().get(0));
            }

            // The amount is compared again, now against entry 14647587. Only a result of 1 sets
            // the floor-limit flag, and nothing is cleared otherwise.
            amount = this.cardStore.get(40706).getTerminal().toByteArray();
            Bytes.wrap(amount).toHex();
            limit = this.cardStore.get(14647587).getTerminal().toByteArray();
            Bytes.wrap(limit).toHex();
            if (ByteUtils.compare(amount, 0, limit, 0, amount.length) == 1) {
                TerminalOptions options = (TerminalOptions)this.readerStore.get(149);
                options.setFloorLimitExceeded();
            }

            callback.proceed(kernelState.transitions.afterRiskManagement());
        }

    }

    /**
     * Asks the key store about the pair of card values keyed 132 and 143. It returns false when
     * either entry is absent or when any step throws, so every failure counts as no match.
     */
    private boolean terminalsMatch() {
        TerminalBase applicationId = this.dataThree.get(132);
        TerminalBase keyIndex = this.dataThree.get(143);
        if (!Objects.isNull(applicationId) && !Objects.isNull(keyIndex)) {
            try {
                if (Objects.nonNull(applicationId.getTerminal()) && Objects.nonNull(keyIndex.getTerminal())) {
                    Bytes.fromHex(applicationId.getTerminal().toHex());
                    Bytes.copyOf(keyIndex.getTerminal()).toHex();
                }

                // The non-null test above guards only the hex calls; a null value fails here on
                // toByteArray and is caught below as false.
                return this.dashboardCheck.contains(applicationId.getTerminal().toByteArray(), keyIndex.getTerminal().toByteArray());
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }
}

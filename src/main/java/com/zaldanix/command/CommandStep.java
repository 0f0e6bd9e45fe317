package com.zaldanix.command;

import com.s.bus.StateMachineHost;
import com.s.callback.Callback;
import com.s.ea.DataObjectEntry;
import com.s.ea.DataObjectList;
import com.s.emv.ProfileFactory;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.s.fa.ErrorHandlerHolder;
import com.s.fa.SdkInitializer;
import com.s.handlers.EventHandler;
import com.s.message.Message;
import com.s.message.Outcome;
import com.s.tasks.NameCache;
import com.zaldanix.data.DataStores;
import com.zaldanix.data.TagStore;
import com.zaldanix.flow.TransactionContext;

import java.util.Arrays;

/**
 * A kernel step that sends the card one command and takes its answer. A message that starts the step builds the command
 * from the data object list kept under the step's tag in the card's data (createBuild) and sends it on; the card's answer
 * (an {@link SdkInitializer} with the data the card returned) goes to handleResponse, and an answer the reader could not get
 * (an {@link ErrorHandlerHolder}: a time-out or a transmission error) to onTimeout.
 */
public abstract class CommandStep implements EventHandler {

    protected final NameCache accounts = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    protected final TransactionContext runtime;
    private final int listTag;

    protected CommandStep(TransactionContext runtime, int listTag) {
        this.runtime = runtime;
        this.listTag = listTag;
    }

    @Override
    public void handle(Message message, StateMachineHost host, Callback callback) {
        Outcome payload = message.getTerminal();
        if (payload instanceof SdkInitializer) {
            handleResponse(payload);
        } else if (payload instanceof ErrorHandlerHolder) {
            onTimeout(callback);
        } else {
            try {
                runtime.dispatch(createBuild(stores().cardStore().get(listTag)));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The data objects that the data object list asks for, in its order: each one's value from the card's, the terminal's or
     * the working data (the first that holds it), cut or padded with zeros on the right to the length the list gives; zeros
     * for one that none holds. None for a missing list.
     */
    protected final ProfileRegistry buildCommand(TerminalBase list) {
        ProfileRegistry data = new ProfileRegistry();
        if (list == null) {
            return data;
        }
        for (DataObjectEntry entry : new DataObjectList(list.getTerminal().getBytes()).getEntries()) {
            int tag = Integer.parseInt(entry.getTag().getTag(), 16);
            TerminalBase held = find(tag);
            byte[] value = held == null ? new byte[0] : held.getTerminal().getBytes();
            data.add(ProfileFactory.create(tag, Arrays.copyOf(value, entry.getTag().getLength())));
        }
        return data;
    }

    protected final DataStores stores() {
        return (DataStores) runtime.getData();
    }

    private TerminalBase find(int tag) {
        for (TagStore store : new TagStore[] {stores().cardStore(), stores().terminalStore(), stores().workingStore()}) {
            TerminalBase held = store.get(tag);
            if (held != null) {
                return held;
            }
        }
        return null;
    }

    /** The command to send for the data object list (null when the card gave none). */
    public abstract Message createBuild(TerminalBase list) throws InterruptedException;

    /** The reader got no answer from the card. */
    public abstract void onTimeout(Callback callback);

    /** The card's answer to the command. */
    public abstract void handleResponse(Outcome response);
}

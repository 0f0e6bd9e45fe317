package com.pelvinex.app.ttpkernel;

import java.util.Arrays;
import java.util.HashMap;

/** The outcome of the last transaction: final outcome, result data, last command and status word. */
public final class ContactlessResult {
    private static final ContactlessResult instance = new ContactlessResult();

    private TtpOutcome finalOutcome;
    private HashMap<String, byte[]> data = new HashMap<>();
    private byte[] lastCommand;
    private byte[] lastSW;

    public static ContactlessResult getInstance() {
        return instance;
    }

    public void clear() {
        finalOutcome = null;
        data = new HashMap<>();
        lastCommand = null;
        lastSW = null;
    }

    public TtpOutcome getFinalOutcome() {
        return finalOutcome;
    }

    public void setFinalOutcome(TtpOutcome finalOutcome) {
        this.finalOutcome = finalOutcome;
    }

    public HashMap<String, byte[]> getData() {
        return data;
    }

    public void setData(HashMap<String, byte[]> data) {
        this.data = data;
    }

    public void setLastCommand(byte[] command) {
        lastCommand = command;
    }

    /** Keeps the status word, the response's last two bytes. */
    public void setLastSW(byte[] response) {
        lastSW = response == null || response.length < 2 ? null : Arrays.copyOfRange(response, response.length - 2, response.length);
    }
}

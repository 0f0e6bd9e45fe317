package com.pelvinex.app.ttpkernel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The terminal's data (tag to value) and CA public keys that each transaction runs with. */
public final class ContactlessConfiguration {
    private static final ContactlessConfiguration instance = new ContactlessConfiguration();

    private final HashMap<String, byte[]> terminalData = new HashMap<>();
    private final List<Object> caKeys = new ArrayList<>();

    public static ContactlessConfiguration getInstance() {
        return instance;
    }

    public HashMap<String, byte[]> getTerminalData() {
        return terminalData;
    }

    public List<Object> getCAKeys() {
        return caKeys;
    }
}

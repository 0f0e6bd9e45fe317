package com.s.core;

import com.s.api.AccountSettings;
import com.s.api.DeviceSettings;
import com.s.api.ProviderSettings;
import com.s.fc.ReaderSettings;
import com.s.fc.SdkSettings;

/** The settings a terminal is built with, as the payment engine takes them. */
public final class Components {

    public final ReaderSettings reader;
    public final SdkSettings storage;
    public final AccountSettings device;
    public final DeviceSettings session;
    public final ProviderSettings provider;

    public Components(ReaderSettings reader, SdkSettings storage, AccountSettings device, DeviceSettings session, ProviderSettings provider) {
        this.reader = reader;
        this.storage = storage;
        this.device = device;
        this.session = session;
        this.provider = provider;
    }
}

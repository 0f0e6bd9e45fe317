package com.s.api;

import com.s.errors.PosException;
import com.s.events.EventListener;
import com.s.fc.ReaderSettings;
import com.s.fc.SdkSettings;

import java.util.List;

/**
 * Sets up the {@link PaymentTerminal}: the settings, the terminal profile and the transaction profiles it is built
 * with, and the listener of its events.
 */
public interface SdkBuilder {
    SdkBuilder setSdkSettings(SdkSettings settings);

    SdkBuilder setDeviceSettings(DeviceSettings settings);

    SdkBuilder setTerminalProfile(TerminalProfile terminalProfile);

    SdkBuilder setProfiles(List<Profile> profiles);

    SdkBuilder setReaderSettings(ReaderSettings settings);

    SdkBuilder setProviderSettings(ProviderSettings settings);

    SdkBuilder setEventListener(EventListener listener);

    PaymentTerminal build() throws PosException;
}

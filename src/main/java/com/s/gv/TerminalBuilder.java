/*
 * Collects SDK configuration through chained setters and, in build, checks it, wires it into a
 * payment engine and returns that engine wrapped in an AccountsProvider. The setters only store
 * references, except setEventListener, which registers with the static EventDispatcher at once.
 * build also writes shared static state: the terminal profile into SdkContext.INSTANCE and a fresh
 * handler map into Registry. It needs the SDK, device, reader and terminal profile settings and a
 * non-empty profile list set beforehand.
 */
package com.s.gv;

import com.s.api.AccountSettings;
import com.s.api.DeviceSettings;
import com.s.api.PaymentTerminal;
import com.s.api.Profile;
import com.s.api.ProviderSettings;
import com.s.fc.ReaderSettings;
import com.s.api.SdkBuilder;
import com.s.fc.SdkSettings;
import com.s.api.TerminalProfile;
import com.s.registry.Registry;
import com.s.concurrent.ExecutorProvider;
import com.s.core.Components;
import com.s.core.EngineCallbacks;
import com.s.kernel.Kernel;
import com.s.emv.ProfileRegistry;
import com.s.errors.PosException;
import com.s.events.EventDispatcher;
import com.s.events.EventListener;
import com.s.integrity.IntegrityCheck;
import com.s.kernel.DefaultPaymentEngine;
import com.s.routing.Policy;
import com.s.routing.MessageRouter;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The builder class for {@link AccountsProvider}
 */
public final class TerminalBuilder implements SdkBuilder {

    private SdkSettings Sdk;

    private DeviceSettings deviceSettings;

    private TerminalProfile terminalProfile;

    private ReaderSettings reader;

    private List<Profile> profiles;

    /**
     * No setter assigns this, so the components always receive null
     */
    private AccountSettings ac;

    private ProviderSettings cb;

    @Override
    public final SdkBuilder setSdkSettings(SdkSettings Sdk) {
        this.Sdk = Sdk;
        return this;
    }

    @Override
    public final SdkBuilder setDeviceSettings(DeviceSettings deviceSettings) {
        this.deviceSettings = deviceSettings;
        return this;
    }

    @Override
    public final SdkBuilder setTerminalProfile(TerminalProfile terminalProfile) {
        this.terminalProfile = terminalProfile;
        return this;
    }

    @Override
    public final SdkBuilder setProfiles(List<Profile> profiles) {
        this.profiles = profiles;
        return this;
    }

    @Override
    public final SdkBuilder setReaderSettings(ReaderSettings reader) {
        this.reader = reader;
        return this;
    }

    @Override
    public final SdkBuilder setProviderSettings(ProviderSettings cb) {
        this.cb = cb;
        return this;
    }

    /**
     * The listener goes to the static dispatcher immediately rather than being kept in the
     * builder, so its registration does not depend on build being called or succeeding.
     */
    @Override
    public final SdkBuilder setEventListener(EventListener listener) {
        EventDispatcher.register(listener);
        return this;
    }

    @Override
    public final PaymentTerminal build() throws PosException {
        // The ac and cb settings are not checked, so both may reach Components as null; an empty
        // profile list is rejected just like a missing one.
        if (Sdk == null || profiles == null
                || reader == null || deviceSettings == null
                || terminalProfile == null || profiles.isEmpty()){
            throw new IllegalArgumentException();
        }

        // Each profile and the terminal profile must be a ProfileRegistry; any other
        // implementation fails here with ClassCastException, before any engine is built.
        List<ProfileRegistry> temp = profiles.stream()
                .map(profile -> (ProfileRegistry) profile)
                .collect(Collectors.toList());
        // Assigned before the try, so the shared context already holds this profile if the
        // integrity check or engine setup then throws.
        SdkContext.INSTANCE.terminalProfile = (ProfileRegistry) terminalProfile;
        Kernel engine;

        try {
            Components builder =
                    new Components(
                            reader,
                            Sdk,
                            ac,
                            deviceSettings,
                            cb
                    );
            IntegrityCheck.run();
            Registry.handlers = new HashMap<>();
            MessageRouter source;
            source = new MessageRouter(new ExecutorProvider());
            engine = new DefaultPaymentEngine(source,
                    new EngineCallbacks()
                    ,builder.reader
                    ,builder.storage
                    ,builder.device
                    ,builder.session
                    ,builder.provider,
                    Policy.ASYNC
                    );
        } catch (SecurityException e) {
            // Only SecurityException, such as one from the integrity check, becomes PosException;
            // other runtime exceptions from this block pass through unchanged.
            throw new PosException("Failed to initialize the SDK");
        }
        ProfileRegistry controlRegistry = (ProfileRegistry) terminalProfile;
        // The engine is configured only after it is fully constructed, with the terminal profile
        // as the control registry and the cast profile list.
        engine.configure(controlRegistry, temp);
        return new AccountsProvider(engine);
    }
}

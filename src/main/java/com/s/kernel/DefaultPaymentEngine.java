package com.s.kernel;

import com.s.api.AccountSettings;
import com.s.api.DeviceSettings;
import com.s.api.ProviderSettings;
import com.s.core.EngineCallbacks;
import com.s.emv.ProfileRegistry;
import com.s.fc.ReaderSettings;
import com.s.fc.SdkSettings;
import com.s.routing.Policy;
import com.s.routing.Router;

import java.util.List;

/**
 * The payment engine that the terminal builder makes over a new router. It keeps the terminal profile and the
 * transaction profiles, then each transaction's parameters; start sets the processes registered on the router
 * running. The callbacks, settings and policy are those of the engine's processes: the API mediator
 * (com.s.mediator.ApiMediator) takes them, over a Config router and an EmvApi, which this engine does not make.
 */
public final class DefaultPaymentEngine implements Kernel {

    private final Router router;

    private ProfileRegistry terminalProfile;
    private List<ProfileRegistry> profiles;
    private ProfileRegistry parameters;

    public DefaultPaymentEngine(Router router, EngineCallbacks callbacks, ReaderSettings readerSettings, SdkSettings sdkSettings,
                                AccountSettings accountSettings, DeviceSettings deviceSettings, ProviderSettings providerSettings, Policy policy) {
        this.router = router;
    }

    @Override
    public void configure(ProfileRegistry terminalProfile, List<ProfileRegistry> profiles) {
        this.terminalProfile = terminalProfile;
        this.profiles = profiles;
    }

    @Override
    public void configure(ProfileRegistry parameters) {
        this.parameters = parameters;
    }

    @Override
    public void start() {
        router.start();
    }
}

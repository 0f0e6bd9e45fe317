package com.s.kernel;

import com.s.config.Config;
import com.s.emv.ProfileRegistry;
import com.s.emvapi.EmvApi;
import com.s.errors.KernelException;
import com.s.errors.PosException;
import com.s.fc.SdkSettings;
import com.s.mediator.ApiMediator;
import com.s.routing.Policy;
import com.s.settings.ApiSettings;
import com.s.settings.SdkEndpointSettings;
import com.s.settings.SystemConfigurationProvider;
import com.s.settings.TerminalSettings;

import java.util.List;

/**
 * The payment engine that the terminal builder makes over a new router: the API mediator, its handlers created on that
 * router with the engine's callbacks as their API side, the terminal's settings and policy. It keeps each transaction's
 * parameters; start starts the payment with them.
 */
public final class DefaultPaymentEngine extends ApiMediator implements Kernel {

    private ProfileRegistry parameters;

    public DefaultPaymentEngine(Config requests, EmvApi emvApi, SdkSettings sdks, SdkEndpointSettings sdkEndpointSettings,
                                SystemConfigurationProvider systemConfigurationProvider, TerminalSettings terminal,
                                ApiSettings api, Policy policy) {
        super(requests, emvApi, sdks, sdkEndpointSettings, systemConfigurationProvider, terminal, api, policy);
    }

    // The engine registers no handler of its own: the mediator's are those it serves through.
    @Override
    protected void registerHandlers() {
    }

    // Nothing in the engine reads the profiles: the terminal builder keeps the terminal profile (SdkContext).
    @Override
    public void configure(ProfileRegistry terminalProfile, List<ProfileRegistry> profiles) {
    }

    @Override
    public void configure(ProfileRegistry parameters) {
        this.parameters = parameters;
    }

    @Override
    public void start() {
        try {
            startPayment(parameters);
        } catch (PosException e) {
            throw new KernelException(e);
        }
    }
}

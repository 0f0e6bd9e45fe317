/*
 * Sets up the transaction-facing endpoint: the constructor creates the request handlers against
 * the shared request Config and EmvApi, each with an ASYNC or SYNC policy, and then starts the
 * router. Handlers that cooperate receive the same helper objects. The transaction calls hold no
 * handler references; they fetch a MessageFactory from Registry.handlers by an EmvApi address,
 * build a message from this endpoint's address and hand it to the router. Subclasses hook in
 * through registerHandlers.
 */
package com.s.mediator;

import com.s.accessory.DomainAccessorFactory;
import com.s.fz.MessageBuilder;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.api.TransactionApi;
import com.s.certificate.CertificateHolder;
import com.s.certificate.CertificateStore;
import com.s.action.KernelFactory;
import com.s.gg.TerminalAction;
import com.s.emv.ProfileRegistry;
import com.s.emvapi.EmvApi;
import com.s.endpoint.BusinessDataCollector;
import com.endpoint.Endpoints;
import com.s.errors.PosException;
import com.s.message.Message;
import com.s.process.MessageFactory;
import com.s.registry.Registry;
import com.s.routing.AbstractEndpoint;
import com.s.routing.Policy;
import com.s.config.Config;
import com.s.payment.PaymentMethodHandler;
import com.s.fg.BillingRouterBase;
import com.s.settings.ApiSettings;
import com.s.settings.SdkEndpointSettings;
import com.s.fc.SdkSettings;
import com.s.settings.SystemConfigurationProvider;
import com.s.settings.TerminalSettings;
import com.s.statemachine.DefaultStateMachine;
import com.s.ha.StateContext;
import com.s.statemachine.StateMachine;
import com.s.terminal.TerminalHandler;

import java.util.List;

public abstract class ApiMediator extends AbstractEndpoint
        implements TransactionApi {
    // Called while the handlers are being set up, before the remaining ones are created.
    protected abstract void registerHandlers();

    public ApiMediator(Config requests, EmvApi emvApi, SdkSettings sdks, SdkEndpointSettings sdkEndpointSettings, SystemConfigurationProvider systemConfigurationProvider, TerminalSettings terminal, ApiSettings api, Policy backgroundExecutor) {
        // The mediator's own address comes from EmvApi, and the two null arguments go to
        // AbstractEndpoint as they are.
        super(requests, emvApi.mediatorAddress(), null, null, backgroundExecutor);
        this.emvApi = emvApi;
        this.systemConfigurationProvider = systemConfigurationProvider;
        this.sdks = sdks;
        // Handler instances are constructed but not stored here; the methods below reach handlers
        // only through Registry.handlers.
        new com.s.status.StatusHandler(requests, emvApi, Policy.ASYNC);
        new com.s.sdkendpoint.SdkEndpointHandler(requests, emvApi, sdkEndpointSettings, Policy.SYNC);
        new com.s.sync.SyncRequestHandler(requests, emvApi, Policy.SYNC);
        new com.s.nfc.NfcHandler(requests, emvApi, Policy.ASYNC);
        new PaymentMethodHandler(requests, emvApi, Policy.ASYNC);
        new com.s.config.SdkSettingsHandler(requests, emvApi, sdks, Policy.ASYNC);
        new com.s.apiconfig.ApiSettingsHandler(requests, emvApi, api, Policy.ASYNC);
        new TerminalHandler(requests, emvApi, Policy.ASYNC);
        DomainAccessorFactory domainAccessorFactory = new DomainAccessorFactory();
        // Both accessory handlers receive this same factory and this builder bound to the
        // accessory address.
        MessageBuilder accessoryMessageBuilder = new MessageBuilder(domainAccessorFactory, emvApi.accessoryAddress());
        new com.s.accessorystate.AccessoryStateHandler(requests, emvApi, domainAccessorFactory, accessoryMessageBuilder, Policy.ASYNC);
        new com.s.messaging.AccessoryMessageHandler(requests, emvApi, domainAccessorFactory, accessoryMessageBuilder, Policy.ASYNC);
        // CvmHandler and KernelBuilder share one KernelFactory and one TerminalAction bound to the
        // account address.
        KernelFactory sharedVariables = new KernelFactory();
        TerminalAction cvmHelper = new TerminalAction(sharedVariables, this.emvApi.accountAddress());
        new com.s.cvmhandling.CvmHandler(requests, emvApi, sharedVariables, cvmHelper, Policy.ASYNC);
        new com.s.kernel.KernelBuilder(requests, emvApi, sharedVariables, cvmHelper, Policy.ASYNC);
        // The data collection and reporting handlers share one Endpoints instance and one
        // BusinessDataCollector bound to the business address.
        Endpoints dataCollectors = new Endpoints();
        BusinessDataCollector businessDataCollector = new BusinessDataCollector(dataCollectors, emvApi.businessAddress());
        new com.s.collection.DataCollectionHandler(requests, emvApi, dataCollectors, businessDataCollector, Policy.ASYNC);
        new com.s.reporting.ReportingHandler(requests, emvApi, dataCollectors, businessDataCollector, Policy.ASYNC);
        // registerHandlers runs inside this constructor, before the subclass's field initializers
        // and constructor body, so an override sees subclass fields at their defaults. Handlers it
        // creates come before the terminal settings and certificate handlers.
        registerHandlers();
        new com.s.terminalinfo.TerminalSettingsHandler(requests, emvApi, terminal, Policy.SYNC);
        CertificateHolder certificateHolder = new CertificateHolder();
        // The CertificateHandler and its CertificateStore share one CertificateHolder, and the
        // store is bound to the connection address.
        new com.s.certificatehandling.CertificateHandler(requests, emvApi, certificateHolder, new CertificateStore(certificateHolder, emvApi.connectionAddress()), Policy.ASYNC);
        // Started last, after every handler above has been constructed.
        router.start();
    }

    public EmvApi emvApi;
    public SystemConfigurationProvider systemConfigurationProvider;
    public SdkSettings sdks;

    @Override
    public final void onNfcDetectionFinished(ProfileRegistry emvData, List<ProfileRegistry> cardAppNameList) {
        MessageFactory nfcMessageFactory = (MessageFactory) Registry.handlers.get(emvApi.nfcAddress());
        Message nfcDetectionServiceFinishedMessage = nfcMessageFactory.createWithProfile(getAddress(), emvData);
        Message nfcCardAppSelectionMessage = nfcMessageFactory.createWithProfiles(getAddress(), cardAppNameList);
        // The detection-finished message is routed before the card application selection message.
        this.router.route(nfcDetectionServiceFinishedMessage);
        this.router.route(nfcCardAppSelectionMessage);
    }

    @Override
    public final void startPayment(ProfileRegistry emvData) throws PosException {
        try {
            MessageFactory nfcHandler = (MessageFactory) Registry.handlers.get(emvApi.paymentAddress());
            this.router.route(nfcHandler.createWithProfile(getAddress(), emvData));
        } catch (Exception e) {
            throw new PosException("SDK is currently busy.");
        }
    }

    @Override
    public final void stopTransaction() throws PosException {
        try {
            MessageFactory nfcHandler = (MessageFactory) Registry.handlers.get(emvApi.paymentAddress());
            // The payment factory's default message is what stops the transaction.
            this.router.route(nfcHandler.createDefault(getAddress()));
        } catch (Exception e) {
            throw new PosException("Unable to stop ongoing transaction");
        }
    }

    @Override
    public final StateMachine createChannel() {
        // Each call builds a state machine hosted by a MediatorStateMachineHost around this
        // mediator, with a fresh id, and starts it in a StateContext with another fresh address.
        StateMachine apiMediator = new DefaultStateMachine(new MediatorStateMachineHost(this),
                new Address(IdGenerator.nextId(), "API_MEDIATOR_STATE_MACHINE"));
        apiMediator.setState(new StateContext(new Address(IdGenerator.nextId())));
        return apiMediator;
    }

    @Override
    public final BillingRouterBase createRouter() {
        // The anonymous router is bound to this endpoint's address, and its getAddress returns
        // that inherited field.
        return new BillingRouterBase(getAddress()) {
            @Override
            public final Address getAddress() {
                return address;
            }
        };
    }
}

package com.s.certificatehandling;

import com.s.activity.TransactionActivity;
import com.s.addressing.Address;
import com.s.addressing.IdGenerator;
import com.s.certificate.CertificateHolder;
import com.s.certificate.CertificateStore;
import com.s.config.Config;
import com.s.mediator.ApiRequestHandler;
import com.s.routing.Policy;

/**
 * Answers the certificate requests on the API mediator's request bus with its certificates; its certificate store is
 * its message factory.
 */
public final class CertificateHandler extends ApiRequestHandler {

    public CertificateHandler(Config requests, TransactionActivity emvApi, CertificateHolder certificates, CertificateStore store, Policy policy) {
        super(requests, emvApi, new Address(IdGenerator.nextId(), "CERTIFICATE_HANDLER"), certificates, store, policy);
    }
}

package com.s.certificate;

import com.s.addressing.Address;
import com.s.fg.BillingRouterBase;

/**
 * The factory of the certificate handler's messages, from the address it is made with, over the handler's certificates.
 */
public final class CertificateStore extends BillingRouterBase {

    public CertificateStore(CertificateHolder certificates, Address address) {
        super(address);
    }
}

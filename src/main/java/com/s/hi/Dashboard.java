package com.s.hi;

import com.s.addressing.Address;

/**
 * The addresses of the SDK's parties, one per getter, each made once and kept (com.s.em.Build).
 */
public interface Dashboard {

    Address Connect();

    Address As();

    Address Build();

    Address Billing();

    Address Dashboard();

    Address Terminal();

    Address SDKs();

    Address Stripe();

    Address You();

    Address SaaS();

    Address at();

    Address accessories();

    Address and();

    Address accounts();

    Address getAEndpoint();

    Address burden();

    Address business();

    Address building();

    Address can();

    Address built();

    Address choice();

    Address deployment();

    Address connected();
}

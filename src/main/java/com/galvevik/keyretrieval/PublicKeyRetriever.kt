package com.galvevik.keyretrieval

import com.s.ck.OdaKeyRetrievalConfig

/** Retrieves a public key (issuer or ICC) from its certificate, with the inputs the configuration gives. */
class PublicKeyRetriever(val config: OdaKeyRetrievalConfig)

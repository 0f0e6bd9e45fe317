package com.app.state

/** The state the check pipeline (com.app.flow) runs over: the issuer key retrieval of offline data authentication. */
typealias FlowState = com.galvevik.keyretrieval.PublicKeyRetriever

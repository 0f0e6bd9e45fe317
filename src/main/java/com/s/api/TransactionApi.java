package com.s.api;

import com.s.emv.ProfileRegistry;
import com.s.errors.PosException;

import java.util.List;

/** What the SDK user's side asks of the transaction core: card detection results, starting and stopping a payment. */
public interface TransactionApi {

    // The card was detected: its data, then the names of the card's applications to choose from.
    void onNfcDetectionFinished(ProfileRegistry emvData, List<ProfileRegistry> cardAppNameList);

    void startPayment(ProfileRegistry emvData) throws PosException;

    void stopTransaction() throws PosException;
}

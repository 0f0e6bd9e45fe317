package com.galvevik.card;

import com.galvevik.command.BillingState;
import com.gardatia.readrecord.ReadRecordResponse;
import com.s.ad.SecureBytesResponse;
import com.s.s.ProcessingOptionsResponse;
import com.gardatia.select.SelectResponse;
import com.sdk.ppse.SelectPpseResponse;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;

/** The card commands a run sends, over the connector it is given. */
public interface CardCommandSet {
    CardConnector getConnector();

    void setConnector(CardConnector connector);

    SelectResponse selectFileHex(String fileName);

    SelectPpseResponse selectFile(String fileName);

    ProcessingOptionsResponse getProcessingOptions(byte[] processingOptionsData);

    ProcessingOptionsResponse resumeGetProcessingOptions(int order, byte[] processingOptionsData);

    ProcessingOptionsResponse getProcessingOptionsData(int order, byte[] processingOptionsData);

    ReadRecordResponse readRecord(int sfi, int recordNumber);

    ReadRecordResponse readRecordSilently(int sfi, int recordNumber);

    BillingState getData();

    SecureBytesResponse putData(byte[] data);

    void enableConnector(ConnectionListener listener);

    void disableConnector();

    /** The timing of the card link the commands go over. */
    CommandTiming getTiming();
}

package com.galvevik.card;

import com.galvevik.command.BillingState;
import com.s.ab.ReadResponse;
import com.s.ad.SecureBytesResponse;
import com.s.s.ProcessingOptionsResponse;
import com.galvevik.hexselect.HexSelectResponse;
import com.sdk.ppse.SelectPpseResponse;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;

/** The card commands a run sends, over the connector it is given. */
public interface CardCommandSet {
    CardConnector getConnector();

    void setConnector(CardConnector connector);

    HexSelectResponse selectFileHex(String fileName);

    SelectPpseResponse selectFile(String fileName);

    ProcessingOptionsResponse getProcessingOptions(byte[] processingOptionsData);

    ProcessingOptionsResponse resumeGetProcessingOptions(int order, byte[] processingOptionsData);

    ProcessingOptionsResponse getProcessingOptionsData(int order, byte[] processingOptionsData);

    ReadResponse readRecord(int sfi, int recordNumber);

    ReadResponse readRecordSilently(int sfi, int recordNumber);

    BillingState getData();

    SecureBytesResponse putData(byte[] data);

    void enableConnector(ConnectionListener listener);

    void disableConnector();
}

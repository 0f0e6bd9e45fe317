package com.galvevik.apdu;

import com.galvevik.gpohandler.ProcessingOptionsResponseHandler;
import com.galvevik.listeners.DefaultCommandListener;
import com.s.s.ProcessingOptionsResponse;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ByteCommandData;
import com.talrolio.mpos.sdk.card.apdu.base.Dashboard;
import com.talrolio.mpos.sdk.card.apdu.base.RequestData;
import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader;

/** Builds the requests and commands that CardCommands does not build itself. */
public final class CommandFactory {

    /** SELECT by name (00 A4 04 00) of the file named by data. */
    public static ApduRequest<?> selectRequest(RequestData<?> data) {
        return new ApduRequest<>(new RequestHeader((byte) 0x00, (byte) 0xA4, (byte) 0x04, (byte) 0x00), data, 0);
    }

    /** GET PROCESSING OPTIONS with header and the processing options data, answered with a ProcessingOptionsResponse. */
    public static Dashboard processingOptionsCommand(RequestHeader header, byte[] processingOptionsData) {
        return new Dashboard(new ApduRequest<>(header, new ByteCommandData(processingOptionsData), 0),
                new ProcessingOptionsResponseHandler(), new DefaultCommandListener()) {
            private final ProcessingOptionsResponse response = new ProcessingOptionsResponse();

            @Override
            public Object Build() {
                return response;
            }
        };
    }
}

package com.galvevik.hexselect;

import com.gardatia.select.SelectResponse;
import com.s.du.ApduErrorHandler;
import com.s.y.ApduResponseHandler;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.Dashboard;

/** SELECT of an application by AID: its answer is a SelectResponse. */
public final class HexSelectCommand extends Dashboard {
    private final SelectResponse response = new SelectResponse();

    public HexSelectCommand(ApduRequest<?> request, ApduResponseHandler responseHandler, ApduErrorHandler<byte[]> errorHandler) {
        super(request, responseHandler, errorHandler);
    }

    @Override
    public Object Build() {
        return response;
    }
}

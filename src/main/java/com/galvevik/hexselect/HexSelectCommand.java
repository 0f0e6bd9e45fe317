package com.galvevik.hexselect;

import com.s.du.ApduErrorHandler;
import com.s.y.ApduResponseHandler;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.Dashboard;

/** SELECT of an application by AID: its answer is a HexSelectResponse. */
public final class HexSelectCommand extends Dashboard {
    private final HexSelectResponse response = new HexSelectResponse();

    public HexSelectCommand(ApduRequest<?> request, ApduResponseHandler responseHandler, ApduErrorHandler<byte[]> errorHandler) {
        super(request, responseHandler, errorHandler);
    }

    @Override
    public Object Build() {
        return response;
    }
}

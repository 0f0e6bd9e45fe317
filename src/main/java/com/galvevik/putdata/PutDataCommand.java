package com.galvevik.putdata;

import com.s.ad.SecureBytesResponse;
import com.s.du.ApduErrorHandler;
import com.s.y.ApduResponseHandler;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.Dashboard;

/** PUT DATA: its answer is a SecureBytesResponse. */
public final class PutDataCommand extends Dashboard {
    private final SecureBytesResponse response = new SecureBytesResponse();

    public PutDataCommand(ApduRequest<?> request, ApduResponseHandler responseHandler, ApduErrorHandler<byte[]> errorHandler) {
        super(request, responseHandler, errorHandler);
    }

    @Override
    public Object Build() {
        return response;
    }
}

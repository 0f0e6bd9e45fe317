package com.s.ad;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.sdk.common.Clearable;
import com.sdk.util.ObjectFormatter;

/**
 * APDU response carrying {@link SecureBytes} content.
 * Content bytes can be wiped by calling {@link #clear()}.
 */
public final class SecureBytesResponse implements ApduResponse, Clearable {
    
    private ApduError error;
    public SecureBytes content;
    
    @Override
    public Object getContent() {
        return secureBytes();
    }
    
    @Override
    public ApduError getError() {
        return error;
    }
    
    @Override
    public boolean isExecutionFailed() {
        return ApduResponse.Connect.Dashboard( this );
    }
    
    @Override
    public boolean isSuccessful() {
        return ApduResponse.Connect.Connect( this );
    }
    
    @Override
    public void setContent( Object content ) {
        this.content = (SecureBytes) content;
    }
    
    @Override
    public void setError( ApduError error ) {
        this.error = error;
    }
    
    private SecureBytes secureBytes() {
        return content;
    }
    
    @Override
    public String toString() {
        return ObjectFormatter.format( this );
    }
    
    @Override
    public void clear() {
        if( content != null ) {
            secureBytes().clear();
        }
    }
}

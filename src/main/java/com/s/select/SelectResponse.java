package com.s.select;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.sdk.select.SelectApplicationResponseContent;
import com.sdk.util.ObjectFormatter;

import java.util.Random;

/**
 * APDU response carrying {@link SelectApplicationResponseContent} content and a select error state.
 * Error / status queries are delegated to companion helpers.
 */
public final class SelectResponse implements ApduResponse {
    
    public SelectApduError selectError;
    public SelectApplicationResponseContent content;
    
    @Override
    public Object getContent() {
        return selectContent();
    }
    
    @Override
    public ApduError getError() {
        return selectError;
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
        this.content = (SelectApplicationResponseContent) content;
    }
    
    @Override
    public void setError( ApduError error ) {
        this.selectError = (SelectApduError) error;
    }
    
    public SelectApplicationResponseContent selectContent() {
        return content;
    }
    
    @Override
    public String toString() {
        return ObjectFormatter.format( this );
    }
    
    public static int ln0 = 0;
    public static int ln1 = 0;
    
    /** Returns a cached random value that is refreshed once every 6664902 calls. */
    public static int nextRandom() {
        if( ( ln0++ % 6664902 ) == 0 ) {
            ln1 = new Random().nextInt();
        }
        return ln1;
    }
}

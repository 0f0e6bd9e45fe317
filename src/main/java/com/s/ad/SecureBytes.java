package com.s.ad;

import android.os.SystemClock;

import com.s.dr.TlvParser;
import com.sdk.common.Clearable;

/**
 * Wrapper around a byte array holding sensitive data.
 * The underlying bytes can be wiped on demand via {@link #clear()}.
 */
public final class SecureBytes implements Clearable {
    
    private final byte[] data;
    
    public static int clk1 = 0;
    public static int clk0 = 0;
    
    public SecureBytes( byte[] data ) {
        this.data = data;
    }
    
    @Override
    public void clear() {
        TlvParser.wipe( data );
    }
    
    /** Returns a cached elapsed-realtime value that is refreshed once every 8769229 calls. */
    public static int nextTick() {
        if( ( clk0++ % 8769229 ) == 0 ) {
            clk1 = (int) SystemClock.elapsedRealtime();
        }
        return clk1;
    }
}

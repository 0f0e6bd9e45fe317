package com.s.matching;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.du.ApduErrorHandler;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * Matcher that accepts a TLV only when both handlers accept it:
 * the optional {@code primary} (a missing one counts as accepting) and the {@code secondary}.
 */
public final class CompositeMatcher implements ApduErrorHandler {
    
    private final ApduErrorHandler<Tlv> primary;
    private final ApduErrorHandler<Tlv> secondary;
    private final String label;
    
    private CompositeMatcher( ApduErrorHandler<Tlv> primary,
                              ApduErrorHandler<Tlv> secondary,
                              String label ) {
        this.primary = primary;
        this.secondary = secondary;
        this.label = label;
    }
    
    public CompositeMatcher( ApduErrorHandler primary, String name ) {
        this( primary, (ApduErrorHandler) new DefaultMatcher(), name );
    }
    
    @Override
    public boolean validate( Object tlv ) {
        return matches((Tlv) tlv );
    }
    
    public boolean matches( Tlv tlv ) {
        boolean primaryAccepts = primary != null ? primary.validate( tlv ) : true;
        boolean primaryAbsent  = primary == null;
        Pair<Boolean, Boolean> pair = TuplesKt.to( primaryAccepts, primaryAbsent );
        Object[] args = new Object[4];
        boolean secondaryAccepts = secondary.validate( tlv );
        args[0] = tlv.getTag();
        args[1] = secondaryAccepts;
        args[2] = pair.getFirst();
        args[3] = pair.getSecond();
        return pair.getFirst() && secondaryAccepts;
    }
}

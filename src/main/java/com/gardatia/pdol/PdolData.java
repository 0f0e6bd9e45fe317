package com.gardatia.pdol;

import com.s.ea.DataObjectList;
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;

/**
 * The data the data-storage chain runs over: the PDOL as it stood when the chain started and the
 * update built from it.
 */
public final class PdolData {
    public final DataObjectList pdol;
    public final PdolUpdate pdolUpdate;

    public PdolData(DataObjectList pdol, PdolUpdate pdolUpdate) {
        this.pdol = pdol;
        this.pdolUpdate = pdolUpdate;
    }
}

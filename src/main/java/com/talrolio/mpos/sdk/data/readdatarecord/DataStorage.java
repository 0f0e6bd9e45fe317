package com.talrolio.mpos.sdk.data.readdatarecord;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;

/**
 * The card's data storage as the SDK user returned it: the flags added to the GPO parameter, the
 * TLV sent with GET PROCESSING OPTIONS and the PDOL values to update.
 */
public final class DataStorage {
    public final byte[] Dashboard;
    public final Tlv As;
    public final PdolUpdate Connect;

    public DataStorage(byte[] flags, Tlv data, PdolUpdate pdolUpdate) {
        this.Dashboard = flags;
        this.As = data;
        this.Connect = pdolUpdate;
    }
}

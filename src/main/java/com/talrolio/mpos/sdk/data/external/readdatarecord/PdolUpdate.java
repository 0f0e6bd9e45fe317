package com.talrolio.mpos.sdk.data.external.readdatarecord;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.List;

/** The PDOL values the SDK user sets for the GPO of a data storage transaction. */
public final class PdolUpdate {
    private final List<Tlv> entries;

    public PdolUpdate(List<Tlv> entries) {
        this.entries = entries;
    }

    /** The values to write into the matching tags. */
    public final List<Tlv> export$mpos_sdk_card_reader_offlineRegularRelease() {
        return entries;
    }

    /** The tags whose values are updated. */
    public final List<String> updatedTags$mpos_sdk_card_reader_offlineRegularRelease() {
        List<String> tags = new ArrayList<>();
        for (Tlv entry : entries) {
            tags.add(entry.getTag());
        }
        return tags;
    }
}

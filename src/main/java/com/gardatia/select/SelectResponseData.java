package com.gardatia.select;

import com.galvevik.emv.FciTemplate;

/** What SELECT of an application returned: its FCI template, or null when it gave none. */
public final class SelectResponseData {
    public final FciTemplate fciTemplate;

    public SelectResponseData(FciTemplate fciTemplate) {
        this.fciTemplate = fciTemplate;
    }
}

package com.sdk.outputdata;

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;

import java.util.Arrays;
import java.util.List;

import kotlin.ranges.IntRange;

/** The card's optional data objects that are kept when their length is right. */
public final class TagSpecs {
    public static final List<TagSpec> ALL = Arrays.asList(
            new TagSpec(Dashboard.CARDHOLDER_NAME.Connect(), new IntRange(2, 26)),
            new TagSpec(Dashboard.TRACK_1_DISCRETIONARY_DATA.Connect(), new IntRange(0, 54)),
            new TagSpec(Dashboard.PAYMENT_ACCOUNT_REFERENCE.Connect(), new IntRange(29, 29)),
            new TagSpec(Dashboard.OFFLINE_BALANCE_FOR_D_PAS.Connect(), new IntRange(6, 6)));

    private TagSpecs() {
    }
}

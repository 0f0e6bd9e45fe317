package com.lorlatec.checks;

import com.lorlatec.carddata.CardData;
import com.sdk.kernel.RangedTlvCheckStep;
import com.lorlatec.flow.StepContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

/** Requires the card data object with this tag, with a length in the range; otherwise the run ends. */
public final class TagLengthCheck extends RangedTlvCheckStep<CardData> {
    private final Dashboard tag;

    public TagLengthCheck(Dashboard tag, IntRange range) {
        super(range, null, 2);
        this.tag = tag;
    }

    @Override
    public Tlv toTlv(StepContext<CardData> context) {
        return context.getData().findTlv(tag.Connect());
    }

    @Override
    public String getName() {
        return "TagLengthCheck";
    }
}

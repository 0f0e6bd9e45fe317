package com.sdk.outputdata;

import kotlin.ranges.IntRange;

/** An optional data object of the card: its tag and the lengths its value may have. */
public final class TagSpec {
    public final String tag;
    public final IntRange condition;

    public TagSpec(String tag, IntRange condition) {
        this.tag = tag;
        this.condition = condition;
    }
}

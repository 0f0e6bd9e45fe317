package com.lorlatec.tagspec;

import com.sdk.model.RangeRule;

import java.util.ArrayList;
import java.util.List;

/**
 * The data objects the terminal requires of the card, each a tag (label) with the lengths it
 * accepts and its name (description). The host of the run gives them; none are required by
 * default.
 */
public final class TagRequirements {
    public static final List<RangeRule> ALL = new ArrayList<>();

    private TagRequirements() {
    }
}

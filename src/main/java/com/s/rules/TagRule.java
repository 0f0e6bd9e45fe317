package com.s.rules;

import com.s.emv.ProfileFactory;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.s.util.Bytes;

/**
 * Rule that tests the @registry for a tag configuration.
 */
public final class TagRule implements ProfileRule {

    private int code;
    private Bytes info;

    /**
     * Creates a new tag rule via supplied parameters.
     *
     * @param tag Tag to test.
     * @param value Tag's value.
     */
    public TagRule(final int tag, final Bytes value) {
        this.code = tag;
        this.info = value;
    }

    /**
     * Creates a new tag rule without a value.
     *
     * @param tag Tag rule to test.
     */
    public TagRule(final int tag) {
        this.code = tag;
    }

    /**
     * Creates a new {@link TagRule} from supplied {@link TerminalBase}.
     *
     * @param source Profile to extract parameters from.
     */
    public TagRule(final TerminalBase source) {
        if (source != null) {
            this.code = source.getTag();
            this.info = source.getTerminal();
        }
    }

    /** {@inheritDoc} */
    @Override
    public final void apply(final ProfileRegistry registry) {
        if (!registry.contains(this.code)) {
            if (this.info != null) {
                registry.add(ProfileFactory.create(this.code, this.info.getBytes()));
            } else {
                registry.add(ProfileFactory.create(this.code));
            }
        }
    }
}

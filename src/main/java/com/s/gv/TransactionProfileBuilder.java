/*
 * Fluent builder that collects a transaction type, kind and variant plus tagged byte values into
 * one TransactionProfileData. Every setter ignores null, so an earlier value stays in place. build
 * needs all three of type, kind and variant, and without them it throws IllegalArgumentException.
 * With them it looks up a rule for that combination in the shared ProfileRules, applies the rule
 * to the collected data and returns that data.
 */
package com.s.gv;

import com.s.api.ProfileBuilder;
import com.s.api.Profile;

public final class TransactionProfileBuilder implements ProfileBuilder {

    private com.s.model.CardScheme transactionType;

    private com.talrolio.mpos.sdk.transaction.TransactionType terminal;

    private com.s.model.CvmMethod variant;

    /**
     * This object is created once and returned by build itself, so setter calls made after a build
     * still change a profile already returned, and repeated builds hand back the same object.
     */
    private final TransactionProfileData profile = new TransactionProfileData();

    @Override
    public final ProfileBuilder transactionType(com.s.model.CardScheme tType) {
        if (tType != null) {
            transactionType = tType;
        }
        return this;
    }

    @Override
    public final ProfileBuilder transactionKind(com.talrolio.mpos.sdk.transaction.TransactionType terminal) {
        if (terminal != null) {
            this.terminal = terminal;
        }

        return this;
    }

    @Override
    public final ProfileBuilder variant(com.s.model.CvmMethod variant) {
        if (variant != null) {
            this.variant = variant;
        }

        return this;
    }

    @Override
    public final ProfileBuilder date(byte[] trnDate) {
        if (trnDate != null) profile.put(0xdf8126, trnDate);
        return this;
    }

    @Override
    public final ProfileBuilder number(byte[] number) {
        if (number != null) profile.put(0xdf8124, number);
        return this;
    }

    @Override
    public final ProfileBuilder amount(byte[] amount) {
        if (amount != null) profile.put(0xdf8125, amount);
        return this;
    }

    @Override
    public final ProfileBuilder tag(int tag, byte[] bytes) {
        if (bytes != null) profile.put(tag, bytes);
        return this;
    }

    @Override
    public final ProfileBuilder custom(byte[] bytes) {
        // Supplying custom bytes forces the type to CUSTOM and replaces any earlier
        // transactionType, though a later transactionType call can replace it again.
        if (bytes != null) {
            transactionType = com.s.model.CardScheme.CUSTOM;
            profile.put(-0xffffff, bytes);
        }
        return this;
    }

    @Override
    public final Profile build() {
        try {
            if (transactionType != null && terminal != null && variant != null) {
                // The shared ProfileRules is created on the first build that needs it and is
                // reused afterwards.
                if (com.s.gw.ProfileRuleFactory.instance == null) {
                    com.s.gw.ProfileRuleFactory.instance = new com.s.gw.ProfileRuleFactory();
                }
                final com.s.rules.ProfileRule pipe = com.s.gw.ProfileRuleFactory.instance.create(transactionType, terminal, variant);
                // When no rule exists for the combination, the profile is returned exactly as it
                // was collected.
                if (pipe != null) {
                    pipe.apply(profile);
                }

                return profile;
            }
            Throwable error;
            try {
                // The exception is made reflectively, and if that construction itself fails, its
                // cause, when present, is thrown in its place.
                error = IllegalArgumentException.class.getDeclaredConstructor(String.class).newInstance("Invalid Transaction Profile configuration");
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            throw error;
        } catch (Throwable thrown) {
            // Everything reaches the caller unwrapped and undeclared, so the
            // IllegalArgumentException arrives as itself.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so the throwable passes through untouched; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}

/*
 * Collects per-transaction values under numeric tags in one TransactionParametersData, ignoring
 * null arguments. On build it assembles a pipeline of rule groups, applies it to those values and
 * returns them. The profile registry supplied at construction provides the values for 0x5f2a,
 * 0x5f36 and 0x9f53 that the pipeline uses.
 */
package com.s.gv;

import com.s.fc.TransactionParameters;
import com.s.emv.ProfileRegistry;

import java.util.Currency;

public final class ConfigBuilder implements com.s.fc.TransactionParametersBuilder {

    private TransactionParametersData config;
    private ProfileRegistry profiles;


    public ConfigBuilder(ProfileRegistry profilesSetup) {
        config = new TransactionParametersData();
        profiles = profilesSetup;
    }

    @Override
    public final com.s.fc.TransactionParametersBuilder transactionKind(com.talrolio.mpos.sdk.transaction.TransactionType terminal) {
        if (terminal != null) {
            // The kind is stored as the single byte that the codec yields for it.
            config.put(0x9c, new byte[]{terminal.getEmvValue()[0]});
        }
        return this;
    }

    @Override
    public final com.s.fc.TransactionParametersBuilder amount(byte[] amount) {
        if (amount != null) {
            config.put(0x9f02, amount);
        }
        return this;
    }

    @Override
    public final com.s.fc.TransactionParametersBuilder currency(Currency currency) {
        if (currency != null) {
            // The numeric ISO 4217 code is packed as a short, for example 978 for the euro.
            config.put(0x5f2a,
                    com.s.util.Bytes.fromShort((short) currency.getNumericCode()).getBytes());
            // The exponent is the currency's default fraction digits stored as one byte, for
            // example 2 for the euro, while currencies with no such value report -1.
            config.put(0x5f36,
                    ((com.s.util.Bytes) com.s.util.Bytes.dispatch(new Object[]{Byte.valueOf((byte) currency.getDefaultFractionDigits())},
                            com.s.emv.SeedCounter.next(), 1086369860, com.s.emv.SeedCounter.next(), -1086369858,
                            com.s.emv.SeedCounter.next(), com.s.emv.SeedCounter.next())).getBytes()
            );
        }

        return this;
    }

    @Override
    public final com.s.fc.TransactionParametersBuilder payload(byte[] payLoad) {
        if (payLoad != null) {
            config.put(-0xfffff7, payLoad);
        }
        return this;
    }

    @Override
    public final TransactionParameters build() {
        // The pipeline is assembled as the amount and type checks, then the registry-supplied
        // values for 0x5f2a, 0x5f36 and 0x9f53, then ParametersValidator, and one apply call runs
        // it all on config.
        final com.s.rules.CompositeRule pipe = new com.s.rules.CompositeRule();

        final com.s.rules.CompositeRule stage = new com.s.rules.CompositeRule();
        stage.rules.add(new com.s.rules.FailingRule(0x9f02, "Mobile POS failed to configure Amount Authorised"));
        stage.rules.add(new com.s.rules.FailingRule(0x9c, "Mobile POS failed to configure Transaction Type"));
        pipe.rules.add(stage);

        final com.s.rules.CompositeRule currencyTags = new com.s.rules.CompositeRule();
        currencyTags.rules.add(new com.s.rules.TagRule(profiles.get(0x5f2a)));
        currencyTags.rules.add(new com.s.rules.TagRule(profiles.get(0x5f36)));
        currencyTags.rules.add(new com.s.rules.TagRule(profiles.get(0x9f53)));
        pipe.rules.add(currencyTags);

        pipe.rules.add(new com.s.rules.TransactionTagValidator());

        pipe.apply(config);

        // The same config object is returned on every build, carrying whatever the pipeline
        // changed.
        return config;
    }
}

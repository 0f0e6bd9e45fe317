package com.s.gv;

import com.s.emv.ProfileRegistry;
import com.s.fc.TransactionParameters;

/** The values of one transaction by tag, as {@link ConfigBuilder} collects them. */
final class TransactionParametersData extends ProfileRegistry implements TransactionParameters {
}

package com.s.gv;

import com.s.api.Profile;
import com.s.emv.ProfileRegistry;

/** The values of a transaction profile by tag, as {@link TransactionProfileBuilder} collects them. */
final class TransactionProfileData extends ProfileRegistry implements Profile {
}

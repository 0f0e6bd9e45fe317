package com.s.api;

import com.s.model.CardScheme;
import com.s.model.CvmMethod;
import com.talrolio.mpos.sdk.transaction.TransactionType;

/** Builder of {@link Profile} objects. */
public interface ProfileBuilder {
    ProfileBuilder transactionType(CardScheme scheme);

    ProfileBuilder transactionKind(TransactionType transactionType);

    ProfileBuilder variant(CvmMethod cvmMethod);

    /** The reader CVM required limit (DF8126). */
    ProfileBuilder date(byte[] limit);

    /** The reader contactless transaction limit without on-device CVM (DF8124). */
    ProfileBuilder number(byte[] limit);

    /** The reader contactless transaction limit with on-device CVM (DF8125). */
    ProfileBuilder amount(byte[] limit);

    ProfileBuilder tag(int tag, byte[] value);

    ProfileBuilder custom(byte[] value);

    Profile build();
}

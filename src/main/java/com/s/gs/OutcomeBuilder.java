package com.s.gs;

import com.s.emv.DataRecord;
import com.s.emv.DiscretionaryData;
import com.s.emv.ProfileRegistry;
import com.s.emv.UserInterfaceRequest;

/** Builds an outcome: the outcome parameter set with its discretionary data, UI request and data record. */
public interface OutcomeBuilder {
    OutcomeBuilder setCommandList(DiscretionaryData commandList);

    OutcomeBuilder setUserInterfaceRequest(UserInterfaceRequest userInterfaceRequest);

    OutcomeBuilder setDataRecord(DataRecord dataRecord);

    ProfileRegistry build();
}

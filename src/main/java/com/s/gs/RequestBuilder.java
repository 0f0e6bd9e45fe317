package com.s.gs;

import com.s.emv.DataRecord;
import com.s.emv.DiscretionaryData;
import com.s.emv.OutcomeParameterSet;
import com.s.emv.ProfileRegistry;
import com.s.emv.UserInterfaceRequest;

/**
 * Fields persist between builds: a UI request or data record set once stays in every later build
 * until it is set again.
 */
public final class RequestBuilder implements OutcomeBuilder {
    private DiscretionaryData commandList;
    public OutcomeParameterSet outcomeParameterSet;
    private UserInterfaceRequest userInterfaceRequest;
    private DataRecord dataRecord;
    private OutcomeCallback session;

    public RequestBuilder(OutcomeCallback session
    ) {
        this.session = session;
    }

    @Override
    public final OutcomeBuilder setCommandList(DiscretionaryData commandList) {
        this.commandList = commandList;
        return this;
    }

    @Override
    public final OutcomeBuilder setUserInterfaceRequest(UserInterfaceRequest userInterfaceRequest) {
        this.userInterfaceRequest = userInterfaceRequest;
        return this;
    }

    @Override
    public final OutcomeBuilder setDataRecord(DataRecord dataRecord) {
        this.dataRecord = dataRecord;
        return this;
    }

    @Override
    public final ProfileRegistry build() {
        // A parameter set and a command list are required. The UI request and the data record are
        // optional.
        if (outcomeParameterSet == null || commandList == null)
            throw new IllegalArgumentException();
        ProfileRegistry profileRegistry = new ProfileRegistry();
        // Entries are added in a fixed order: parameter set, command list, then the UI request and
        // data record if present.
        profileRegistry.add(outcomeParameterSet);
        profileRegistry.add(commandList);

        if (this.userInterfaceRequest != null) {
            profileRegistry.add(userInterfaceRequest);
        }
        if (this.dataRecord != null) {
            profileRegistry.add(this.dataRecord);
        }

        // The callback runs before the registry is returned, so the session's outcome store
        // already holds it when the caller receives it.
        this.session.onOutcome(profileRegistry);
        return profileRegistry;
    }

}

package com.s.process;

import com.s.bus.StateMachineHost;
import com.s.emv.ProfileRegistry;

import java.util.List;

/**
 * The data of a process: the profile it works on and the profiles that go with it.
 */
public class ProcessRequest implements StateMachineHost {

    public ProfileRegistry profile;
    public List<ProfileRegistry> profiles;
}

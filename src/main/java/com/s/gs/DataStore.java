package com.s.gs;

import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;

import java.util.List;

/** A store of data objects by tag. */
public interface DataStore {
    void store(TerminalBase tag);

    TerminalBase find(Integer key);

    void update(TerminalBase tag);

    void merge(ProfileRegistry registry);

    void storeAll(List<TerminalBase> list);

    void reset();

    DataStore duplicate();

    void release();
}

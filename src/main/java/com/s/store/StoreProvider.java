package com.s.store;

import com.s.gs.DataStore;

/** The tag stores of one reader session: the kernel's data, auxiliary data and the outcomes it built. */
public interface StoreProvider {
    DataStore getOutcomeStore();

    DataStore getDataStore();

    DataStore getAuxiliaryStore();
}

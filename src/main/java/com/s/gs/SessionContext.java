package com.s.gs;

import com.s.emv.ProfileRegistry;
import com.s.store.StoreProvider;
import com.s.ew.Listener;

/**
 * Owns the three stores and hands the same instances to its ReaderSession, so data written through
 * the getters is what the session reads.
 */
public final class SessionContext implements Listener, StoreProvider {
 
    private final DataStore outcomeStore = new RegistryStore(new ProfileRegistry());
    private final DataStore dataStore = new RegistryStore(new ProfileRegistry());
    private final DataStore auxiliaryStore = new RegistryStore(new ProfileRegistry());

    public final ReaderSession session;

    public SessionContext() {
        this.session =
                new ReaderSession(this.dataStore
                        , this.auxiliaryStore, this.outcomeStore);
    }

    public final synchronized DataStore getOutcomeStore() {
        return this.outcomeStore;
    }

    public final synchronized DataStore getDataStore() {
        return this.dataStore;
    }

    public final synchronized DataStore getAuxiliaryStore() {
        return this.auxiliaryStore;
    }
    /**
     * Stores are cleared before session.init(), so the fresh profile objects start against empty
     * stores.
     */
    public final synchronized void resetAll() {
        this.auxiliaryStore.reset();
        this.outcomeStore.reset();
        this.dataStore.reset();
        this.session.init();
    }

    @Override
    public final void release() {
        this.dataStore.release();
        this.outcomeStore.release();
        this.session.release();
    }



}

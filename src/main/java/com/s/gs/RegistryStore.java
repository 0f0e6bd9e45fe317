package com.s.gs;

import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;
import com.s.util.Releaser;

import java.util.List;

/**
 * Keeps all tags in one ProfileRegistry. store and update both add to it, so they behave
 * identically here.
 */
public final class RegistryStore implements DataStore {

    private ProfileRegistry profileRegistry;

    public RegistryStore(ProfileRegistry profileRegistry) {
        this.profileRegistry = profileRegistry;
    }
    @Override
    public final synchronized void store(TerminalBase tag) {
        profileRegistry.add(tag);
    }

    @Override
    public final synchronized TerminalBase find(Integer key) {
        return profileRegistry.get(key);
    }

    @Override
    public final synchronized void update(TerminalBase tag) {
        profileRegistry.add(tag);
    }

    /**
     * Adds every entry of the given registry to this store's registry.
     */
    @Override
    public final synchronized void merge(ProfileRegistry registry) {
        profileRegistry.addAll(registry);
    }

    @Override
    public final synchronized void storeAll(List<TerminalBase> list) {
        list.forEach(value -> profileRegistry.add(value));
    }

    @Override
    public final synchronized void reset() {
        profileRegistry.clear();
    }

    /**
     * The new store wraps profileRegistry.copy(), not this store's registry object.
     */
    @Override
    public final DataStore duplicate() {
        return new RegistryStore(profileRegistry.copy());
    }

    @Override
    public final void release() {
        Releaser.release(profileRegistry);
    }
}

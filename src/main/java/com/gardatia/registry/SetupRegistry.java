/*
 * Keeps an ordered set of Setup objects, initialising each one as it is registered and looking
 * them up by predicate. It also holds one static Settings, reachable through SetupRegistry and its
 * Companion. register must run before find can return anything, and clear empties the set but
 * leaves settings as they are.
 */
package com.gardatia.registry;

import com.gardatia.settings.Settings;
import com.gardatia.setup.Setup;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class SetupRegistry {
    public static final SetupRegistry.Companion instance = new SetupRegistry.Companion((byte) 0);
    private static final Settings settings = new Settings(null, null, 3, null);
    private final Set<Setup> items = new LinkedHashSet<>();

    public static final Settings settings() {
        return settings;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }

        public final Settings settings() {
            return SetupRegistry.settings();
        }
    }

    public final void register(Setup... setups) {
        // The LinkedHashSet keeps registration order and stores equal setups once, yet init() runs
        // for every argument, so registering the same setup twice initialises it twice.
        CollectionsKt.addAll((Collection) this.items, setups);

        for (Setup setup : setups) {
            setup.init();
        }
    }

    public final void clear() {
        this.items.clear();
    }

    public final Setup find(Function1<? super Setup, Boolean> predicate) {
        // Returns the first match in registration order, or null when nothing matches or the set
        // is empty.
        for (Setup next : this.items) {
            if (((Boolean) predicate.invoke(next)).booleanValue()) {
                return next;
            }
        }
        return null;
    }
}

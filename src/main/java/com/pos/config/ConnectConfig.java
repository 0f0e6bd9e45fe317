/*
 * Adds nothing to ConfigBase except two constructors, one of which forwards a string.
 */
package com.pos.config;

import com.pos.base.ConfigBase;

public final class ConnectConfig extends ConfigBase {
    public ConnectConfig() {
        super();
    }

    public ConnectConfig(String str) {
        super(str);
    }
}

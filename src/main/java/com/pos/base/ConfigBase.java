package com.pos.base;

/** A named piece of configuration; the no-argument form has no name. */
public class ConfigBase {
    private final String name;

    public ConfigBase() {
        this(null);
    }

    public ConfigBase(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

package com.s.emv;

import java.util.List;

/**
 * The definition of one EMV data object in the tag table (ConfigIds): its id (the tag bytes as a
 * big-endian int), name, format in EMV notation, the ids of the templates that hold it, where its
 * value comes from and what it is used for.
 */
public final class ConnectionConfig {

    public enum Source {
        TERMINAL,
        CARD,
        UNKNOWN
    }

    public enum Usage {
        DEFAULT,
        TRANSACTION_PARAMS,
        DATA_EXCHANGE,
        CARD_RESPONSE
    }

    private final int id;
    private final String name;
    private final String format;
    private final List<Integer> parents;
    private final Source source;
    private final List<Usage> usages;

    public ConnectionConfig(int id, String name, String format, List<Integer> parents, Source source,
                            List<Usage> usages) {
        this.id = id;
        this.name = name;
        this.format = format;
        this.parents = parents;
        this.source = source;
        this.usages = usages;
    }

    public int id() {
        return id;
    }

    public String name() {
        return name;
    }

    public Source source() {
        return source;
    }

    public List<Usage> usages() {
        return usages;
    }

    /** The format in EMV notation (n12, b2, an..., cn19 ...). */
    public String format() {
        return format;
    }
}

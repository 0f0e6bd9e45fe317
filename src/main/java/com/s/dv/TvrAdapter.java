package com.s.dv;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.s.tvr.Tvr;

import java.io.IOException;

/**
 * Writes a Tvr under the "TVR" name as its hex string.
 */
public final class TvrAdapter extends TypeAdapter<Tvr> {

    @Override
    public final void write(JsonWriter jsonwriter, Tvr tvr) throws IOException {
        jsonwriter.nullValue();
        jsonwriter.name("TVR");
        String s;
        // A null Tvr or a null hex string is written as an empty string.
        jsonwriter.value((tvr == null || (s = tvr.toHexString()) == null) ? "" : s);
    }

    @Override
    public final Tvr read(JsonReader jsonreader) {
        return new Tvr();
    }
}

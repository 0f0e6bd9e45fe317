/*
 * Writes a Tsi under the name "TSI" as its hex string; reading ignores the JSON and returns a new
 * default Tsi.
 */
package com.s.dv;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.s.tsi.Tsi;

import java.io.IOException;

public final class TsiAdapter extends TypeAdapter<Tsi> {

    @Override
    public final void write(JsonWriter jsonwriter, Tsi tsi) throws IOException {
        jsonwriter.nullValue();
        jsonwriter.name("TSI");
        String s;
        // A null Tsi and a null hex string both give "".
        jsonwriter.value((tsi == null || (s = tsi.toHexString()) == null) ? "" : s);
    }

    @Override
    public final Tsi read(JsonReader jsonreader) {
        return new Tsi();
    }
}

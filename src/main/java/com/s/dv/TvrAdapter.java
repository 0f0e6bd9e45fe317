/*
 * Writes a FlagRegister under the name "TVR" as its hex string; reading takes nothing from the
 * JSON and returns a new default FlagRegister.
 */
package com.s.dv;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.sdk.flags.FlagRegister;

import java.io.IOException;

public final class TvrAdapter extends TypeAdapter<FlagRegister> {

    @Override
    public final void write(JsonWriter jsonwriter, FlagRegister tvr) throws IOException {
        jsonwriter.nullValue();
        jsonwriter.name("TVR");
        String s;
        // Falls back to an empty string when the register or its hex text is null, so JSON null is
        // never written for the value.
        jsonwriter.value((tvr == null || (s = tvr.toHexString()) == null) ? "" : s);
    }

    @Override
    public final FlagRegister read(JsonReader jsonreader) {
        return new FlagRegister();
    }
}

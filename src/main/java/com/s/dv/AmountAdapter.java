/*
 * Writes an Amount as its toString text, or as JSON null when the amount is null, and writes
 * nothing when the writer is null. Reading skips the input and returns an Amount built from fixed
 * arguments.
 */
package com.s.dv;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.sdk.amount.Amount;

import java.io.IOException;

public final class AmountAdapter extends TypeAdapter<Amount> {

    @Override
    public final void write(JsonWriter jsonwriter, Amount amount) throws IOException {
        if (jsonwriter != null) {
            jsonwriter.value(amount != null ? amount.toString() : null);
        }
    }

    @Override
    public final Amount read(JsonReader jsonreader) {
        return new Amount(0.0, null, 3, null);
    }
}

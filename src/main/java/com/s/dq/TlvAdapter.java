/*
 * Writes a Tlv as a JSON object with one "tlv" key holding String.valueOf of it, so a null Tlv
 * appears as the text null. Reading consumes nothing and returns a Tlv built from fixed arguments.
 */
package com.s.dq;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TlvAdapter extends TypeAdapter<Tlv> {

	@Override
	public final Tlv read(JsonReader jsonreader) {
		return new Tlv("", null, 0, 0, 14, null);
	}

	@Override
	public final void write(JsonWriter writer, Tlv tlv) throws IOException {
		writer.beginObject();
		writer.name("tlv");
		writer.value(String.valueOf(tlv));
		writer.endObject();
	}
}

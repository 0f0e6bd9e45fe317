/*
 * Writes a ByteInfo as a one-key JSON object that holds its toString text under fieldName. Reading
 * does not consume the JSON and always gives a ByteInfo built from an empty flag array.
 */
package com.s.dq;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.s.dp.ByteInfo;

import java.io.IOException;

public final class ByteInfoAdapter extends TypeAdapter<ByteInfo> {

	private final String fieldName = "byteInfo";

	@Override
	public final void write(JsonWriter writer, ByteInfo value) throws IOException {
		// A null value is written as JSON null; otherwise its toString() is written.
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name(fieldName);
		writer.value(value.toString());
		writer.endObject();
	}

	@Override
	public final ByteInfo read(JsonReader jsonreader) {

		return new ByteInfo(new boolean[0]);
	}
}

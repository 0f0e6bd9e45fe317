/*
 * Serializes byte arrays to JSON as the text ByteFormat.format gives, with null becoming JSON null
 * and a null writer writing nothing; reading ignores the input and yields an empty array.
 */
package com.s.dq;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.s.util.ByteFormat;

import java.io.IOException;

public final class ByteArrayAdapter extends TypeAdapter<byte[]> {

	@Override
	public final void write(JsonWriter writer, byte[] value) throws IOException {
		if (writer != null) writer.value(value != null ? ByteFormat.format(value) : null);
	}

	@Override
	public final byte[] read(JsonReader jsonreader) {

		return new byte[0];
	}
}

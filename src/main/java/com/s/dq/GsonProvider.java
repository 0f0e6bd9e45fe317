/*
 * Holds one shared Gson with the byte-array, ByteInfo and Tlv adapters, HTML escaping off and
 * pretty printing on. The builder and the cached Gson are static, so getGson builds once on first
 * use, and adapters registered after that never reach the cached Gson.
 */
package com.s.dq;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.s.dp.ByteInfo;

import java.lang.reflect.Type;

public final class GsonProvider {

	public static final GsonProvider INSTANCE = new GsonProvider();

	private static Gson gson;
	private static final GsonBuilder builder = new GsonBuilder()
					.disableHtmlEscaping()
					.registerTypeAdapter(ByteInfo.class, new ByteInfoAdapter())
					.registerTypeAdapter(Tlv.class, new TlvAdapter())
					.registerTypeAdapter(byte[].class, new ByteArrayAdapter())
					.setPrettyPrinting();

	private GsonProvider() {

	}

	public final <T> void registerTypeAdapter(Type type, TypeAdapter<T> typeAdapter) {
		GsonProvider.builder.registerTypeAdapter(type, typeAdapter);
	}

	public final Gson getGson() {
		if (gson != null) return gson;
		return gson = builder.create();
	}
}

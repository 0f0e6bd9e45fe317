/*
 * Turns terminal capability qualifiers into a "terminalCapabilities" entry that holds their hex
 * string. Reading does not touch the JSON and returns qualifiers built from an empty list.
 */
package com.s.dv;

import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.collections.CollectionsKt;

public final class TerminalCapabilitiesAdapter extends TypeAdapter<TerminalCapabilitiesQualifiers> {

    @Override
    public final void write(JsonWriter jsonwriter, TerminalCapabilitiesQualifiers terminalcapabilitiesqualifiers) throws IOException {
        jsonwriter.nullValue();
        jsonwriter.name("terminalCapabilities");
        String s;
        // The empty string stands in both when the qualifiers are null and when toHexString
        // returns null, so the value written is never JSON null.
        jsonwriter.value((terminalcapabilitiesqualifiers == null || (s = terminalcapabilitiesqualifiers.toHexString()) == null) ? "" : s);
    }

    @Override
    public final TerminalCapabilitiesQualifiers read(JsonReader jsonreader) {
        return new TerminalCapabilitiesQualifiers(CollectionsKt.emptyList());
    }

}

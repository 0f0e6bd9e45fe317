package com.s.emv;

/** The static data authentication tag list (9F4A): the tags whose values the card's signed static data covers. */
public class StaticDataAuthenticationTagList extends TerminalBase {
    public StaticDataAuthenticationTagList(byte[] value, TerminalBase parent) {
        super(0x9F4A, value, parent);
    }
}

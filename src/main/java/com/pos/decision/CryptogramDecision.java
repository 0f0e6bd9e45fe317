package com.pos.decision;

/** The kind of cryptogram the card generated: an AAC (declined offline) or a TC (approved offline). */
public final class CryptogramDecision {
    public boolean isAac;
    public boolean isTc;
}

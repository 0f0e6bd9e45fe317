package com.s.model;

/** The card schemes a terminal profile is set up for. */
public enum CardScheme {
    MASTERCARD,
    MAESTRO,
    US_MAESTRO,
    CUSTOM
}

package com.s.model;

/** The cardholder verification method a terminal profile is set up for. */
public enum CvmMethod {
    ONLINE_PIN,
    SIGNATURE,
    ONLINE_PIN_AND_SIGNATURE,
    CDCVM_ONLY,
    NO_CVM
}

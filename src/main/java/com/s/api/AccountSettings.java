package com.s.api;

/** The account's settings, which the terminal builder hands on to the payment engine. */
public interface AccountSettings {
}

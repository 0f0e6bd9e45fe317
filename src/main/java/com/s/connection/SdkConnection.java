package com.s.connection;

/** The SDK's connection that the host gives a transaction. */
public interface SdkConnection {
}

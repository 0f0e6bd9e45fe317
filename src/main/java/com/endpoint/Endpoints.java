package com.endpoint;

/**
 * The data collectors that the data collection and reporting handlers share.
 */
public final class Endpoints {
}

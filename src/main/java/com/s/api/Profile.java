package com.s.api;

/**
 * A transaction profile: the values a card scheme, transaction type and CVM method are processed
 * with, made by a {@link ProfileBuilder} and handed to {@link SdkBuilder#setProfiles}.
 */
public interface Profile {
}

package com.s.api;

/** The provider's settings, handed to {@link SdkBuilder#setProviderSettings} and on to the payment engine. */
public interface ProviderSettings {
}

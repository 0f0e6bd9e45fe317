package com.s.api;

/**
 * The provider's settings, handed to {@link SdkBuilder#setProviderSettings} and on to the payment engine as its API
 * settings.
 */
public interface ProviderSettings extends com.s.settings.ApiSettings {
}

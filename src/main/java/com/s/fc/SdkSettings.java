package com.s.fc;

/**
 * The SDK's own settings, handed to the terminal builder ({@code com.s.api.SdkBuilder#setSdkSettings})
 * and on to the engine that serves the SDK, whose mediator takes them as its SDK endpoint's settings.
 */
public interface SdkSettings extends com.s.settings.SdkEndpointSettings {
}

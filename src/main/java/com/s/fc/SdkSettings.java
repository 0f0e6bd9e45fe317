package com.s.fc;

/**
 * The SDK's own settings, handed to the terminal builder ({@code com.s.api.SdkBuilder#setSdkSettings})
 * and on to the engine that serves the SDK.
 */
public interface SdkSettings {
}

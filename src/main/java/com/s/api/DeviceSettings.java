package com.s.api;

/**
 * The device's settings, handed to {@link SdkBuilder#setDeviceSettings} and on to the payment engine as its terminal
 * settings.
 */
public interface DeviceSettings extends com.s.settings.TerminalSettings {
}

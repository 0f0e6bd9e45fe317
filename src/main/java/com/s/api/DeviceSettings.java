package com.s.api;

/** The device's settings, handed to {@link SdkBuilder#setDeviceSettings} and on to the payment engine. */
public interface DeviceSettings {
}

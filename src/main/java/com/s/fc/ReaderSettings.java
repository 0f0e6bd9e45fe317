package com.s.fc;

/**
 * The card reader's settings, handed to the terminal builder ({@code com.s.api.SdkBuilder#setReaderSettings})
 * and on to the kernels' set-up and to the payment engine, whose mediator takes them as its SDK settings.
 */
public interface ReaderSettings extends SdkSettings {
}

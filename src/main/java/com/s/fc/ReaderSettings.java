package com.s.fc;

/**
 * The card reader's settings, handed to the terminal builder ({@code com.s.api.SdkBuilder#setReaderSettings})
 * and on to the kernels' set-up.
 */
public interface ReaderSettings {
}

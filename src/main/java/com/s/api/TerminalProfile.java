package com.s.api;

/**
 * The terminal-level parameters (country, merchant category, currency), made by a
 * {@link TerminalParametersBuilder} and handed to {@link SdkBuilder#setTerminalProfile}.
 */
public interface TerminalProfile {
}

package com.s.api;

/**
 * The account's settings, which the terminal builder hands on to the payment engine, which keeps them as its system
 * configuration.
 */
public interface AccountSettings extends com.s.settings.SystemConfigurationProvider {
}

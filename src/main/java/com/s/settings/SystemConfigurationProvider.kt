package com.s.settings

/** The system's configuration, handed to the API mediator, which keeps it for the handlers its subclass registers. */
interface SystemConfigurationProvider

package com.s.settings

/** The settings of the SDK's endpoint, handed to the API mediator and answered by its SDK endpoint handler. */
interface SdkEndpointSettings

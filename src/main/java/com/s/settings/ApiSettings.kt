package com.s.settings

/** The settings of the API, handed to the API mediator and answered by its API settings handler. */
interface ApiSettings

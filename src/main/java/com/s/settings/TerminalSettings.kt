package com.s.settings

/** The terminal's settings, handed to the API mediator and answered by its terminal settings handler. */
interface TerminalSettings

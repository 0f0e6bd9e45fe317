package com.app.settings

/** The app's settings, as a state that also carries them (DelegatingState) exposes them. */
interface Settings

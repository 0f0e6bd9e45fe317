package com.app.settings

/**Settings backed by a string map*/
internal class SettingsMap(private val map: MutableMap<String, String> = mutableMapOf()) : Settings

package com.gardatia.settings

/** The settings every setup registry shares: a name and its value, none by default. */
class Settings(val name: String? = null, val value: String? = null) {

    /** The default-argument form Java callers use: mask bits 1 and 2 leave each argument at its default. */
    constructor(name: String?, value: String?, mask: Int, marker: Any?) :
        this(name.takeIf { mask and 1 == 0 }, value.takeIf { mask and 2 == 0 })
}

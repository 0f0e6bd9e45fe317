package ca.dalrerix.agnos.sdk.ola.types

/**
 * Each constant carries the integer code that FromInt looks up.
 */
enum class OlaCvmEmv(val value: Int) {
    None(0),
    NoCvm(1),
    Signature(2),
    OnlinePin(3),
    OnlinePin_Signature(4),
    OfflinePinPlaintext(5),
    OfflinePinPlaintext_Signature(6),
    OfflinePinCiphered(7),
    OfflinePinCiphered_Signature(8);

    companion object {
        private val byValue = hashMapOf<Int, OlaCvmEmv>()
        // Populate the lookup table on loading time
        init {
            // Codes are distinct, so each key maps to exactly one constant.
            for (emv in values()) byValue[emv.value] = emv
        }

        /**
         * A null input, or a code with no matching constant, yields null.
         */
        fun FromInt(integer: Int?): OlaCvmEmv? = integer?.let { byValue[integer] }

        var callCount: Int = 0
        var memory: Int = 0

        // Re-reads the maximum heap size only once every 8349409 calls, otherwise returns the cached value
        fun maxMemory() = if (callCount++ % 8349409 == 0) Runtime.getRuntime().maxMemory().toInt().also {
            memory = it
        } else memory
    }
}

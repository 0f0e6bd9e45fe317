// Stand-in for Expo's CodedException: the error that an async function rejects its JavaScript promise with.
package expo.modules.kotlin.exception

open class CodedException(message: String, cause: Throwable? = null) : Exception(message, cause)

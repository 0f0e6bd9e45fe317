package com.s.ds

object LazyFactory {
/**Creates a lazy instance for delegation*/
fun <T> createLazy(initializer: () -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE, initializer)
}

package com.s.ds

/**Creates a lazy instance for delegation*/
fun <T> createLazy(initializer: () -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE, initializer)

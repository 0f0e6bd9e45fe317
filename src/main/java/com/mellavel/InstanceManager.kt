/*
 * Process-wide registry that stores objects under random UUID strings so callers can later fetch
 * them, remove them or collect them by type; the map lives in the companion, and every operation
 * holds the companion's lock.
 */
package com.mellavel

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class InstanceManager {
  companion object {
    private val instanceMap = ConcurrentHashMap<String, Any>()

    fun set(instance: Any): String {
      synchronized(this) {
        // Retries with a fresh UUID, 10 ms apart, until one is not already a key; registering the
        // same object twice gives two identifiers.
        while (true) {
          val identifier = UUID.randomUUID().toString()

          val existing = instanceMap.putIfAbsent(identifier, instance)

          if (existing == null) {
            return identifier
          }

          Thread.sleep(10)
        }
      }
    }

    @Throws(InterruptedException::class)
    fun setNullable(instance: Any?): String? {
      synchronized(this) {
        // Null is never stored, and the caller gets null back instead of an identifier.
        if (instance == null) {
          return null
        }

        while (true) {
          val identifier = UUID.randomUUID().toString()

          val existing = instanceMap.putIfAbsent(identifier, instance)

          if (existing == null) {
            return identifier
          }

          Thread.sleep(10)
        }
      }
    }

    fun get(identifier: String): Any? {
      synchronized(this) {
        return instanceMap[identifier]
      }
    }

    fun remove(identifier: String) {
      synchronized(this) {
        instanceMap.remove(identifier)
      }
    }

    fun <T : Any> findAll(type: Class<T>): Map<String, T> {
      synchronized(this) {
        return instanceMap
          .filterValues { type.isInstance(it) }
          .mapNotNull { (key, value) ->
            type.cast(value)?.let { key to it }
          }
          .toMap()
      }
    }
  }
}

package com.sdk.util

import com.s.ds.toHex
import java.lang.reflect.Modifier

/** Writes an object as ClassName(field=value, ...) from its declared instance fields. */
object ObjectFormatter {
    @JvmStatic
    fun format(value: Any): String {
        val fields = value.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }
        return fields.joinToString(", ", value.javaClass.simpleName + "(", ")") { field ->
            field.isAccessible = true
            val fieldValue = field.get(value)
            field.name + "=" + if (fieldValue is ByteArray) fieldValue.toHex() else fieldValue
        }
    }
}

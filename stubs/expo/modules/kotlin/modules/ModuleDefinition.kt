// Stand-in for Expo's ModuleDefinition: the name, events, async functions and teardown that a module declares.
package expo.modules.kotlin.modules

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

class ModuleDefinition(block: ModuleDefinition.() -> Unit) {
  var name = ""
    private set
  var events = emptyList<String>()
    private set
  @PublishedApi
  internal val asyncFunctions = mutableMapOf<String, (List<Any?>) -> Any?>()
  internal var onDestroy: () -> Unit = {}

  init {
    block()
  }

  fun Name(name: String) {
    this.name = name
  }

  fun Events(vararg names: String) {
    events = names.toList()
  }

  fun AsyncFunction(name: String, body: () -> Any?) {
    asyncFunctions[name] = { body() }
  }

  inline fun <R, reified P0> AsyncFunction(name: String, noinline body: (P0) -> R) {
    val p0 = typeOf<P0>()
    asyncFunctions[name] = { args -> body(convert(args[0], p0) as P0) }
  }

  inline fun <R, reified P0, reified P1> AsyncFunction(name: String, noinline body: (P0, P1) -> R) {
    val p0 = typeOf<P0>()
    val p1 = typeOf<P1>()
    asyncFunctions[name] = { args -> body(convert(args[0], p0) as P0, convert(args[1], p1) as P1) }
  }

  fun OnDestroy(body: () -> Unit) {
    onDestroy = body
  }
}

// Converts a value as JavaScript sends it (string, number, boolean, list, object) to the declared type.
@PublishedApi
internal fun convert(value: Any?, type: KType): Any? =
  if (value is List<*>) {
    value.map { convert(it, type.arguments.single().type!!) }
  } else {
    convert(value, (type.classifier as KClass<*>).javaObjectType)
  }

private fun convert(value: Any?, type: Class<*>): Any? =
  when {
    value is Map<*, *> && Record::class.java.isAssignableFrom(type) ->
      type.getDeclaredConstructor().newInstance().also { record ->
        for (field in type.declaredFields.filter { it.isAnnotationPresent(Field::class.java) && it.name in value }) {
          field.isAccessible = true
          field.set(record, convert(value[field.name], field.type.kotlin.javaObjectType))
        }
      }
    // JavaScript numbers arrive as doubles.
    value is Number && type == Int::class.javaObjectType -> value.toInt()
    else -> value
  }

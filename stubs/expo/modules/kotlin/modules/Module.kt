// Stand-in for Expo's Module: a native module that JavaScript reaches by its definition's name.
package expo.modules.kotlin.modules

import android.util.Log
import com.facebook.react.bridge.NativeModule
import expo.modules.kotlin.AppContext

abstract class Module : NativeModule {
  lateinit var appContext: AppContext
    internal set

  private val moduleDefinition by lazy { definition() }

  override val name: String
    get() = moduleDefinition.name

  abstract fun definition(): ModuleDefinition

  // Calls an async function as JavaScript does: by name, with the arguments as JavaScript sends them.
  fun call(function: String, args: List<Any?>): Any? = moduleDefinition.asyncFunctions.getValue(function)(args)

  // Events go to the JavaScript listeners; here they are logged under the module's name.
  fun sendEvent(eventName: String, body: Map<String, Any?>) {
    require(eventName in moduleDefinition.events) { "Unsupported event: $eventName" }
    Log.i(name, "event $eventName $body")
  }

  override fun invalidate() = moduleDefinition.onDestroy()
}

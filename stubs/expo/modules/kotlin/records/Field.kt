// Stand-in for Expo's Field: marks a Record property that takes the JavaScript object's value of the same name.
package expo.modules.kotlin.records

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Field

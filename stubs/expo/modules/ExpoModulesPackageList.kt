// Stand-in for Expo's autolinked module list: the app's Expo module classes.
package expo.modules

object ExpoModulesPackageList {
  val modulesList: List<Class<*>> = emptyList()
}

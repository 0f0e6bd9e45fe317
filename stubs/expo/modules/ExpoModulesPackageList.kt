// Stand-in for Expo's autolinked module list: the app's Expo module classes.
package expo.modules

import expo.modules.epsonprinter.EpsonPrinterModule
import expo.modules.kotlin.modules.Module

object ExpoModulesPackageList {
  val modulesList: List<Class<out Module>> = listOf(EpsonPrinterModule::class.java)
}

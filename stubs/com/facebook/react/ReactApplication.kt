// Stand-in for React Native's ReactApplication (the host that loads this app; not served in a form that loads here).
package com.facebook.react

interface ReactApplication {
  val reactHost: ReactHost
}

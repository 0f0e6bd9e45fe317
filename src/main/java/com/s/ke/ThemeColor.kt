/*
 * The theme's named colors. Each is read from the theme attribute it names; the enum order is the
 * order of the values of the *ThemeColor XML attributes.
 */
package com.s.ke

import androidx.annotation.AttrRes
import com.stripe.cots.R

enum class ThemeColor(@AttrRes val attr: Int) {
    Accent(R.attr.stripeThemeAccent),
    Primary(R.attr.stripeThemePrimary),
    Secondary(R.attr.stripeThemeSecondary),
    Disabled(R.attr.stripeThemeDisabled),
    Success(R.attr.stripeThemeSuccess),
    Warning(R.attr.stripeThemeWarning),
    Critical(R.attr.stripeThemeCritical),
    Base1(R.attr.stripeThemeBase1),
    Base2(R.attr.stripeThemeBase2),
    Base3(R.attr.stripeThemeBase3),
    Base4(R.attr.stripeThemeBase4),
    Base5(R.attr.stripeThemeBase5),
    Base6(R.attr.stripeThemeBase6),
    Base7(R.attr.stripeThemeBase7),
    Base8(R.attr.stripeThemeBase8),
    Base9(R.attr.stripeThemeBase9),
    SecondaryButtonBackground(R.attr.stripeThemeSecondaryButtonBackground),
    LightestBase(R.attr.stripeThemeLightestBase),
    DarkestBase(R.attr.stripeThemeDarkestBase),
}

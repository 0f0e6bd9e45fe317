package com.sdk.ui

import com.s.ke.ThemeColor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UiThemeTest {
    private val base = List(9) { index -> if (index == 8) "#FFFFFF" else "#101010" }
    private val theme = UiTheme("#FF0000", "#00FF00", "#0000FF", "nonsense", "#000000", "#000000", "#000000",
        base[0], base[1], base[2], base[3], base[4], base[5], base[6], base[7], base[8], "#000000")

    @Test
    fun colorsComeFromTheThemesHexValuesWithTheirAlphaAndAnUnparsableOneGivesNone() {
        assertEquals(0x8000FF00.toInt(), theme.getColorInt(ThemeColor.Primary, 0.5f))
        assertEquals(0xFFFFFFFF.toInt(), theme.getColorInt(ThemeColor.LightestBase, 1f))
        assertEquals(0xFF101010.toInt(), theme.getColorInt(ThemeColor.DarkestBase, 1f))
        assertNull(theme.getColorInt(ThemeColor.Disabled, 1f))
        assertNull(UiTheme.EMPTY.getColorInt(ThemeColor.LightestBase, 1f))
    }
}

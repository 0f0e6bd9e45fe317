/*
 * Path command kinds, each holding its single SVG letter: L draws a line and M moves the pen.
 */
package com.s.ke

sealed class SvgCommand(private val commandLetter: String) {
    object LineTo : SvgCommand("L")
    object MoveTo : SvgCommand("M")
}

/*
 * Pairs one path command with its x and y coordinates, as recorded by DrawingView.
 */
package com.s.ke

data class SvgDataPoint(private val svgCommand: SvgCommand, private val point: Pair<Float, Float>)

/*
 * Captures finger-drawn strokes. Touch events extend a single Path, which onDraw paints over a
 * solid background, and each handled event records the same coordinates as SvgDataPoint move and
 * line commands. After every accepted event, the points gathered for that event go to
 * svgDataPointHandler and are then cleared, so the handler gets only new points and never the full
 * history. Setting allowInput to false makes the view ignore touches.
 */
package com.s.ke

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.stripe.core.stripeterminal.log.AndroidLog
import com.stripe.cots.R

class DrawingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Holds every stroke drawn so far; nothing here resets it, so earlier strokes stay visible as
     * new ones are added.
     */
    private val path = Path()
    private val penWidth = resources.getDimension(R.dimen.signature_capture_stroke_width)
    private var backgroundColor = Color.WHITE
    private var strokeColor = Color.BLACK

    private val paint: Paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        color = strokeColor
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = penWidth
    }

    private val points = mutableListOf<SvgDataPoint>()

    /**
     * Handler that receives every input point as user draws
     * Invoked with the new list of input points every is invalidated
     * To prevent over-sending points, only points since last commit are sent
     */
    var svgDataPointHandler: (List<SvgDataPoint>) -> Unit = { _ -> }

    var allowInput: Boolean = true

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(backgroundColor)
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false means the view does not take the gesture, so later events of that
        // gesture are not delivered here.
        if (!allowInput) return false

        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                points.add(SvgDataPoint(SvgCommand.MoveTo, Pair(x, y)))
                // A zero-length LineTo after the MoveTo lets a tap with no movement still draw a
                // dot, because the paint uses round caps.
                points.add(SvgDataPoint(SvgCommand.LineTo, Pair(x, y)))
                path.moveTo(x, y)
                path.lineTo(x, y)
            }
            MotionEvent.ACTION_MOVE -> {
                // One ACTION_MOVE can batch several samples. The historical positions are replayed
                // in order before the current one, so a fast stroke follows the finger instead of
                // jumping. For example, historySize 3 adds four LineTo points.
                val historicalPoints = mutableListOf<Pair<Float, Float>>().apply {
                    for (i in 0 until event.historySize) {
                        add(Pair(event.getHistoricalX(i), event.getHistoricalY(i)))
                    }
                }

                for (point in historicalPoints + Pair(x, y)) {
                    points.add(SvgDataPoint(SvgCommand.LineTo, Pair(point.first, point.second)))
                    path.lineTo(point.first, point.second)
                }
            }
            else -> {
                // ACTION_UP and all other actions are only logged and rejected; the handler is not
                // called for them.
                AndroidLog.d("DrawingView", "ignoring event $event")
                return false
            }
        }

        // A copy is passed before clear(), so the handler may keep the list it receives.
        svgDataPointHandler(points.toList())
        points.clear()

        invalidate()

        return true
    }
}

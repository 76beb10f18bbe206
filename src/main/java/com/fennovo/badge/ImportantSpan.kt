/*
 * Draws a run of text as a filled rounded badge, for use inside a spanned string. getSize reserves
 * room for the measured text plus paddings, a trailing gap and an offset. draw paints the rounded
 * background, then the text centred in it, using the same size and padding values. Both methods
 * set the shared paint's text size, and draw puts the paint's colour back when it finishes.
 */
package com.fennovo.badge

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import shark.com.component_base.util.DensityUtils

class ImportantSpan : ReplacementSpan() {

    private var backgroundColor = Color.parseColor("#FF5757")
    private var textColor = Color.parseColor("#FFFFFF")
    private var horizontalPaddingStart = DensityUtils.dpToPx(8)
    private var horizontalPaddingEnd = DensityUtils.dpToPx(8)
    private var cornerRadius = DensityUtils.dpToPx(12)
    private var textSize = DensityUtils.dpToPx(11)
    /**
     * Rebuilt on every draw call and only read inside that call.
     */
    private var bounds: RectF? = null


    /**
     * Lifts the background's bottom edge above the line bottom, so the badge is shorter than the
     * line.
     */
    private var bottomMargin = DensityUtils.dpToPx(6)

    private var extraWidth: Int = 0

    /**
     * Counted in getSize but never painted, so it leaves empty space after the badge.
     */
    private var gap = DensityUtils.dpToPx(4)


    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        paint.textSize = textSize.toFloat()
        val textWidth = paint.measureText(text, start, end).toInt()
        // fm is left untouched, so the line keeps the height of the surrounding text. Example:
        // with text 40, paddings 16 and 16, gap 8 and extraWidth 0, the badge reserves 80.
        return textWidth + extraWidth + gap + horizontalPaddingStart + horizontalPaddingEnd
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val originColor = paint.color
        paint.color = backgroundColor
        paint.textSize = textSize.toFloat()
        // draw background
        bounds = RectF(
            x + extraWidth,
            top.toFloat(),
            x + extraWidth + (horizontalPaddingStart + paint.measureText(
                text,
                start,
                end
            ).toInt() + horizontalPaddingEnd),
            bottom.toFloat() - bottomMargin
        )

        canvas.drawRoundRect(bounds!!, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)

        // draw text
        paint.color = textColor
        val metrics = paint.fontMetrics
        val textHeight = metrics.bottom - metrics.top
        // metrics.top is negative, so subtracting it moves the baseline down by the ascent.
        // Example: top 0, background height 40, text height 20, metrics.top -16 gives a baseline
        // of 0 + 10 + 16 = 26.
        val textY = top + (bounds!!.bottom - bounds!!.top - textHeight) / 2 - metrics.top
        canvas.drawText(text!!, start, end, x + extraWidth + horizontalPaddingStart, textY, paint)

        paint.color = originColor
    }
}

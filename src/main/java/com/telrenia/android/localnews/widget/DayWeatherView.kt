/*
 * Draws a horizontal weather strip with one column per DayWeatherPoint: time, icon, temperature, a
 * curve with a filled area under it, alternating column bands, an optional coloured strip, and a
 * bottom bar with wind text. That static part is painted once into cacheBitmap while needsRedraw
 * is true, then copied on every frame. Callers that change points, itemWidth or isRoundedTop must
 * therefore set needsRedraw back to true. A touch on a column sets touchIndex, and each frame then
 * draws a highlighted point and a tooltip card straight onto the canvas, outside the cache.
 */
package com.telrenia.android.localnews.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.menu.DayWeatherPoint
import app.utils.NewsViewUtils.dpToPx
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class DayWeatherView : View {
    /**
     * Each point supplies its own coordinates. textX is the column's centre x, used for texts,
     * icon and curve. iconX is its left edge, and iconY is the curve's y.
     */
    var points: ArrayList<DayWeatherPoint> = arrayListOf()
    /**
     * Column width, used with iconX for the bands, the strips, the bottom bar and the touch hit
     * tests.
     */
    var itemWidth: Float = 0f
    private var timePaint = TextPaint()
    private var tempPaint = TextPaint()
    private var rainPaint = TextPaint()
    private var tipPaint = TextPaint()
    private var tipTitlePaint = TextPaint()
    private val linePaint = Paint()
    private val pointPaint = Paint()
    private var titlePaint = TextPaint()
    private var descPaint = TextPaint()
    private var dayBackPaint = Paint()
    private var bottomPaint = Paint()
    private lateinit var cacheBitmap: Bitmap
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The chart band runs from 68dp to 188dp below the top; the fill path and the odd-column bands
     * end at its bottom.
     */
    val chartHeight = dpToPx(120)
    val chartTop = dpToPx(68)
    /**
     * Starts true, so the first onDraw builds cacheBitmap before the else branch reads that
     * lateinit field.
     */
    var needsRedraw = true
    /**
     * -1 means no selection; any other value indexes points and is drawn as the highlighted point
     * and tooltip.
     */
    var touchIndex = -1
    /**
     * When true, each column gets a coloured strip under the chart band, and odd-column bands stop
     * at the band bottom instead of covering that strip area.
     */
    var isRoundedTop = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        timePaint.color = ContextCompat.getColor(context, R.color.t1)
        timePaint.isAntiAlias = true
        timePaint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, resources.displayMetrics)
        timePaint.textAlign = Paint.Align.CENTER
        timePaint.typeface = Typeface.create(
            Typeface.DEFAULT, 1
        )
        tempPaint.color = ContextCompat.getColor(context, R.color.t2)
        tempPaint.isAntiAlias = true
        tempPaint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
        tempPaint.textAlign = Paint.Align.CENTER
        titlePaint.color = ContextCompat.getColor(context, R.color.t1)
        titlePaint.isAntiAlias = true
        titlePaint.textSize = dpToPx(16)
        titlePaint.textAlign = Paint.Align.LEFT
        titlePaint.typeface = Typeface.create(
            Typeface.DEFAULT, Typeface.BOLD
        )
        descPaint.color = ContextCompat.getColor(context, R.color.t1)
        descPaint.isAntiAlias = true
        descPaint.textSize = dpToPx(20)
        descPaint.textAlign = Paint.Align.LEFT
        tipPaint.color = ContextCompat.getColor(context, R.color.white)
        tipPaint.isAntiAlias = true
        tipPaint.textSize = dpToPx(10)
        tipPaint.textAlign = Paint.Align.CENTER
        tipTitlePaint.color = ContextCompat.getColor(context, R.color.t1)
        tipTitlePaint.isAntiAlias = true
        tipTitlePaint.textSize = dpToPx(14)
        tipTitlePaint.textAlign = Paint.Align.LEFT
        rainPaint.color = ContextCompat.getColor(context, R.color.t3)
        rainPaint.isAntiAlias = true
        rainPaint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
        rainPaint.textAlign = Paint.Align.CENTER
        dayBackPaint.color = ContextCompat.getColor(context, R.color.day_back_rect)
        bottomPaint.color = ContextCompat.getColor(context, R.color.c2)
        linePaint.strokeWidth = 3f
        linePaint.style = Paint.Style.STROKE
        linePaint.isAntiAlias = true
        linePaint.color = ContextCompat.getColor(context, R.color.day_weather_line)
        fillPaint.strokeWidth = 2f
        fillPaint.style = Paint.Style.FILL_AND_STROKE
        fillPaint.isAntiAlias = true
    }

    /**
     * Without an exact size the view asks for 75px on each side, capped by any AT_MOST limit:
     * AT_MOST 300 gives 75 and AT_MOST 50 gives 50.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val width =
            if (widthSpecMode == MeasureSpec.EXACTLY) {
                MeasureSpec.getSize(widthMeasureSpec)
            } else if (widthSpecMode == MeasureSpec.AT_MOST) {
                min(75, MeasureSpec.getSize(widthMeasureSpec))
            } else {
                75
            }
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val height =
            if (heightSpecMode == MeasureSpec.EXACTLY) {
                MeasureSpec.getSize(heightMeasureSpec)
            } else if (heightSpecMode == MeasureSpec.AT_MOST) {
                min(75, MeasureSpec.getSize(heightMeasureSpec))
            } else {
                75
            }
        setMeasuredDimension(width, height)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (needsRedraw) {
            // A new bitmap of the current size is allocated on each rebuild; a later size change
            // takes effect only after needsRedraw is set again.
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            cacheBitmap.eraseColor(Color.TRANSPARENT)
            val cacheCanvas = Canvas(cacheBitmap)
            val linePath = Path()
            val fillPath = Path()
            // With no points this returns before anything reaches the canvas, leaving needsRedraw
            // true so the next draw tries again.
            if (points.isEmpty()) return
            points.forEachIndexed { index, it ->
                val label = it.time
                // textY holds the point's textX and serves as the x coordinate throughout the
                // loop.
                val textY = it.textX
                // The time label's baseline sits at 11.5dp, which is half of 19dp plus 2dp.
                val textStartY = dpToPx(19) / 2
                cacheCanvas.drawText(label, textY, textStartY + dpToPx(2), timePaint)
                val weatherIcon = resources.getDrawable(it.weatherRes, null)
                // The icon is a 32dp square centred on textX, running from 24dp to 56dp.
                val left = it.textX.toInt() - dpToPx(16).toInt()
                val top = dpToPx(24).toInt()
                val right = it.textX.toInt() + dpToPx(16).toInt()
                val bottom = dpToPx(56).toInt()
                weatherIcon.setBounds(left, top, right, bottom)
                weatherIcon.draw(cacheCanvas)
                val rectHeight = dpToPx(6)
                // When weatherUnitF is 0 the temperature is shown as it is; otherwise it is
                // converted from Fahrenheit to Celsius and rounded, so 77 gives 45 * 5 / 9.0 = 25
                // and shows "25°". The text sits 12dp above the curve point.
                cacheCanvas.drawText(
                    StringBuilder().append(
                        if (WeatherInfo.weatherUnitF == 0) it.temperature.toString() else ((it.temperature - 32) * 5 / 9.0).roundToInt().toString()
                            .toString()
                    ).append('°').toString(), it.textX, it.iconY - dpToPx(12), tempPaint
                )
                // Odd-index columns get a background band inset 1dp on each side, so with four
                // points columns 1 and 3 are shaded.
                if (index % 2 != 0) {
                    if (isRoundedTop) {
                        cacheCanvas.drawRect(
                            it.iconX + dpToPx(1),
                            chartTop,
                            it.iconX + itemWidth - dpToPx(1),
                            chartTop + chartHeight,
                            dayBackPaint
                        )
                    } else {
                        // Without coloured strips, the band reaches 6dp further down and also
                        // covers the strip area.
                        cacheCanvas.drawRect(
                            it.iconX + dpToPx(1),
                            chartTop,
                            it.iconX + itemWidth - dpToPx(1),
                            chartTop + chartHeight + rectHeight,
                            dayBackPaint
                        )
                    }
                }

                // The fill path starts at the chart bottom under the first point and rises to it,
                // then follows the same points as the line.
                if (index == 0) { // 起始点
                    linePath.moveTo(textY, it.iconY)
                    fillPath.moveTo(textY, chartTop + chartHeight)
                    fillPath.lineTo(textY, it.iconY)
                } else if (index == points.size - 1) { // 终点
                    linePath.lineTo(textY, it.iconY)
                    fillPath.lineTo(textY, it.iconY)
                    // At the last point the fill path drops to the view bottom and comes back to
                    // the chart bottom; close() then joins it to the start along the chart bottom.
                    fillPath.lineTo(textY, height.toFloat())
                    fillPath.lineTo(textY, chartTop + chartHeight)
                    fillPath.close()
                } else { // 中间点
                    linePath.lineTo(textY, it.iconY)
                    fillPath.lineTo(textY, it.iconY)
                }

                if (isRoundedTop) {
                    // Radii come in x,y pairs for the top-left, top-right, bottom-right and
                    // bottom-left corners, so only the top corners are rounded, by 2dp.
                    val radiusArray = floatArrayOf(
                        dpToPx(2),
                        dpToPx(2),
                        dpToPx(2),
                        dpToPx(2),
                        0f,
                        0f,
                        0f,
                        0f
                    )
                    // The strip colour is the point's aqi value, used directly as a colour int.
                    pointPaint.color = it.aqi
                    val rect = RectF(
                        it.iconX + dpToPx(1),
                        chartTop + chartHeight,
                        it.iconX + itemWidth - dpToPx(1),
                        chartTop + chartHeight + rectHeight
                    )
                    val tipPath = Path()
                    tipPath.addRoundRect(rect, radiusArray, Path.Direction.CW)
                    cacheCanvas.drawPath(tipPath, pointPaint)
                }

                // The bottom bar is 16dp tall at the view bottom, with the wind value centred 6dp
                // above the bottom edge.
                cacheCanvas.drawRect(
                    it.iconX + dpToPx(1),
                    height - dpToPx(16),
                    it.iconX + itemWidth - dpToPx(1),
                    height.toFloat(),
                    bottomPaint
                )
                cacheCanvas.drawText(
                    it.wind.toString(),
                    textY,
                    height - dpToPx(6),
                    rainPaint
                )
            }

            // The fill and then the line are drawn over everything painted per column, so the
            // curve stays on top of the bands and the filled area.
            cacheCanvas.drawPath(fillPath, fillPaint)
            cacheCanvas.drawPath(linePath, linePaint)
            canvas?.drawBitmap(cacheBitmap, 0f, 0f, null)
            // Clearing the flag makes later frames copy the cached bitmap instead of rebuilding
            // it.
            needsRedraw = false
        } else {
            canvas?.drawBitmap(cacheBitmap, 0f, 0f, null)
        }
        // The selection layer is drawn on every frame and never cached, so a change of touchIndex
        // needs only an invalidate.
        val backPaint = Paint()
        if (touchIndex != -1) {

            val circlePaint = Paint()
            circlePaint.apply {
                isAntiAlias = true
                color = ContextCompat.getColor(context, R.color.white)
            }
            // An 8dp white circle under a 6dp coloured one gives the selected point a 2dp white
            // ring.
            canvas?.drawCircle(
                points[touchIndex].textX,
                points[touchIndex].iconY,
                dpToPx(8),
                circlePaint
            )
            circlePaint.color = ContextCompat.getColor(context, R.color.weather_select_point)
            canvas?.drawCircle(
                points[touchIndex].textX,
                points[touchIndex].iconY,
                dpToPx(6),
                circlePaint
            )

            // backPaint draws the blurred shadow first and is then reused for the fill and the
            // border, which is why its mask filter is cleared before the fill.
            backPaint.color = ContextCompat.getColor(context, R.color.day_tip_shadow_color)
            backPaint.maskFilter =
                BlurMaskFilter(
                    dpToPx(20),
                    BlurMaskFilter.Blur.NORMAL
                )
            // Inside apply, label, time, windDesc, temperatureText, aqi, textX and iconY are the
            // selected point's properties. The view size is read through getWidth() and
            // getHeight() because the local height shadows it.
            points[touchIndex].apply {
                // Card width is the widest content line plus 20dp, and never less than 110dp. The
                // lines are the time plus a label pill (label width plus 16dp), the wind text plus
                // 6dp, and the temperature text. Widths of 60, 40 and 50dp give 80dp, which is
                // raised to 110dp.
                val titleWidth = tipPaint.measureText(label) + dpToPx(16)
                val aqiName = tipTitlePaint.measureText(windDesc) + dpToPx(6)
                val temperature = descPaint.measureText(temperatureText)
                val max = (max(
                    max(titleWidth + titlePaint.measureText(time), aqiName),
                    temperature
                ) + dpToPx(20)).coerceAtLeast(dpToPx(110))
                val height = dpToPx(100)
                val r = dpToPx(18)
                lateinit var backBottom: RectF
                lateinit var radiusArray: FloatArray
                // The card opens to the right of the point when there is room up to the view's
                // right edge, otherwise to the left. It opens below when 100dp fits under the
                // point, otherwise above. The corner that touches the point keeps zero radius, so
                // right and below squares the top-left corner.
                if (getWidth() - textX >= max) {
                    if (getHeight() - iconY >= height) {
                        radiusArray = floatArrayOf(0f, 0f, r, r, r, r, r, r)
                        backBottom = RectF(textX, iconY, textX + max, iconY + height)
                    } else {
                        radiusArray = floatArrayOf(r, r, r, r, r, r, 0f, 0f)
                        backBottom = RectF(textX, iconY - height, textX + max, iconY)
                    }
                } else {
                    if (getHeight() - iconY >= height) {
                        radiusArray = floatArrayOf(r, r, 0f, 0f, r, r, r, r)
                        backBottom = RectF(textX - max, iconY, textX, iconY + height)
                    } else {
                        radiusArray = floatArrayOf(r, r, r, r, 0f, 0f, r, r)
                        backBottom = RectF(textX - max, iconY - height, textX, iconY)
                    }
                }
                // Shadow, shifted 14px down
                val backPath = Path()
                // The 14 here is in pixels, not dp like the other offsets.
                backPath.addRoundRect(
                    RectF(
                        backBottom.left,
                        backBottom.top + 14,
                        backBottom.right,
                        backBottom.bottom + 14
                    ), radiusArray, Path.Direction.CW
                )
                canvas?.drawPath(backPath, backPaint)
                backPaint.style = Paint.Style.FILL
                backPaint.color = ContextCompat.getColor(context, R.color.c1_1)
                backPaint.maskFilter = null
                // The fill and the 1dp border use the same rect and radii as the shadow, without
                // its offset.
                val backFillPath = Path()
                backFillPath.addRoundRect(backBottom, radiusArray, Path.Direction.CW)
                canvas?.drawPath(backFillPath, backPaint)

                val borderPath = Path()
                backPaint.style = Paint.Style.STROKE
                backPaint.strokeWidth = dpToPx(1).toFloat()
                backPaint.color = ContextCompat.getColor(context, R.color.c3)
                borderPath.addRoundRect(backBottom, radiusArray, Path.Direction.CW)
                canvas?.drawPath(borderPath, backPaint)


                // Text starts 10dp in from the card's left edge. The title baseline is 28dp below
                // the card top (10dp plus the 18dp radius), and the temperature and wind lines sit
                // 30dp and 52dp below the title, all inside the 100dp card.
                var contentX = backBottom.left + dpToPx(10)
                var contentY = dpToPx(10) + r + backBottom.top
                canvas?.drawText(time, contentX, contentY, titlePaint)
                // The label pill is drawn only when the point has a label. It sits 4dp right of
                // the title, is 18dp tall starting 12dp below the card top, and is filled with the
                // aqi colour.
                if (!label.isNullOrEmpty()) {
                    val titleLength = titlePaint.measureText(time)
                    val labelLength = tipPaint.measureText(label)
                    val tipRadius = floatArrayOf(r, r, r, r, r, r, r, r)
                    val tipLeft = contentX + titleLength + dpToPx(4)
                    val tipTop = backBottom.top + dpToPx(12)
                    val tipRight = contentX + titleLength + dpToPx(4) + labelLength + dpToPx(16)
                    val tipBottom = backBottom.top + dpToPx(12) + dpToPx(18)
                    val rectF = RectF(
                        tipLeft,
                        tipTop,
                        tipRight,
                        tipBottom
                    )
                    val tipPath = Path()
                    tipPath.addRoundRect(rectF, tipRadius, Path.Direction.CW)
                    val labelBackPaint = Paint().apply {
                        style = Paint.Style.FILL_AND_STROKE
                        isAntiAlias = true
                        color = aqi
                    }
                    canvas?.drawPath(tipPath, labelBackPaint)

                    // The label is centred in the pill, with its baseline nudged down 3dp.
                    canvas?.drawText(
                        label,
                        rectF.centerX(),
                        rectF.centerY() + dpToPx(3),
                        tipPaint
                    )
                }
                canvas?.drawText(
                    temperatureText,
                    contentX,
                    contentY + dpToPx(30),
                    descPaint
                )
                canvas?.drawText(
                    windDesc,
                    contentX,
                    contentY + dpToPx(52),
                    tipTitlePaint
                )
            }
        }
    }

    /**
     * DOWN and MOVE select the first column whose span contains x. The bounds are inclusive, so an
     * x on a shared edge picks the earlier column. If no column matches, touchIndex keeps its last
     * value, and UP leaves both the selection and the tooltip in place.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result = super.onTouchEvent(event)
        event.run {
            if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_DOWN) {
                // With no points the event is passed to the superclass again and its result is
                // returned.
                if (points.size == 0) return super.onTouchEvent(this)
                for (i in points.indices) {
                    if (event.x >= points[i].iconX && event.x <= points[i].iconX + itemWidth) {
                        touchIndex = i
                        break
                    }
                }
                // needsRedraw stays false, so only the uncached selection layer is redrawn.
                postInvalidate()
                // Returning true for DOWN keeps the following MOVE events coming to this view.
                return true
            }
        }

        return result
    }
}

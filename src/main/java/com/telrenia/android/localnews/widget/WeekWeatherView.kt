/*
 * Draws a week-long weather chart, one column per WeekWeatherPoint, plus a floating detail box for
 * the column last touched. onDraw paints every column into an offscreen bitmap only while
 * cacheDirty is true, and reuses that bitmap afterwards. Callers that change points, columnWidth,
 * showBottomBar or highlightFirst must therefore set cacheDirty back to true to see the change.
 * Touch handling only records touchIndex and requests a redraw. drawSelectionTip then paints the
 * box over the cached bitmap on every frame. Layout comes from each point's own coordinates plus
 * the fixed topOffset and chartHeight.
 */
package com.telrenia.android.localnews.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo

import ext.offset

import kotlin.math.max
import kotlin.math.roundToInt

import app.utils.NewsViewUtils.dpToPx

import app.menu.WeekWeatherPoint

/**
 * Horizontal positions come from the points: iconX is a column's left edge and textY its
 * horizontal centre, used for text, icons and the tip anchor.
 */
class WeekWeatherView constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    /**
     * Width of one column in pixels. Column backgrounds, bars and the touch hit test all span
     * iconX to iconX + columnWidth, so it has to match the spacing of the points' iconX values.
     */
    var columnWidth: Float = 0f
    /**
     * Read by onDraw and onTouchEvent on every call. Replacing its contents does not repaint the
     * chart until cacheDirty is true again.
     */
    var points: ArrayList<WeekWeatherPoint> = ArrayList()

    /**
     * When true, column 0's day label and both temperatures are drawn in the t4 colour instead of
     * the usual t1 and t2.
     */
    var highlightFirst = false

    var dayTextPaint = TextPaint() //日期画笔
    var highTempPaint = TextPaint() //温度画笔
    var bottomTextPaint = TextPaint()

    var backgroundPaint = Paint() // 背景矩形画笔
    var bottomBarPaint = Paint()

    /**
     * Filled with each point's aqi colour for the strip under the chart when showBottomBar is on.
     */
    val selectedRectPaint = Paint()
    /**
     * Chooses between a 6dp coloured strip under each column and extending the alternating column
     * backgrounds 6dp further down instead.
     */
    var showBottomBar: Boolean = false
    /**
     * Only assigned in onDraw while cacheDirty is true. Since cacheDirty starts true, the first
     * successful draw creates it before any read.
     */
    lateinit var cacheBitmap: Bitmap
    /**
     * Set to false once the bitmap has been filled and drawn. It stays true if drawing stops
     * early, so the next frame rebuilds.
     */
    var cacheDirty = true

    /**
     * Index into points of the selected column, or -1 for none. This class never sets it back to
     * -1, so the tip stays until some caller does. It must stay below points.size, or
     * points[touchIndex] in drawSelectionTip throws, onDraw's catch swallows it, and the tip is
     * missing for that frame.
     */
    var touchIndex = -1

    var tipTitlePaint = TextPaint()
    var tipTempPaint = TextPaint()
    var tipTagPaint = TextPaint()
    var tipDescPaint = TextPaint()

    /**
     * Column backgrounds span from topOffset to topOffset + chartHeight, and the aqi strip starts
     * where that range ends.
     */
    val topOffset: Float = dpToPx(64)
    val chartHeight: Float = dpToPx(194)


    /**
     * Chart labels are sized in sp through applyDimension, so they follow the user's font scale;
     * the tip paints are sized with dpToPx instead.
     */
    init {
        dayTextPaint.color = ContextCompat.getColor(context, R.color.t1)
        dayTextPaint.isAntiAlias = true
        dayTextPaint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, resources.displayMetrics)
        dayTextPaint.textAlign = Paint.Align.CENTER
        dayTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        highTempPaint.color = ContextCompat.getColor(context, R.color.t2)
        highTempPaint.isAntiAlias = true
        highTempPaint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
        highTempPaint.textAlign = Paint.Align.CENTER

        bottomTextPaint.color = ContextCompat.getColor(context, R.color.t3)
        bottomTextPaint.isAntiAlias = true
        bottomTextPaint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
        bottomTextPaint.textAlign = Paint.Align.CENTER

        backgroundPaint.color = ContextCompat.getColor(context, R.color.day_back_rect)

        bottomBarPaint.color = ContextCompat.getColor(context, R.color.c2)

        tipTitlePaint.color = ContextCompat.getColor(context, R.color.t1)
        tipTitlePaint.isAntiAlias = true
        tipTitlePaint.textSize = dpToPx(16)
        tipTitlePaint.textAlign = Paint.Align.LEFT
        tipTitlePaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        tipTempPaint.color = ContextCompat.getColor(context, R.color.t1)
        tipTempPaint.isAntiAlias = true
        tipTempPaint.textSize = dpToPx(20)
        tipTempPaint.textAlign = Paint.Align.LEFT

        tipTagPaint.color = ContextCompat.getColor(context, R.color.white)
        tipTagPaint.isAntiAlias = true
        tipTagPaint.textSize = dpToPx(10)
        tipTagPaint.textAlign = Paint.Align.CENTER

        tipDescPaint.color = ContextCompat.getColor(context, R.color.t1)
        tipDescPaint.isAntiAlias = true
        tipDescPaint.textSize = dpToPx(14)
        tipDescPaint.textAlign = Paint.Align.LEFT
    }

    /**
     * Draws the detail box for points[touchIndex], anchored at the column's horizontal centre
     * (textY) and the vertical centre of its bar rect. The box takes the width of its widest text
     * row (after offset), is never narrower than 110dp, and is always 100dp high.
     */
    fun drawSelectionTip(canvas: Canvas?) {
        val selectPaint = Paint()
        if (touchIndex == -1) {
            return
        }
        selectPaint.color = ContextCompat.getColor(context, R.color.day_tip_shadow_color)
        // The blur turns the first path drawn with this paint into a soft shadow; the mask is
        // cleared again before the solid fill.
        selectPaint.maskFilter = BlurMaskFilter(dpToPx(20), BlurMaskFilter.Blur.NORMAL)
        val point = points[touchIndex]
        val tagWidth = offset(16, tipTagPaint.measureText(point.label))
        val titleWidth = tipTitlePaint.measureText(point.time)

        val descWidth = offset(6, tipDescPaint.measureText(point.windDesc))
        val tempWidth = tipTempPaint.measureText(point.temperatureText())
        // Example: title plus tag 80px, description 95px and temperature 60px give 95 going into
        // offset(20, ...), and the 110dp floor wins if the result is still smaller.
        var squareWidth = max(titleWidth + tagWidth, descWidth)
        squareWidth = offset(20, max(squareWidth, tempWidth))
        squareWidth = max(squareWidth, dpToPx(110))
        val squareHeight = dpToPx(100)
        val selectRadius = dpToPx(18)
        val selectLeft: Float
        val selectRight: Float
        val selectBottom: Float
        val selectTop: Float
        val array: FloatArray
        // 右侧空间足够时向右展开，否则向左；下方空间足够时向下展开，否则向上
        if (width - point.textY > squareWidth) {
            // There is enough room right of the anchor, so the box starts at textY and extends
            // right. Example: in a 1000px view with textY 600 and a 300px box, 400 > 300, so the
            // box spans 600 to 900. With textY 800 only 200 remain, so the else branch places it
            // from 500 to 800.
            selectLeft = point.textY
            selectRight = selectLeft + squareWidth
            // The box hangs below the anchor only when more than 100dp remain under the bar
            // centre; otherwise it rises so its bottom edge sits at the anchor.
            if (height - point.rect.centerY() > squareHeight) {
                // Corner radii come in x/y pairs in the order top-left, top-right, bottom-right,
                // bottom-left. In every case the corner sitting on the anchor gets radius 0 and
                // the other three get 18dp; here that square corner is top-left.
                array = floatArrayOf(
                    0f,
                    0f,
                    selectRadius,
                    selectRadius,
                    selectRadius,
                    selectRadius,
                    selectRadius,
                    selectRadius
                )
                selectTop = point.rect.centerY()
                selectBottom = selectTop + squareHeight
            } else {
                // The box sits above the anchor, so the bottom-left corner is the square one.
                array = floatArrayOf(
                    selectRadius,
                    selectRadius,
                    selectRadius,
                    selectRadius,
                    selectRadius,
                    selectRadius,
                    0f,
                    0f
                )
                selectBottom = point.rect.centerY()
                selectTop = selectBottom - squareHeight
            }
        } else {
            // With too little room on the right, the box ends at textY and grows leftwards. Its
            // top-right corner (box below) or bottom-right corner (box above) is the square one.
            selectLeft = point.textY - squareWidth
            selectRight = point.textY
            if (height - point.rect.centerY() > squareHeight) {
                array = floatArrayOf(
                    selectRadius,
                    selectRadius,
                    0f,
                    0f,
                    selectRadius,
                    selectRadius,
                    selectRadius,
                    selectRadius
                )
                selectTop = point.rect.centerY()
                selectBottom = selectTop + squareHeight
            } else {
                array = floatArrayOf(
                    selectRadius,
                    selectRadius,
                    selectRadius,
                    selectRadius,
                    0f,
                    0f,
                    selectRadius,
                    selectRadius
                )
                selectBottom = point.rect.centerY()
                selectTop = selectBottom - squareHeight
            }
        }
        // A shadow copy of the box, shifted 14px down, is drawn first with the blurred paint, so
        // the solid box covers most of it and it shows mainly beneath.
        var selectRectF = RectF(
            selectLeft,
            selectTop + 14f,
            selectRight,
            selectBottom + 14f
        )
        var selectPath = Path()
        selectPath.addRoundRect(selectRectF, array, Path.Direction.CW)
        canvas?.drawPath(selectPath, selectPaint)
        // The solid background is drawn at the real position, then the same outline is stroked 1dp
        // in c3 on top of it.
        selectPaint.style = Paint.Style.FILL
        selectPaint.color = ContextCompat.getColor(context, R.color.c1_1)
        selectPaint.maskFilter = null
        selectRectF = RectF(
            selectLeft,
            selectTop,
            selectRight,
            selectBottom
        )
        selectPath = Path()
        selectPath.addRoundRect(selectRectF, array, Path.Direction.CW)
        canvas?.drawPath(selectPath, selectPaint)
        selectRectF = RectF(
            selectLeft,
            selectTop,
            selectRight,
            selectBottom
        )
        var selectPath2 = Path()
        selectPaint.style = Paint.Style.STROKE
        selectPaint.strokeWidth = dpToPx(1)
        selectPaint.color = ContextCompat.getColor(context, R.color.c3)
        selectPath2.addRoundRect(selectRectF, array, Path.Direction.CW)
        canvas?.drawPath(selectPath2, selectPaint)

        val temperatureInfo = points[touchIndex]
        // 绘制日期
        val paddingX = dpToPx(10).toFloat()
        // Text rows start 10dp inside the box's left edge; the title baseline lies 10dp plus the
        // 18dp corner radius below the box top.
        val textLeft = selectLeft + paddingX
        val dayTop = paddingX + selectRadius + selectTop
        canvas?.drawText(temperatureInfo.time, textLeft, dayTop, tipTitlePaint)
        // The coloured tag pill sits just right of the title, filled with the point's aqi colour.
        // It is skipped when label is null or empty.
        if (!TextUtils.isEmpty(temperatureInfo.label)) {
            //ktlint-disable
            val width = tipTitlePaint.measureText(temperatureInfo.time)
            val dayTextWidth = tipTagPaint.measureText(temperatureInfo.label)
            val tag =
                floatArrayOf(
                    selectRadius,
                    selectRadius,
                    selectRadius,
                    selectRadius,
                    selectRadius,
                    selectRadius,
                    selectRadius,
                    selectRadius
                )
            // Pill bounds are built from the title's right end (textLeft + title width) and the
            // box top through offset, with full 18dp radii on every corner.
            selectRectF = RectF(
                offset(4, width + textLeft),
                offset(12, selectTop),
                offset(16, dpToPx(4) + (width + textLeft) + dayTextWidth),
                offset(18, offset(12, selectTop))
            )
            val tagPath = Path()
            tagPath.addRoundRect(selectRectF, tag, Path.Direction.CW)
            val paint = Paint()
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.isAntiAlias = true
            paint.color = temperatureInfo.aqi
            canvas?.drawPath(tagPath, paint)
            // The label is centred horizontally in the pill through tipTagPaint's CENTER
            // alignment.
            canvas?.drawText(
                temperatureInfo.label,
                selectRectF.centerX(),
                offset(3, selectRectF.centerY()),
                tipTagPaint
            )
        }
        // The temperature and wind description rows are placed below the title baseline through
        // offset from dayTop.
        canvas?.drawText(temperatureInfo.temperatureText(), textLeft, offset(30, dayTop), tipTempPaint)
        canvas?.drawText(temperatureInfo.windDesc, textLeft, offset(52, dayTop), tipDescPaint)
    }

    /**
     * The bitmap is rebuilt only while cacheDirty; later frames, such as those from touches, draw
     * just the cached bitmap and the tip. Any exception, including the IllegalArgumentException
     * that Bitmap.createBitmap throws for a zero width or height, is caught and printed, leaving
     * that frame partly or wholly blank.
     */
    @SuppressLint("DrawAllocation")
    public override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        try {

            if (cacheDirty) {
                // A new transparent bitmap the size of the view is made on each rebuild, so a size
                // change is only picked up when cacheDirty is set again.
                cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                cacheBitmap.eraseColor(Color.TRANSPARENT)
                val cacheCanvas = Canvas(cacheBitmap)

                // An empty list returns after allocating the bitmap, before drawing it or the tip,
                // and leaves cacheDirty true so the next frame tries again.
                if (points.isEmpty()) {
                    return
                }
                val r = dpToPx(6).toFloat()
                points.forEachIndexed { index, point ->
                    if (highlightFirst && index == 0) {
                        // The colour is reset for every column because dayTextPaint is shared, and
                        // column 0 may have left t4 in it.
                        dayTextPaint.color = ContextCompat.getColor(context, R.color.t4)
                    } else {
                        dayTextPaint.color = ContextCompat.getColor(context, R.color.t1)
                    }
                    // The day label baseline is 19dp / 2 + 2dp = 11.5dp from the top, centred on
                    // textY.
                    cacheCanvas.drawText(
                        point.time,
                        point.textY,
                        dpToPx(19).toFloat() / 2 + dpToPx(2),
                        dayTextPaint
                    )
                    // The weather icon is a 32dp square centred on textY, running from 24dp to
                    // 56dp down.
                    val drawable: Drawable = resources.getDrawable(
                        point.weatherRes,
                        null
                    )
                    drawable.setBounds(
                        (point.textY.toInt() - dpToPx(16).toInt()),
                        dpToPx(24).toInt(),
                        (point.textY.toInt() + dpToPx(16).toInt()),
                        dpToPx(56).toInt()
                    )
                    drawable.draw(cacheCanvas)
                    // Background rectangles appear only behind even columns (0, 2, 4 and so on),
                    // inset 1dp on each side. They stop at the chart bottom when the aqi strip
                    // follows, and otherwise run r (6dp) past it.
                    if (index % 2 == 0) {
                        if (showBottomBar) {
                            cacheCanvas.drawRect(
                                point.iconX + dpToPx(1),
                                topOffset, (point.iconX + columnWidth - dpToPx(1)),
                                topOffset + chartHeight,
                                backgroundPaint
                            )
                        } else {
                            cacheCanvas.drawRect(
                                point.iconX + dpToPx(1),
                                topOffset, (point.iconX + columnWidth - dpToPx(1)),
                                topOffset + chartHeight + r,
                                backgroundPaint
                            )
                        }
                    }
                    val rect = point.rect
                    val paint = Paint()
                    paint.isAntiAlias = true
                    // A zero-height rect, where top equals bottom, is drawn as a 3dp dot in the
                    // rowIndex colour. Otherwise it is drawn as a bar with 3dp corners, shaded
                    // from rowIndex at its top to colIndex at its bottom.
                    if (point.rect.top == point.rect.bottom) {
                        paint.color = point.rowIndex
                        cacheCanvas.drawCircle(
                            rect.centerX(),
                            rect.centerY(),
                            dpToPx(3).toFloat(),
                            paint
                        )
                    } else {
                        val r2 = dpToPx(3).toFloat()
                        val array = floatArrayOf(r2, r2, r2, r2, r2, r2, r2, r2)
                        paint.shader = LinearGradient(
                            rect.centerX(),
                            rect.top,
                            rect.centerX(),
                            rect.bottom,
                            point.rowIndex,
                            point.colIndex,
                            Shader.TileMode.CLAMP
                        )
                        val path = Path()
                        path.addRoundRect(rect, array, Path.Direction.CW)
                        cacheCanvas.drawPath(path, paint)
                    }
                    if (highlightFirst && index == 0) {
                        highTempPaint.color = ContextCompat.getColor(context, R.color.t4)
                    } else {
                        highTempPaint.color = ContextCompat.getColor(context, R.color.t2)
                    }
                    // The maximum is drawn at y = iconY on the column centre. With weatherUnitF 0
                    // the stored value is shown as is. Otherwise it is converted with (t − 32) × 5
                    // / 9 and rounded: for example, 70 gives 38 × 5 / 9.0 = 21.1, shown as 21°.
                    cacheCanvas.drawText(
                        (if (WeatherInfo.weatherUnitF == 0) point.maxTemperature.toString()
                        else ((point.maxTemperature - 32) * 5 / 9.0).roundToInt().toString()) + "°",
                        point.textY,
                        point.iconY,
                        highTempPaint
                    )
                    // The minimum uses the same conversion and is drawn at y = textX.
                    cacheCanvas.drawText(
                        (if (WeatherInfo.weatherUnitF == 0) point.minTemperature.toString()
                        else ((point.minTemperature - 32) * 5 / 9.0).roundToInt().toString()) + "°",
                        point.textY,
                        point.textX,
                        highTempPaint
                    )
                    //绘制时段快
                    if (showBottomBar) {
                        // A 6dp strip in the point's aqi colour sits under the chart; its radii
                        // array rounds only the top-left and top-right corners, by 2dp.
                        val r1 = dpToPx(2).toFloat()
                        val array = floatArrayOf(r1, r1, r1, r1, 0f, 0f, 0f, 0f)
                        selectedRectPaint.color = point.aqi
                        val rectF =
                            RectF(
                                point.iconX + dpToPx(1),
                                topOffset + chartHeight,
                                point.iconX + columnWidth - dpToPx(1),
                                topOffset + chartHeight + dpToPx(6)
                            )
                        val path = Path()
                        path.addRoundRect(rectF, array, Path.Direction.CW)
                        cacheCanvas.drawPath(path, selectedRectPaint)
                    }
                    // Every column gets a 16dp footer in bottomBarPaint along the view's bottom.
                    // It holds the wind value, with its baseline 6dp above the bottom edge.
                    cacheCanvas.drawRect(
                        point.iconX + dpToPx(1),
                        height - dpToPx(16).toFloat(),
                        point.iconX + columnWidth - dpToPx(1),
                        height.toFloat(),
                        bottomBarPaint
                    )
                    cacheCanvas.drawText(
                        point.wind.toString(),
                        point.textY,
                        height - dpToPx(6).toFloat(),
                        bottomTextPaint
                    )
                }
                // The new bitmap is drawn and cacheDirty is cleared only after every column has
                // been painted without an exception.
                canvas?.drawBitmap(cacheBitmap, 0f, 0f, null)
                cacheDirty = false
            } else {
                canvas?.drawBitmap(cacheBitmap, 0f, 0f, null)
            }
            // The tip is drawn after the bitmap on each frame, so it always sits on top and can
            // move without rebuilding the chart.
            drawSelectionTip(canvas)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Without an exact size the view falls back to 75px per axis. AT_MOST takes the smaller of 75
     * and the limit, and UNSPECIFIED takes 75, so wrap_content never gives more than 75px.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 75
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        width = if (widthSpecMode == MeasureSpec.EXACTLY) {
            widthSpecSize // 宽度精确值或者match_parent模式使用父container给的值，所以使用SpecSize
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            Math.min(width, widthSpecSize)
        } else {
            width
        }
        var height = 75
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        height = if (heightSpecMode == MeasureSpec.EXACTLY) {
            heightSpecSize // 高度精确值或者match_parent模式使用父container给的值，所以使用SpecSize
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            Math.min(height, heightSpecSize)
        } else {
            height
        }
        setMeasuredDimension(width, height)
    }

    /**
     * Only DOWN and MOVE are handled; other actions return super's result. For those two, the
     * first column whose range iconX..iconX + columnWidth contains x is picked, so a touch on a
     * shared edge goes to the left column. A touch outside every column keeps the previous
     * touchIndex. Returning true keeps the gesture's later events coming to this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val superResult = super.onTouchEvent(event)
        if (event.action != MotionEvent.ACTION_MOVE && event.action != MotionEvent.ACTION_DOWN) {
            return superResult
        }
        if (points.isEmpty()) {
            return super.onTouchEvent(event)
        }
        for (i in 0 until points.size) {
            if (event.x in points[i].iconX..points[i].iconX + columnWidth) {
                touchIndex = i
                break
            }
        }
        // The redraw reuses the cached bitmap, since cacheDirty is untouched here; only the tip
        // changes.
        postInvalidate()
        return true
    }

}

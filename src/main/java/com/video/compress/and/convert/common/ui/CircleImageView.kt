package com.video.compress.and.convert.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.crop.AspectRatio

/**
 * The crop screen's frame view (the name is historical: it is not a round avatar). It shows one
 * video frame fitted in the view and a draggable crop frame over it. Both rectangles are in view
 * pixels: [imageBounds] is where the frame is drawn, [cropBounds] the chosen area, always inside
 * imageBounds. CropSaveJob maps cropBounds back to video pixels through imageBounds.
 *
 * The frame keeps the shape of the [AspectRatio] given to [setCropMode]: FREE lets every edge
 * move, FIT_VIDEO follows the image's own shape, PROFILE also draws a round guide.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    val imageBounds = RectF()
    val cropBounds = RectF()
    var cropMode: AspectRatio = AspectRatio.FREE
        private set

    private val density = resources.displayMetrics.density
    private val handleTouch = 24 * density
    private val minSize = 48 * density
    private val dimPaint = Paint().apply { color = Color.argb(140, 0, 0, 0) }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * density
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 4 * density
    }
    private val guidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.argb(160, 255, 255, 255)
        strokeWidth = 1 * density
    }
    private val dimPath = Path()

    /** Which part of the frame a drag holds: 0 none, 1 the whole frame, 2..5 a corner (TL, TR, BR, BL). */
    private var dragPart = 0
    private var lastX = 0f
    private var lastY = 0f

    private var ready = false

    init {
        scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
        ready = true
    }

    /** Shows a frame; the crop frame is reset to the current mode over the new image. */
    fun setImage(drawable: Drawable?) {
        setImageDrawable(drawable)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // ImageView's constructor may set a drawable before this class's fields exist.
        if (ready) updateImageBounds(true)
    }

    /** Changes the frame shape and resets the frame to the largest centred area of that shape. */
    fun setCropMode(mode: AspectRatio) {
        cropMode = mode
        resetCropBounds()
        invalidate()
    }

    /** The width / height the frame must keep, or 0 when it is free. */
    private fun targetRatio(): Float = when {
        cropMode.value > 0f -> cropMode.value
        cropMode.value < 0f && imageBounds.height() > 0f -> imageBounds.width() / imageBounds.height()
        else -> 0f
    }

    private fun updateImageBounds(reset: Boolean) {
        val d = drawable
        if (d == null || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0 || width == 0 || height == 0) {
            imageBounds.setEmpty()
            cropBounds.setEmpty()
            return
        }
        val matrix = Matrix(imageMatrix)
        val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        matrix.mapRect(rect)
        rect.offset(paddingLeft.toFloat(), paddingTop.toFloat())
        imageBounds.set(rect)
        if (reset || cropBounds.isEmpty) resetCropBounds()
        invalidate()
    }

    private fun resetCropBounds() {
        if (imageBounds.isEmpty) return
        val ratio = targetRatio()
        if (ratio == 0f) {
            cropBounds.set(imageBounds)
            return
        }
        var w = imageBounds.width()
        var h = w / ratio
        if (h > imageBounds.height()) {
            h = imageBounds.height()
            w = h * ratio
        }
        val cx = imageBounds.centerX()
        val cy = imageBounds.centerY()
        cropBounds.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2)
        // Float rounding may leave the frame a hair outside the image.
        if (!cropBounds.intersect(imageBounds)) cropBounds.set(imageBounds)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The image matrix is final only once the frame is set, so the bounds follow layout.
        if (changed) updateImageBounds(true)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cropBounds.isEmpty) return
        // Dims the image outside the frame.
        dimPath.reset()
        dimPath.addRect(imageBounds, Path.Direction.CW)
        dimPath.addRect(cropBounds, Path.Direction.CCW)
        canvas.drawPath(dimPath, dimPaint)
        canvas.drawRect(cropBounds, framePaint)
        // Rule-of-thirds guides.
        val w3 = cropBounds.width() / 3
        val h3 = cropBounds.height() / 3
        for (i in 1..2) {
            canvas.drawLine(cropBounds.left + w3 * i, cropBounds.top, cropBounds.left + w3 * i, cropBounds.bottom, guidePaint)
            canvas.drawLine(cropBounds.left, cropBounds.top + h3 * i, cropBounds.right, cropBounds.top + h3 * i, guidePaint)
        }
        if (cropMode == AspectRatio.PROFILE) canvas.drawOval(cropBounds, guidePaint)
        // Corner handles.
        val len = 16 * density
        val l = cropBounds.left
        val t = cropBounds.top
        val r = cropBounds.right
        val b = cropBounds.bottom
        canvas.drawLine(l, t, l + len, t, handlePaint); canvas.drawLine(l, t, l, t + len, handlePaint)
        canvas.drawLine(r, t, r - len, t, handlePaint); canvas.drawLine(r, t, r, t + len, handlePaint)
        canvas.drawLine(r, b, r - len, b, handlePaint); canvas.drawLine(r, b, r, b - len, handlePaint)
        canvas.drawLine(l, b, l + len, b, handlePaint); canvas.drawLine(l, b, l, b - len, handlePaint)
    }

    private fun near(x: Float, y: Float, px: Float, py: Float) =
        Math.abs(x - px) <= handleTouch && Math.abs(y - py) <= handleTouch

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (cropBounds.isEmpty || !isEnabled) return super.onTouchEvent(event)
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragPart = when {
                    near(x, y, cropBounds.left, cropBounds.top) -> 2
                    near(x, y, cropBounds.right, cropBounds.top) -> 3
                    near(x, y, cropBounds.right, cropBounds.bottom) -> 4
                    near(x, y, cropBounds.left, cropBounds.bottom) -> 5
                    cropBounds.contains(x, y) -> 1
                    else -> 0
                }
                lastX = x
                lastY = y
                if (dragPart != 0) parent?.requestDisallowInterceptTouchEvent(true)
                return dragPart != 0
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragPart == 1) moveFrame(x - lastX, y - lastY) else if (dragPart > 1) dragCorner(x, y)
                lastX = x
                lastY = y
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragPart = 0
                parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun moveFrame(dx: Float, dy: Float) {
        val ox = dx.coerceIn(Math.min(imageBounds.left - cropBounds.left, 0f), Math.max(imageBounds.right - cropBounds.right, 0f))
        val oy = dy.coerceIn(Math.min(imageBounds.top - cropBounds.top, 0f), Math.max(imageBounds.bottom - cropBounds.bottom, 0f))
        cropBounds.offset(ox, oy)
    }

    /** Moves the held corner; the opposite corner stays put and the shape is kept when fixed. */
    private fun dragCorner(x: Float, y: Float) {
        val anchorX = if (dragPart == 2 || dragPart == 5) cropBounds.right else cropBounds.left
        val anchorY = if (dragPart == 2 || dragPart == 3) cropBounds.bottom else cropBounds.top
        val towardLeft = dragPart == 2 || dragPart == 5
        val towardTop = dragPart == 2 || dragPart == 3
        // The largest width and height the image leaves on the dragged side.
        val maxW = if (towardLeft) anchorX - imageBounds.left else imageBounds.right - anchorX
        val maxH = if (towardTop) anchorY - imageBounds.top else imageBounds.bottom - anchorY
        var w = Math.abs(x - anchorX).coerceIn(Math.min(minSize, maxW), maxW)
        var h = Math.abs(y - anchorY).coerceIn(Math.min(minSize, maxH), maxH)
        val ratio = targetRatio()
        if (ratio > 0f) {
            // Follows the larger movement and fits the other side to the ratio.
            if (w / ratio > h) h = w / ratio else w = h * ratio
            if (h > maxH) { h = maxH; w = h * ratio }
            if (w > maxW) { w = maxW; h = w / ratio }
        }
        val left = if (towardLeft) anchorX - w else anchorX
        val top = if (towardTop) anchorY - h else anchorY
        cropBounds.set(left, top, left + w, top + h)
    }
}

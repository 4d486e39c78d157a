/*
 * Image view driven through its own Matrix. onMeasure fits and centres the drawable while
 * saveScale is 1. ScaleListener multiplies saveScale and scales the matrix, and
 * ImageTouchListener, given this view, works on its public state. After each change fixTranslation
 * pulls the image back inside the view. origWidth times saveScale, and likewise for the height, is
 * the displayed size that the clamping compares with viewWidth and viewHeight.
 */
package com.app.snapcamerasticker.widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import app.camera.gesture.ImageTouchListener

/**
 * ImageView that fits its image into the view, zooms with a pinch between 1 and maxScale and
 * pans through ImageTouchListener, always keeping the image inside the view.
 */
class TouchImageView : AppCompatImageView {
    /** The image's transform; the view shows it through imageMatrix. */
    val matrix1 = Matrix()
    /** NONE (0), DRAG (1, set by ImageTouchListener on a press) or ZOOM (2). */
    var mode = NONE
    /** Last finger point of a drag, and the press point for the click test. */
    val last = PointF()
    val start = PointF()
    /** Zoom over the fitted size, 1 to maxScale. */
    var saveScale = 1f
    private val maxScale = 3f
    /** Size of the fitted image at zoom 1. */
    var origWidth = 0f
    var origHeight = 0f
    var viewWidth = 0
    var viewHeight = 0
    /**
     * Declared before the init block, so it is built before init attaches the touch listener.
     */
    val mScaleDetector = ScaleGestureDetector(context, ScaleListener())
    /**
     * Scratch buffer for Matrix.getValues, reused on every fixTranslation.
     */
    private val values = FloatArray(9)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        isClickable = true
        scaleType = ScaleType.MATRIX
        imageMatrix = matrix1
        setOnTouchListener(ImageTouchListener(this))
    }

    /** A drag step along one axis: none when the content fits in the view. */
    fun limitDragTranslation(delta: Float, viewSize: Float, contentSize: Float): Float {
        // Content 500 wide in a 1080 view gives 0 whatever the delta; content 1500 wide passes a
        // delta of -30 on unchanged, and fixTranslation clamps it afterwards.
        return if (contentSize <= viewSize) 0f else delta
    }

    /**
     * Moves the image back inside the view: a larger image may not leave a gap at an edge, a
     * smaller one may not cross an edge.
     */
    fun fixTranslation() {
        matrix1.getValues(values)
        val fixX = fixOffset(values[Matrix.MTRANS_X], viewWidth.toFloat(), origWidth * saveScale)
        val fixY = fixOffset(values[Matrix.MTRANS_Y], viewHeight.toFloat(), origHeight * saveScale)
        if (fixX != 0f || fixY != 0f) {
            matrix1.postTranslate(fixX, fixY)
        }
    }

    private fun fixOffset(translation: Float, viewSize: Float, contentSize: Float): Float {
        // A larger image may move over the range viewSize - contentSize to 0, and a smaller one
        // over 0 to viewSize - contentSize. With view 1080 and content 1500 the range is -420 to
        // 0, so a translation of 50 returns -50 and one of -500 returns 80. With content 800 the
        // range is 0 to 280, so -10 returns 10.
        val min = if (contentSize > viewSize) viewSize - contentSize else 0f
        val max = if (contentSize > viewSize) 0f else viewSize - contentSize
        return when {
            translation < min -> min - translation
            translation > max -> max - translation
            else -> 0f
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        val image = drawable
        // Only at zoom 1: once zoomed, a new measure keeps the user's matrix and only clamps it. A
        // drawable with no intrinsic size is skipped.
        if (saveScale == 1f && image != null && image.intrinsicWidth > 0 && image.intrinsicHeight > 0) {
            // Fit the whole image and centre it.
            val scale = minOf(
                viewWidth.toFloat() / image.intrinsicWidth,
                viewHeight.toFloat() / image.intrinsicHeight
            )
            // A 2000x1000 image in a 1000x1000 view gets scale min(0.5, 1) = 0.5 and is drawn
            // 1000x500, so the x space is 0 and the y space is 250, giving origWidth 1000 and
            // origHeight 500.
            matrix1.setScale(scale, scale)
            val redundantXSpace = (viewWidth - scale * image.intrinsicWidth) / 2f
            val redundantYSpace = (viewHeight - scale * image.intrinsicHeight) / 2f
            matrix1.postTranslate(redundantXSpace, redundantYSpace)
            origWidth = viewWidth - 2 * redundantXSpace
            origHeight = viewHeight - 2 * redundantYSpace
        }
        // Runs even when the fit was skipped, so a zoomed image is clamped against a new view
        // size.
        fixTranslation()
        imageMatrix = matrix1
    }

    /** Pinch zoom about the fingers' focus, or about the centre while the image fits. */
    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            mode = ZOOM
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val oldScale = saveScale
            // The clamp makes factor the step actually taken: at 2.8 a pinch of 1.25 gives 3.0 and
            // factor 3/2.8, about 1.07; at either limit the factor is 1 and the matrix does not
            // change.
            saveScale = (saveScale * detector.scaleFactor).coerceIn(1f, maxScale)
            val factor = saveScale / oldScale
            // With origWidth 1000 and origHeight 500 in a 1000x1000 view, the height still fits up
            // to saveScale 2, so the zoom stays about the centre; only above 2 does it follow the
            // focus.
            if (origWidth * saveScale <= viewWidth || origHeight * saveScale <= viewHeight) {
                matrix1.postScale(factor, factor, viewWidth / 2f, viewHeight / 2f)
            } else {
                matrix1.postScale(factor, factor, detector.focusX, detector.focusY)
            }
            // Scaling about the focus can open a gap at an edge; this shifts the image back.
            fixTranslation()
            return true
        }
    }

    /** Mode values; ImageTouchListener writes them as numbers. */
    private companion object {
        const val NONE = 0
        const val ZOOM = 2
    }
}

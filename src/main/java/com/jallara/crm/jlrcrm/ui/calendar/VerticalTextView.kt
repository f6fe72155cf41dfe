/*
 * Draws a text view's text turned 90° counter-clockwise. onMeasure lets the parent text view
 * measure normally, keeps the result and reports width and height swapped. onDraw then uses those
 * kept values to move and rotate the canvas, so the text runs from bottom to top. The two size
 * fields are set only in onMeasure, so drawing depends on a measure pass having run first.
 */
package com.jallara.crm.jlrcrm.ui.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class VerticalTextView : AppCompatTextView {

    // 实际的高度
    private var measuredHeight = 0
    // 实际的宽度
    private var measuredWidth = 0
    // 逆时针旋转90之后文字的边框
    private val textBounds = Rect()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context) : super(context)

    private fun textContent(): String {
        return super.getText().toString()
    }

    /**
     * 进行绘制
     * */
    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // y轴的偏移量起点是最底部，也就是viewHeight高度，得到y轴的偏移量还需要减去字体的高度再除2，也就是文字就会刚好居中了。
        canvas.translate(measuredHeight.toFloat(), measuredWidth.toFloat())
        // 逆时针旋转90°
        canvas.rotate(-90f)
        // 字体绘制的坐标点是左下角
        val textPaint = paint
        textPaint.color = this.textColors.defaultColor
        val text = textContent()
        // Only the bounds' height is used, to centre the baseline. For example, a measured height
        // of 100 and a text height of 20 give y = (20 - 100) / 2 = -40, computed in integers
        // before the conversion to float.
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        canvas.drawText(
            text,
            compoundPaddingLeft.toFloat(),
            ((textBounds.height() + (-measuredHeight)) / 2).toFloat(),
            textPaint
        )
        canvas.restore()
    }

    /**
     * 在这边将宽高置换，
     * 因为旋转过之后，原来在上方显示的文字因为逆时针旋转90°就跑到左边来了，所以需要将宽高置换一下。
     * */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuredWidth = getMeasuredWidth()
        measuredHeight = getMeasuredHeight()
        setMeasuredDimension(measuredHeight, measuredWidth)
    }
}

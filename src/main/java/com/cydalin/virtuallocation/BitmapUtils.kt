package com.cydalin.virtuallocation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * Bitmaps drawn in code: the numbered markers of the multi-stop point list.
 */
object BitmapUtils {

    /**
     * A filled red circle of the given diameter with a white ring of strokeWidth and the number
     * text centred in white.
     */
    @JvmStatic
    fun getNumberBitmap(size: Int, strokeWidth: Int, number: String): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val radius = size / 2f
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        canvas.drawCircle(radius, radius, radius, paint)
        paint.color = Color.parseColor("#FF3B30")
        canvas.drawCircle(radius, radius, radius - strokeWidth, paint)
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = size * if (number.length > 2) 0.45f else 0.6f
        paint.isFakeBoldText = true
        val fm = paint.fontMetrics
        canvas.drawText(number, radius, radius - (fm.ascent + fm.descent) / 2, paint)
        return bitmap
    }
}

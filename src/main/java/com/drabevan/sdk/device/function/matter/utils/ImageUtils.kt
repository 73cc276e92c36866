package com.drabevan.sdk.device.function.matter.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * The QR image of a pairing code, and a picture of a view (to save the code).
 */
object ImageUtils {

    /**
     * A black-on-white QR code of [content] at least [width]×[height]; [logo], when given, sits in
     * the middle at a fifth of the width.
     */
    fun createQRImage(content: String, width: Int, height: Int, logo: Bitmap?): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height,
            mapOf(EncodeHintType.MARGIN to 0, EncodeHintType.CHARACTER_SET to "UTF-8"))
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        if (logo != null) {
            val size = matrix.width / 5
            val scaled = Bitmap.createScaledBitmap(logo, size, size, true)
            Canvas(bitmap).drawBitmap(scaled, ((matrix.width - size) / 2).toFloat(), ((matrix.height - size) / 2).toFloat(), null)
        }
        return bitmap
    }

    /** The view as drawn now, on white. */
    fun getBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(1, view.width), maxOf(1, view.height), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }
}

/*
 * Builds a QR bitmap by passing url2, widthPix, HeightPix and logo to
 * QrCodeUtils.createQrCodeBitmap; any exception is printed and the result is null.
 */
package com.drabevan.module.utils;

import app.qrcode.QrCodeUtils;

import android.graphics.Bitmap;

import org.jetbrains.annotations.Nullable;

public final class ScannerStrategyKt {
    @Nullable
    public static final Bitmap createQrImage(@Nullable String url2, int widthPix, int HeightPix, int QR_WIDTH, int QR_HEIGHT, int border, @Nullable Bitmap logo) {
        try {
            return QrCodeUtils.createQrCodeBitmap(url2, widthPix, HeightPix, logo);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

package com.drabevan.module.mlkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import g4.b_2;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import r3.m_2;

import app.scan.analysis.ScanAnalyzer;

/**
 * Static helpers only.
 */
public class BarcodeScanUtils {

    /**
     * Throws on any instantiation, including through reflection, so the class is used only through
     * its static methods.
     */
    public BarcodeScanUtils(){
        throw new AssertionError();
    }

    public static m_2<List<j4.a>> scanImageDefault(m4.a image){
        return b_2.a().J(image);
    }

    public static m_2<List<j4.a>> scanImageWithFormats(m4.a image, @j4.a.b_2 int barcodeFormat, @j4.a.b_2 int ... barcodeFormats){
        return b_2.b(new g4.a.a_2()
                .c(barcodeFormat, barcodeFormats)
                .a())
                .J(image);
    }

    public static m_2<List<j4.a>> scanImageWithOptions(m4.a image, @NonNull g4.a options){
        return b_2.b(options).J(image);
    }


    public static m_2<List<j4.a>> scanImageAsync(m4.a image,
                                                 @NonNull Executor executor,
                                                 ScanAnalyzer.ResultCallback<List<j4.a>> callback) {
        // Delegates with 0 as the only format value. What 0 selects is left to the options
        // builder.
        return scanImageAsyncWithFormats(image, executor, callback, 0);
    }

    public static m_2<List<j4.a>> scanImageAsyncWithFormats(m4.a image,
                                                            @NonNull Executor executor,
                                                            ScanAnalyzer.ResultCallback<List<j4.a>> callback,
                                                            @j4.a.b_2 int barcodeFormat, @j4.a.b_2 int... barcodeFormats) {
        // Both listeners run on the given executor. Success goes through notifyListResultNullable,
        // so an empty list reaches onSuccess here. scanBitmapAsyncWithFormats reports an empty
        // list as onFailure(null) instead.
        return b_2.b(new g4.a.a_2()
                .c(barcodeFormat, barcodeFormats)
                .a())
                .J(image)
                .k(executor, result -> notifyListResultNullable(callback, result))
                .h(executor, exception -> notifyListFailureNullable(callback, exception));
    }

    public static m_2<List<j4.a>> scanImageCallback(m4.a image,
                                                    ScanAnalyzer.ResultCallback<List<j4.a>> callback) {
        return scanImageWithFormatsCallback(image, callback, 0);
    }

    public static m_2<List<j4.a>> scanBitmapCallback(Bitmap bitmap,
                                                     ScanAnalyzer.ResultCallback<List<j4.a>> callback) {
        return scanBitmapWithFormatsCallback(bitmap, callback, 0);
    }

    public static m_2<List<j4.a>> scanImageWithFormatsCallback(m4.a image,
                                                               ScanAnalyzer.ResultCallback<List<j4.a>> callback,
                                                               @j4.a.b_2 int barcodeFormat, @j4.a.b_2 int... barcodeFormats) {
        // No executor is passed to l and i. An empty or null result is reported as
        // onFailure(null).
        return b_2.b(new g4.a.a_2()
                .c(barcodeFormat, barcodeFormats)
                .a())
                .J(image)
                .l(result -> notifyListSuccessMain(callback, result))
                .i(exception -> notifyListFailureMain(callback, exception));
    }

    public static m_2<List<j4.a>> scanBitmapWithFormatsCallback(Bitmap bitmap,
                                                                ScanAnalyzer.ResultCallback<List<j4.a>> callback,
                                                                @j4.a.b_2 int barcodeFormat, @j4.a.b_2 int... barcodeFormats) {
        return b_2.b(new g4.a.a_2()
                .c(barcodeFormat, barcodeFormats)
                .a())
                .J(toInputImage(bitmap))
                .l(result -> notifyListSuccess(callback, result))
                .i(exception -> notifyListFailure(callback, exception));
    }

    public static m_2<List<j4.a>> scanBitmapDefault(Bitmap bitmap){
        return b_2.a().J(toInputImage(bitmap));
    }

    public static m_2<List<j4.a>> scanBitmapWithFormats(Bitmap bitmap, @j4.a.b_2 int barcodeFormat, @j4.a.b_2 int ... barcodeFormats){
        return b_2.b(new g4.a.a_2()
                .c(barcodeFormat, barcodeFormats)
                .a())
                .J(toInputImage(bitmap));
    }

    public static m_2<List<j4.a>> scanBitmapWithOptions(Bitmap bitmap, @NonNull g4.a options){
        return b_2.b(options).J(toInputImage(bitmap));
    }

    public static m_2<List<j4.a>> scanBitmapAsync(Bitmap bitmap,
                                                  @NonNull Executor executor,
                                                  ScanAnalyzer.ResultCallback<List<j4.a>> callback) {
        return scanBitmapAsyncWithFormats(bitmap, executor, callback, 0);
    }

    public static m_2<List<j4.a>> scanBitmapAsyncWithFormats(Bitmap bitmap,
                                                             @NonNull Executor executor,
                                                             ScanAnalyzer.ResultCallback<List<j4.a>> callback,
                                                             @j4.a.b_2 int barcodeFormat, @j4.a.b_2 int... barcodeFormats) {
        // Uses notifyListSuccessExecutor, so an empty result becomes onFailure(null). This differs
        // from scanImageAsyncWithFormats.
        return b_2.b(new g4.a.a_2()
                .c(barcodeFormat, barcodeFormats)
                .a())
                .J(toInputImage(bitmap))
                .k(executor, result -> notifyListSuccessExecutor(callback, result))
                .h(executor, exception -> notifyListFailureExecutor(callback, exception));
    }

    /**
     * Assumes the bitmap is upright: rotation 0 is passed through.
     */
    public static m4.a toInputImage(Bitmap bitmap){
        return toInputImageWithRotation(bitmap, 0);
    }

    public static m4.a toInputImageWithRotation(Bitmap bitmap, int rotation){
        return m4.a.a(bitmap, rotation);
    }

    public static m4.a fromUri(Context context, Uri uri) throws IOException {
        return m4.a.d(context, uri);
    }

    /**
     * Returns null for a null or empty list. Pattern.matches needs the whole text to match: "a.c"
     * matches "abc", but "b" does not. An invalid regex throws PatternSyntaxException on the first
     * barcode.
     */
    public static j4.a findByPattern(List<j4.a> barcodes,
                                     @Nullable String patternRegex,
                                     boolean acceptFirstIfNoMatch){
        if(barcodes == null || barcodes.isEmpty()){
            return null;
        }
        // 如果 patternRegex 不为空
        if(!TextUtils.isEmpty(patternRegex)){
            // List order decides: the first matching barcode wins, even when later ones also
            // match.
            for(j4.a result : barcodes){
                CharSequence resultText = result.l();
                boolean isMatched = Pattern.matches(patternRegex, resultText);
                if(isMatched){
                    return result;
                }
            }
        }
        // 如果 patternRegex 为空或与所有条形码都不匹配，直接取第一个
        if(acceptFirstIfNoMatch){
            // Returned without checking it against the pattern.
            return barcodes.get(0);
        }
        return null;
    }

    /**
     * A null or empty list is reported as onFailure(null), so onFailure must accept a null
     * exception. A null callback is ignored.
     */
    public static void notifyListSuccess(ScanAnalyzer.ResultCallback<List<j4.a>> callback, List<j4.a> barcodes){
        if (callback != null) {
            if (barcodes != null && !barcodes.isEmpty()) {
                callback.onSuccess(barcodes);
            } else {
                callback.onFailure(null);
            }
        }
    }
    public static void notifyListFailure(ScanAnalyzer.ResultCallback<List<j4.a>> callback, Exception exception){
        if (callback != null) {
            callback.onFailure(exception);
        }
    }

    public static void notifyListSuccessExecutor(ScanAnalyzer.ResultCallback<List<j4.a>> callback, List<j4.a> barcodes){
        if (callback != null) {
            if (barcodes != null && !barcodes.isEmpty()) {
                callback.onSuccess(barcodes);
            } else {
                callback.onFailure(null);
            }
        }
    }
    public static void notifyListFailureExecutor(ScanAnalyzer.ResultCallback<List<j4.a>> callback, Exception exception){
        if (callback != null) {
            callback.onFailure(exception);
        }
    }

    public static void notifyListSuccessMain(ScanAnalyzer.ResultCallback<List<j4.a>> callback, List<j4.a> barcodes){
        if (callback != null) {
            if (barcodes != null && !barcodes.isEmpty()) {
                callback.onSuccess(barcodes);
            } else {
                callback.onFailure(null);
            }
        }
    }
    public static void notifyListFailureMain(ScanAnalyzer.ResultCallback<List<j4.a>> callback, Exception exception){
        if (callback != null) {
            callback.onFailure(exception);
        }
    }

    /**
     * Only null counts as failure here; an empty list is passed to onSuccess.
     */
    public static void notifyListResultNullable(ScanAnalyzer.ResultCallback<List<j4.a>> callback,
                                                List<j4.a> barcodes){
        if(callback != null) {
            if (barcodes == null) {
                callback.onFailure(null);
            } else {
                callback.onSuccess(barcodes);
            }
        }
    }
    public static void notifyListFailureNullable(ScanAnalyzer.ResultCallback<List<j4.a>> callback,
                                                 Exception exception){
        if (callback != null) {
            callback.onFailure(exception);
        }
    }

}

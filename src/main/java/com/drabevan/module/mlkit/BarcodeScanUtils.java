/*
 * Static helpers around ML Kit barcode scanning. Bitmaps or Uris are turned into an InputImage, a
 * scanner client is built (default, a format list, or caller options), and the image is processed,
 * returning the ML Kit Task. The callback variants attach listeners that forward results through
 * the notify* helpers to a ScanAnalyzer.ResultCallback. Listeners added with an executor run
 * there; the others run on the Task's default main thread. findByPattern then selects one barcode
 * from a result list.
 */
package com.drabevan.module.mlkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import com.google.android.gms.tasks.Task;

import app.scan.analysis.ScanAnalyzer;

public class BarcodeScanUtils {

    /**
     * Throws so the class cannot be instantiated, even through reflection; only its static methods
     * are meant to be used.
     */
    public BarcodeScanUtils(){
        throw new AssertionError();
    }

    public static Task<List<Barcode>> scanImageDefault(InputImage image){
        return BarcodeScanning.getClient().process(image);
    }

    /**
     * Each call creates a new scanner client configured for the given formats; the first format is
     * required and the varargs add more.
     */
    public static Task<List<Barcode>> scanImageWithFormats(InputImage image, @Barcode.BarcodeFormat int barcodeFormat, @Barcode.BarcodeFormat int ... barcodeFormats){
        return BarcodeScanning.getClient(new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(barcodeFormat, barcodeFormats)
                .build())
                .process(image);
    }

    public static Task<List<Barcode>> scanImageWithOptions(InputImage image, @NonNull BarcodeScannerOptions options){
        return BarcodeScanning.getClient(options).process(image);
    }


    public static Task<List<Barcode>> scanImageAsync(InputImage image,
                                                 @NonNull Executor executor,
                                                 ScanAnalyzer.ResultCallback<List<Barcode>> callback) {
        // Passing 0 selects ML Kit's FORMAT_ALL_FORMATS. Unlike the bitmap async path, results go
        // through notifyListResultNullable, so an empty list reaches onSuccess.
        return scanImageAsyncWithFormats(image, executor, callback, 0);
    }

    public static Task<List<Barcode>> scanImageAsyncWithFormats(InputImage image,
                                                            @NonNull Executor executor,
                                                            ScanAnalyzer.ResultCallback<List<Barcode>> callback,
                                                            @Barcode.BarcodeFormat int barcodeFormat, @Barcode.BarcodeFormat int... barcodeFormats) {
        // Success and failure listeners both run on the supplied executor; a non-null empty result
        // is delivered as success.
        return BarcodeScanning.getClient(new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(barcodeFormat, barcodeFormats)
                .build())
                .process(image)
                .addOnSuccessListener(executor, result -> notifyListResultNullable(callback, result))
                .addOnFailureListener(executor, exception -> notifyListFailureNullable(callback, exception));
    }

    public static Task<List<Barcode>> scanImageCallback(InputImage image,
                                                    ScanAnalyzer.ResultCallback<List<Barcode>> callback) {
        // 0 means all formats; the listeners run on the main thread.
        return scanImageWithFormatsCallback(image, callback, 0);
    }

    public static Task<List<Barcode>> scanBitmapCallback(Bitmap bitmap,
                                                     ScanAnalyzer.ResultCallback<List<Barcode>> callback) {
        return scanBitmapWithFormatsCallback(bitmap, callback, 0);
    }

    public static Task<List<Barcode>> scanImageWithFormatsCallback(InputImage image,
                                                               ScanAnalyzer.ResultCallback<List<Barcode>> callback,
                                                               @Barcode.BarcodeFormat int barcodeFormat, @Barcode.BarcodeFormat int... barcodeFormats) {
        // An empty or null result list is reported as onFailure(null) by notifyListSuccessMain,
        // not as success.
        return BarcodeScanning.getClient(new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(barcodeFormat, barcodeFormats)
                .build())
                .process(image)
                .addOnSuccessListener(result -> notifyListSuccessMain(callback, result))
                .addOnFailureListener(exception -> notifyListFailureMain(callback, exception));
    }

    public static Task<List<Barcode>> scanBitmapWithFormatsCallback(Bitmap bitmap,
                                                                ScanAnalyzer.ResultCallback<List<Barcode>> callback,
                                                                @Barcode.BarcodeFormat int barcodeFormat, @Barcode.BarcodeFormat int... barcodeFormats) {
        // Listeners are added without an executor, so the callback runs on the main thread; an
        // empty result becomes onFailure(null).
        return BarcodeScanning.getClient(new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(barcodeFormat, barcodeFormats)
                .build())
                .process(toInputImage(bitmap))
                .addOnSuccessListener(result -> notifyListSuccess(callback, result))
                .addOnFailureListener(exception -> notifyListFailure(callback, exception));
    }

    public static Task<List<Barcode>> scanBitmapDefault(Bitmap bitmap){
        return BarcodeScanning.getClient().process(toInputImage(bitmap));
    }

    public static Task<List<Barcode>> scanBitmapWithFormats(Bitmap bitmap, @Barcode.BarcodeFormat int barcodeFormat, @Barcode.BarcodeFormat int ... barcodeFormats){
        return BarcodeScanning.getClient(new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(barcodeFormat, barcodeFormats)
                .build())
                .process(toInputImage(bitmap));
    }

    public static Task<List<Barcode>> scanBitmapWithOptions(Bitmap bitmap, @NonNull BarcodeScannerOptions options){
        return BarcodeScanning.getClient(options).process(toInputImage(bitmap));
    }

    public static Task<List<Barcode>> scanBitmapAsync(Bitmap bitmap,
                                                  @NonNull Executor executor,
                                                  ScanAnalyzer.ResultCallback<List<Barcode>> callback) {
        // Delegates with format 0 (all formats). Here an empty list is turned into
        // onFailure(null), which differs from scanImageAsync.
        return scanBitmapAsyncWithFormats(bitmap, executor, callback, 0);
    }

    public static Task<List<Barcode>> scanBitmapAsyncWithFormats(Bitmap bitmap,
                                                             @NonNull Executor executor,
                                                             ScanAnalyzer.ResultCallback<List<Barcode>> callback,
                                                             @Barcode.BarcodeFormat int barcodeFormat, @Barcode.BarcodeFormat int... barcodeFormats) {
        // The bitmap is wrapped with rotation 0 before scanning; both listeners run on the given
        // executor.
        return BarcodeScanning.getClient(new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(barcodeFormat, barcodeFormats)
                .build())
                .process(toInputImage(bitmap))
                .addOnSuccessListener(executor, result -> notifyListSuccessExecutor(callback, result))
                .addOnFailureListener(executor, exception -> notifyListFailureExecutor(callback, exception));
    }

    public static InputImage toInputImage(Bitmap bitmap){
        // Assumes the bitmap is already upright, since it always passes rotation 0.
        return toInputImageWithRotation(bitmap, 0);
    }

    public static InputImage toInputImageWithRotation(Bitmap bitmap, int rotation){
        // rotation is in degrees, as ML Kit expects (0, 90, 180 or 270).
        return InputImage.fromBitmap(bitmap, rotation);
    }

    public static InputImage fromUri(Context context, Uri uri) throws IOException {
        // ML Kit reads the image from the content or file Uri and throws IOException if it cannot
        // be opened.
        return InputImage.fromFilePath(context, uri);
    }

    public static Barcode findByPattern(List<Barcode> barcodes,
                                     @Nullable String patternRegex,
                                     boolean acceptFirstIfNoMatch){
        // A null or empty list yields null even when acceptFirstIfNoMatch is true, so get(0) below
        // is never reached on an empty list.
        if(barcodes == null || barcodes.isEmpty()){
            return null;
        }
        // 如果 patternRegex 不为空
        if(!TextUtils.isEmpty(patternRegex)){
            for(Barcode result : barcodes){
                CharSequence resultText = result.getRawValue();
                // Pattern.matches requires the whole raw value to match, e.g. "A\\d+" accepts
                // "A12" but not "xA12". The first matching barcode in list order wins.
                boolean isMatched = Pattern.matches(patternRegex, resultText);
                if(isMatched){
                    return result;
                }
            }
        }
        // 如果 patternRegex 为空或与所有条形码都不匹配，直接取第一个
        if(acceptFirstIfNoMatch){
            return barcodes.get(0);
        }
        return null;
    }

    /**
     * Delivers onSuccess only for a non-empty list; null or empty becomes onFailure(null), so
     * callers must expect a null exception. A null callback is ignored.
     */
    public static void notifyListSuccess(ScanAnalyzer.ResultCallback<List<Barcode>> callback, List<Barcode> barcodes){
        if (callback != null) {
            if (barcodes != null && !barcodes.isEmpty()) {
                callback.onSuccess(barcodes);
            } else {
                callback.onFailure(null);
            }
        }
    }
    public static void notifyListFailure(ScanAnalyzer.ResultCallback<List<Barcode>> callback, Exception exception){
        if (callback != null) {
            callback.onFailure(exception);
        }
    }

    /**
     * Same rule as notifyListSuccess: empty or null means onFailure(null). It is used by the
     * bitmap executor path.
     */
    public static void notifyListSuccessExecutor(ScanAnalyzer.ResultCallback<List<Barcode>> callback, List<Barcode> barcodes){
        if (callback != null) {
            if (barcodes != null && !barcodes.isEmpty()) {
                callback.onSuccess(barcodes);
            } else {
                callback.onFailure(null);
            }
        }
    }
    public static void notifyListFailureExecutor(ScanAnalyzer.ResultCallback<List<Barcode>> callback, Exception exception){
        if (callback != null) {
            callback.onFailure(exception);
        }
    }

    /**
     * Same non-empty rule; it is used by the main-thread image path.
     */
    public static void notifyListSuccessMain(ScanAnalyzer.ResultCallback<List<Barcode>> callback, List<Barcode> barcodes){
        if (callback != null) {
            if (barcodes != null && !barcodes.isEmpty()) {
                callback.onSuccess(barcodes);
            } else {
                callback.onFailure(null);
            }
        }
    }
    public static void notifyListFailureMain(ScanAnalyzer.ResultCallback<List<Barcode>> callback, Exception exception){
        if (callback != null) {
            callback.onFailure(exception);
        }
    }

    /**
     * Only null counts as failure here; an empty list is passed to onSuccess, so callers of
     * scanImageAsync must handle zero barcodes themselves.
     */
    public static void notifyListResultNullable(ScanAnalyzer.ResultCallback<List<Barcode>> callback,
                                                List<Barcode> barcodes){
        if(callback != null) {
            if (barcodes == null) {
                callback.onFailure(null);
            } else {
                callback.onSuccess(barcodes);
            }
        }
    }
    public static void notifyListFailureNullable(ScanAnalyzer.ResultCallback<List<Barcode>> callback,
                                                 Exception exception){
        if (callback != null) {
            callback.onFailure(exception);
        }
    }

}

/*
 * Wraps a native panorama stitcher that is reached through an opaque long handle. The constructor
 * creates the stitcher, the add methods pass it images as raw pixel bytes or as a file path,
 * getPanorama or getPanoramaBytes fetch the result, and release frees it. Apart from creation,
 * each native call is made only while initialized is true. Bitmaps are sent as uncompressed pixel
 * buffers, but bytes that come back from native code are decoded with BitmapFactory, which needs
 * an encoded image such as JPEG or PNG.
 */
package com.solvevio.opencv;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.nio.ByteBuffer;

/**
 * OpenCV全景拼接JNI包装类
 * 提供图像拼接和特征点检测功能
 */
public class LMCACameraPanoramaStitcher {
    public static final String TAG = "LMCACameraPanoramaStitcher";
    
    // Native方法引用 - 指向C++中的全景拼接实例
    public long nativeHandle;
    
    // 加载动态库
    static {
        try {
            // A load failure is only logged, so class initialization still completes.
            System.loadLibrary("opencv_panorama");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to load native library: " + e.getMessage());
        }
    }
    
    // 是否初始化成功
    public boolean initialized = false;

    /**
     * 创建新的全景拼接处理器
     */
    public LMCACameraPanoramaStitcher() {
        // Delegates to the four-argument constructor, so creation and the initialized flag follow
        // one path.
        this(1280.0, 850.0, true, true);
    }
    
    /**
     * 创建全景拼接处理器（自定义参数）
     */
    public LMCACameraPanoramaStitcher(double fx, double fy, boolean partialFlag, boolean subpixelFlag) {
        nativeHandle = nativeCreateStitcher(fx, fy, partialFlag, subpixelFlag);
        // A zero handle signals native failure. initialized then stays false, so every later
        // method returns false or null, or does nothing, instead of passing a zero handle on.
        if (nativeHandle != 0) {
            initialized = true;
            Log.d(TAG, "PanoramaStitcher created successfully");
        } else {
            Log.e(TAG, "Failed to create PanoramaStitcher");
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void finalize() throws Throwable {
        // release does nothing once already released, so an explicit earlier release and this call
        // do not free the native object twice.
        release();
        super.finalize();
    }

    /**
     * 添加图像到拼接器
     * @param bitmap 图像Bitmap对象
     * @return 是否添加成功
     */
    public boolean addImage(Bitmap bitmap) {
        // A null bitmap, or a failed or released stitcher, returns false without reaching native
        // code.
        if (!initialized || bitmap == null) return false;
        
        // 将Bitmap转换为字节数组
        byte[] bytes = toPixelBytes(bitmap);
        // The pixel size comes from the bitmap config, not from the buffer length.
        int bitmapBytesPerPixel = getBytesPerPixel(bitmap);
        
        // 添加到拼接器
        return nativeAddImage(nativeHandle, bytes, bitmap.getWidth(), 
                             bitmap.getHeight(), bitmapBytesPerPixel);
    }
    
    /**
     * 添加图像字节数据到拼接器
     * @param imageBytes 图像字节数据
     * @param width 图像宽度
     * @param height 图像高度
     * @param bytesPerPixel 每像素字节数
     * @return 是否添加成功
     */
    public boolean addImageBytes(byte[] imageBytes, int width, int height, int bytesPerPixel) {
        if (!initialized || imageBytes == null) return false;
        // The caller must make imageBytes agree with width, height and bytesPerPixel, because
        // nothing here checks the length.
        return nativeAddImage(nativeHandle, imageBytes, width, height, bytesPerPixel);
    }

    /**
     * 从文件路径添加图像
     * @param imagePath 图像文件路径
     * @return 是否添加成功
     */
    public boolean addImageFromPath(String imagePath) {
        if (!initialized || imagePath == null) return false;
        return nativeAddImageFromPath(nativeHandle, imagePath);
    }
    
    /**
     * 将Bitmap转换为字节数组
     */
    public final byte[] toPixelBytes(Bitmap bitmap) {
        // getByteCount covers the whole pixel buffer. For example, a 1280x850 ARGB_8888 bitmap
        // gives 1280*850*4 = 4,352,000 bytes. copyPixelsToBuffer writes raw pixels in the bitmap's
        // own config, and array() returns the heap buffer's backing array.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    /**
     * 将字节数组转换为Bitmap
     */
    public final Bitmap decodeBitmap(byte[] imageBytes) {
        // Expects encoded image data. BitmapFactory returns null when the bytes cannot be decoded,
        // and a null array throws NullPointerException on length.
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    public Bitmap connectFeaturePoints(Bitmap bitmap1, Bitmap bitmap2, float strength) {
        if (!initialized || bitmap1 == null || bitmap2 == null) return null;
        // Both images go to native code as raw pixels with their own dimensions, so they may
        // differ in size, and no bytes-per-pixel value is sent.
        byte[] byteArray1 =  toPixelBytes(bitmap1);
        byte[] byteArray2 =  toPixelBytes(bitmap2);
        nativeDetectAndConnectFeaturePoints(nativeHandle, byteArray1, bitmap1.getWidth(), bitmap1.getHeight(), byteArray2, bitmap2.getWidth(), bitmap2.getHeight(), strength);
        return null;
    }

    /**
     * 全景拼接器的图像特征点对象
     */
    public static class FeaturePointPair {

        /**
         * Immutable holder for one coordinate pair. detectFeaturePoints fills x1 and y1 from its
         * first output array and x2 and y2 from its second.
         */
        public FeaturePointPair(float x1, float y1, float x2, float y2){
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
        }

        public final float x1;
        public final float y1;
        public final float x2;
        public final float y2;
    }

    /**
     * 检测图像的特征点
     * @param bitmap1 bitmap1
     * @param bitmap2 bitmap2
     * @param strength 检测参数
     * @return 特征点坐标
     */
    public FeaturePointPair detectFeaturePoints(Bitmap bitmap1, Bitmap bitmap2, float strength) {
        if (!initialized || bitmap1 == null || bitmap2 == null) return null;
        byte[] node0FeatureNodesByte =  toPixelBytes(bitmap1);
        byte[] node1FeatureNodesByte =  toPixelBytes(bitmap2);
        // Each two-float array receives one point written by native code; index 0 becomes x and
        // index 1 becomes y.
        float[] outArray1 = new float[2];
        float[] outArray2 = new float[2];
        if (nativeDetectFeaturePoints(nativeHandle, node0FeatureNodesByte, bitmap1.getWidth(), bitmap1.getHeight(), node1FeatureNodesByte, bitmap2.getWidth(), bitmap2.getHeight(), strength, outArray1, outArray2)) {
            return new FeaturePointPair(outArray1[0], outArray1[1], outArray2[0], outArray2[1]);
        }
        // A false native result yields null, the same as an uninitialized stitcher or a null
        // bitmap.
        return null;
    }

    /**
     * 获取每像素字节数
     */
    public final int getBytesPerPixel(Bitmap bitmap) {
        // ARGB_8888 maps to 4 and RGB_565 maps to 3. Any other config, including a null one, falls
        // through to 1.
        if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return 4;
        } else if (bitmap.getConfig() == Bitmap.Config.RGB_565) {
            return 3;
        } else {
            // 默认处理为灰度图像
            return 1;
        }
    }

    /**
     * 执行全景拼接
     * @return 拼接结果Bitmap
     */
    public Bitmap getPanorama() {
        if (!initialized) return null;
        
        byte[] imageBytes = nativeGetPanorama(nativeHandle);
        // A null or empty native result returns null. Otherwise the bytes are decoded, which can
        // still give null if they are not an encoded image.
        if (imageBytes != null && imageBytes.length > 0) {
            // 将字节数组转换为Bitmap并返回
            return decodeBitmap(imageBytes);
        }
        return null;
    }
    
    /**
     * 获取全景图像字节数据
     * @return 图像字节数组
     */
    public byte[] getPanoramaBytes() {
        if (!initialized) return null;
        // Returns the native bytes unchanged, so callers must handle null or an empty array
        // themselves.
        return nativeGetPanorama(nativeHandle);
    }

    /**
     * 图像预处理
     * @param bitmap 输入图像
     * @return 处理后的图像Bitmap
     */
    public Bitmap preprocessImage(Bitmap bitmap) {
        if (!initialized || bitmap == null) return null;
        
        // 将Bitmap转换为字节数组
        byte[] bytes = toPixelBytes(bitmap);
        int bitmapBytesPerPixel = getBytesPerPixel(bitmap);
        
        // 预处理图像
        byte[] result = nativePreprocessImage(nativeHandle, bytes, bitmap.getWidth(),
                                            bitmap.getHeight(), bitmapBytesPerPixel);
        
        // As in getPanorama, the result is decoded as an encoded image, not rebuilt from raw
        // pixels using the input's size.
        if (result != null) {
            // 将结果转换回Bitmap
            return decodeBitmap(result);
        }
        return null;
    }

    /**
     * 释放资源
     */
    public void release() {
        if (initialized) {
            // nativeRelease runs before nativeDestroyStitcher while the handle is still valid.
            // Zeroing the handle and clearing initialized then makes later calls, including
            // finalize, skip native code.
            nativeRelease(nativeHandle);
            nativeDestroyStitcher(nativeHandle);
            nativeHandle = 0;
            initialized = false;
        }
    }
    
    /**
     * 重置拼接状态
     */
    public void reset() {
        if (initialized) {
            // Unlike release, this keeps the native handle and the initialized flag.
            nativeReset(nativeHandle);
        }
    }
    
    /**
     * 设置默认参数
     */
    public void setDefaultParam(float strength, float overlapRatio) {
        if (initialized) {
            // The call is silently ignored when the stitcher is not initialized.
            nativeSetDefaultParam(nativeHandle, strength, overlapRatio);
        }
    }
    
    /**
     * 获取是否已初始化
     */
    public boolean isInitialized() {
        return initialized;
    }

    // Native方法声明
    private native long nativeCreateStitcher(double fx, double fy, boolean partialFlag, boolean subpixelFlag);
    private native void nativeDestroyStitcher(long handle);
    private native boolean nativeAddImage(long handle, byte[] imageBytes, int width, int height, int bytesPerPixel);
    private native boolean nativeAddImageFromPath(long handle, String imagePath);
    private native byte[] nativeGetPanorama(long handle);
    private native byte[] nativePreprocessImage(long handle, byte[] imageBytes, int width, int height, int bytesPerPixel);
    private native void nativeRelease(long handle);
    private native void nativeReset(long handle);
    private native void nativeSetDefaultParam(long handle, float strength, float overlapRatio);
    private native boolean nativeDetectAndConnectFeaturePoints(long handle0,byte[] data0, int width0, int height0,
                                                               byte[] data1, int width1, int height1,
                                                               float strength);

    /**
     * Native code writes into outArray1 and outArray2, so the caller must allocate them;
     * detectFeaturePoints allocates two floats for each.
     */
    private native boolean nativeDetectFeaturePoints(long handle0,byte[] data0, int width0, int height0,
                                                     byte[] data1, int width1, int height1,
                                                     float strength,
                                                     float[] outArray1, float[] outArray2);
}

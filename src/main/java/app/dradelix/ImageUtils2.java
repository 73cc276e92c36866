/*
 * Turns camera frames into upright Bitmaps and loads gallery images with their EXIF orientation
 * applied. A CameraX frame goes through proxyToBitmap, then planesToNv21, then decodeYuvBitmap,
 * then rotateAndFlip. planesToNv21 uses isNv21Layout to choose between a bulk copy and a per-plane
 * copy through copyPlane. Raw NV21 bytes with a FrameInfo enter the same path at decodeYuvBitmap.
 * No state is shared between methods. rotateAndFlip recycles its input whenever it returns a new
 * Bitmap, so callers must use only the returned one.
 */
package app.dradelix;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.ExifInterface;
import android.media.Image;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.camera.core.ImageProxy;

import com.drabevan.module.scan.FrameInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import logging.Logger;

public class ImageUtils2 {
    public ImageUtils2() {
        throw new AssertionError();
    }

    /**
     * Detects whether the U and V planes are one interleaved VU array seen from two start points.
     * It moves V forward by one byte and trims U's last byte, then compares what remains byte for
     * byte. It also requires V's remaining length to be width*height/2 - 2; for 4x4 that is 8 - 2
     * = 6. The position and limit are restored afterwards, so later relative reads still start
     * where they did.
     */
    public static boolean isNv21Layout(Image.Plane[] planes, int width, int height) {
        ByteBuffer uBuf = planes[1].getBuffer();
        ByteBuffer vBuf = planes[2].getBuffer();

        final int savePos = vBuf.position();
        final int saveLimit = uBuf.limit();
        ((Buffer) vBuf).position(savePos + 1);
        ((Buffer) uBuf).limit(saveLimit - 1);
        boolean sameData = vBuf.remaining() == width * height * 2 / 4 - 2 && vBuf.compareTo(uBuf) == 0;
        ((Buffer) vBuf).position(savePos);
        ((Buffer) uBuf).limit(saveLimit);
        return sameData;
    }

    /**
     * 从 ImageProxy 转换成 Nv21 bitmap
     * {@link #planesToNv21(Image.Plane[], int, int)}
     */
    @Nullable
    public static Bitmap proxyToBitmap(ImageProxy imageProxy) {
        // getImage is an experimental CameraX API; the annotation silences the opt-in lint for
        // this call.
        @SuppressLint("UnsafeOptInUsageError")
        Image image = imageProxy.getImage();
        byte[] nv21 = planesToNv21(image.getPlanes(), imageProxy.getWidth(), imageProxy.getHeight());
        ByteBuffer nv21Buff = ByteBuffer.wrap(nv21);
        return decodeYuvBitmap(nv21Buff, imageProxy.getWidth(), imageProxy.getHeight(), imageProxy.getImageInfo().getRotationDegrees());
    }

    /**
     * 从编码为yuv格式的bytes数据生成bitmap
     */
    @Nullable
    public static Bitmap decodeYuvBitmap(ByteBuffer bytes, int width, int height, int rotationDegrees) {
        ((Buffer) bytes).rewind();
        // Copies everything from index 0 up to the limit. YuvImage expects NV21 of
        // width*height*3/2 bytes, such as the array planesToNv21 builds.
        byte[] jpegBuffer = new byte[bytes.limit()];
        bytes.get(jpegBuffer, 0, jpegBuffer.length);

        // 将NV21格式的bytes数组经JPEG压缩后转换成bitmap
        try {
            YuvImage yuvImage = new YuvImage(jpegBuffer, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            Rect rect = new Rect(0, 0, width, height);
            // Uses the full frame at JPEG quality 80. BitmapFactory then decodes the JPEG back
            // into a Bitmap, which is rotated by rotationDegrees without flipping.
            yuvImage.compressToJpeg(rect, 80, outputStream);
            Bitmap bitmap = BitmapFactory.decodeByteArray(outputStream.toByteArray(), 0, outputStream.size());
            outputStream.close();
            return ImageUtils2.rotateAndFlip(bitmap, rotationDegrees, false, false);
        } catch (Exception e) {
            // Any failure during compression, decoding or rotation is only logged, and the caller
            // receives null.
            Logger.error("Error: " + e.getMessage());
        }
        return null;
    }

    /**
     * 从摄像图数据中创建 bitmap
     * {@link #decodeYuvBitmap(ByteBuffer, int, int, int)}
     */
    @Nullable
    public static Bitmap bytesToBitmap(byte[] bytes, FrameInfo frameInfo) {
        return decodeYuvBitmap(ByteBuffer.wrap(bytes), frameInfo.getWidth(), frameInfo.getHeight(), frameInfo.getRotation());
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Bitmap loadOrientedBitmap(ContentResolver contentResolver, Uri uri) throws IOException {
        Bitmap bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri);
        if (bitmap == null) {
            return null;
        }
        // Unknown or unreadable orientation, including ORIENTATION_UNDEFINED, matches no case, so
        // the bitmap keeps rotation 0 and no flips.
        int exifRotation = ImageUtils2.getExifRotation(contentResolver, uri);
        int d = 0;
        boolean flipH = false;
        boolean flipV = false;
        switch (exifRotation) {
            case ExifInterface.ORIENTATION_NORMAL:
                //Nothing to do
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                d = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                d = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                // A rotation of -90 is the same turn as 270, written as a counter-clockwise
                // quarter turn.
                d = -90;
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                // rotateAndFlip applies the rotation before the mirror, so this rotates 90 and
                // then mirrors horizontally.
                d = 90;
                flipH = true;
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                flipH = true;
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                flipV = true;
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                d = -90;
                flipH = true;
                break;
        }
        bitmap = ImageUtils2.rotateAndFlip(bitmap, d, flipH, flipV);
        return bitmap;
    }

    /**
     * The ExifInterface(InputStream) constructor used below needs API 24, which is why N is
     * required.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static int getExifRotation(ContentResolver contentResolver, Uri uri) {
        // Only content: and file: URIs can be opened by openInputStream, so other schemes report
        // UNDEFINED.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && !ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return ExifInterface.ORIENTATION_UNDEFINED;
        }
        try (InputStream inputStream = contentResolver.openInputStream(uri)) {
            if (inputStream == null) {
                return ExifInterface.ORIENTATION_UNDEFINED;
            }

            ExifInterface exif = new ExifInterface(inputStream);
            // A missing orientation tag is read as NORMAL rather than UNDEFINED.
            return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            Logger.error("failed to open file to read rotation meta data: " + uri, e);
            return ExifInterface.ORIENTATION_UNDEFINED;
        }
    }

    /**
     * 旋转和反转 Bitmap
     *
     * @param degree     旋转角度
     * @param reflectionX 水平反转
     * @param reflectionY 垂直反转
     */
    public static Bitmap rotateAndFlip(Bitmap bitmap, int degree, boolean reflectionX, boolean reflectionY) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // postScale runs after postRotate, so mirroring acts on the already rotated image. A scale
        // of -1 on an axis reflects it.
        matrix.postScale(reflectionX ? -1 : 1, reflectionY ? -1 : 1);
        // With filter set to true, pixels are resampled bilinearly. createBitmap may return the
        // source itself when the matrix changes nothing.
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (outputBitmap != bitmap) {
            bitmap.recycle();
        }
        return outputBitmap;
    }

    /**
     * 从CPU读入数据，需要在YUV_420_888平面格式间转换。
     *
     * @param plane 图像的一片
     * @param out   输出的字节数据
     * @param width 图像的宽(像素)
     * @param offset 输出字节数据时的偏移量，0表示Y平面，width * height表示V平面，width * height+1表示U平面
     * @param pixelStride 输出字节数据中相邻两个值的间隔，在NV21中V和U都是2。
     */
    public static void copyPlane(Image.Plane plane, int width, int height, byte[] out, int offset, int pixelStride) {
        ByteBuffer buffer = plane.getBuffer();
        ((Buffer) buffer).rewind();
        final int rowStride = plane.getRowStride();

        // 平面的row和column数量
        //   对于U和V平面，他们是图像的1/2，但是bufSize是包含U和V的buffer的长度，所以在buffer没有结束前，剩下的行数就不是1/2。
        int planeH = (buffer.limit() + rowStride - 1) / rowStride;
        if (planeH == 0) {
            return;
        }
        // Column count comes from the subsampling ratio by integer division. For that U plane it
        // is 640 / (480/240) = 320; for Y it is 640 / 1 = 640.
        final int planeW = width / (height / planeH);

        int rowStart = 0;
        for (int row = 0; row < planeH; row++) {
            int pos = rowStart;
            for (int col = 0; col < planeW; col++) {
                // The absolute get(pos) reads without moving the buffer position. The source
                // advances by the plane's pixel stride, while the output advances by the requested
                // stride.
                out[offset] = buffer.get(pos);
                offset += pixelStride;
                pos += plane.getPixelStride();
            }
            rowStart += rowStride;
        }
    }

    /**
     * 从YUV图像中生成NV21格式byte数组数据。
     *
     * @param planes ImageProxy的图像平面
     */
    public static byte[] planesToNv21(Image.Plane[] planes, int width, int height) {
        final int ySize = width * height;
        // NV21 size is the Y bytes plus half as many interleaved VU bytes. For 640x480 that is
        // 307200 + 153600 = 460800.
        byte[] nv21Buffer = new byte[ySize / 4 * 2 + ySize];

        if (ImageUtils2.isNv21Layout(planes, width, height)) {
            ByteBuffer yBuf = planes[0].getBuffer();
            ByteBuffer uBuf = planes[1].getBuffer();
            ByteBuffer vBuf = planes[2].getBuffer();

            yBuf.get(nv21Buffer, 0, ySize);
            // In the shared layout, V's first byte starts the VU area. The U buffer, read from its
            // current position, supplies the remaining 2*ySize/4 - 1 bytes of that area. These
            // relative gets advance all three buffer positions.
            vBuf.get(nv21Buffer, ySize, 1);
            uBuf.get(nv21Buffer, ySize + 1, 2 * ySize / 4 - 1);
        } else {
            ImageUtils2.copyPlane(planes[0], width, height, nv21Buffer, 0, 1);
            // U goes to odd positions and V (next line) to even positions, both with stride 2,
            // which produces the V,U,V,U order NV21 needs.
            ImageUtils2.copyPlane(planes[1], width, height, nv21Buffer, width * height + 1, 2);
            ImageUtils2.copyPlane(planes[2], width, height, nv21Buffer, width * height, 2);
        }

        return nv21Buffer;
    }
}

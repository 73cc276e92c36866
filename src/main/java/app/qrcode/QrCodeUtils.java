/*
 * Builds QR code bitmaps with ZXing and provides bitmap helpers used around them.
 * createQrCodeBitmap scales an optional logo with scaleToFit, encodes the text, and paints the
 * modules black on white with the logo centred on top. encodeString maps each byte of a text
 * through encodeByte's range table into one or two chars. The remaining methods make a white
 * bitmap, shrink a bitmap toward a pixel budget, and draw one bitmap over another.
 */
package app.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Hashtable;

import com.google.zxing.EncodeHintType;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.qrcode.QRCodeWriter;

/**
 * QrCode Util
 */
public class QrCodeUtils {

    /**
     * 生成二维码
     *
     * @param str    二维码明文字符
     * @param widthPixels  二维码宽（length）
     * @param heightPixels 二维码高（length）
     * @param logoBmp logo bitmap
     * @return Bitmap
     */
    public static Bitmap createQrCodeBitmap(String str, int widthPixels, int heightPixels, Bitmap logoBmp) {
        // Empty or null text returns null without encoding.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            //生成Zxing的二维码格式
            logoBmp = scaleToFit(logoBmp, widthPixels, heightPixels);
            // With no logo, logoWidth and logoHeight stay zero, so no pixel falls inside the logo
            // area.
            int xOffset = widthPixels / 2;
            int yOffset = heightPixels / 2;
            int logoWidth = 0;
            int logoHeight = 0;
            if (logoBmp != null) {
                logoWidth = logoBmp.getWidth();
                logoHeight = logoBmp.getHeight();
                // Centres the logo. Example: a 500x500 code with a 100x100 logo gives offsets of
                // 200, so the logo covers x and y from 200 to 299.
                xOffset = (widthPixels - logoWidth) / 2;
                yOffset = (heightPixels - logoHeight) / 2;
            }

            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
            // A zero margin makes the modules fill the whole bitmap. Level M error correction
            // leaves redundancy for the area hidden by the logo.
            hst.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, widthPixels, heightPixels, hst);

            //新建一个相同大小的Bitmap，画二维码的黑块
            int[] pixels = new int[widthPixels * heightPixels];
            for (int y = 0; y < heightPixels; y++) {
                for (int x = 0; x < widthPixels; x++) {
                    if (x >= xOffset && x < xOffset + logoWidth
                            && y >= yOffset && y < yOffset + logoHeight) {
                        int pixel = logoBmp.getPixel(x - xOffset, y - yOffset);
                        // Only a pixel value of exactly zero lets the QR module show through; any
                        // other logo pixel, even a partly transparent one, is drawn as it is.
                        if (pixel == 0) {
                            if (matrix.get(x, y)) {
                                pixel = 0xff000000;
                            } else {
                                pixel = 0xffffffff;
                            }
                        }
                        pixels[y * widthPixels + x] = pixel;
                    } else {
                        if (matrix.get(x, y)) {
                            pixels[y * widthPixels + x] = 0xff000000;
                        } else {
                            pixels[y * widthPixels + x] = 0xffffffff;
                        }
                    }
                }
            }
            Bitmap result = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, widthPixels, 0, 0, widthPixels, heightPixels);
            return result;

        } catch (WriterException e) {
            // An encoding failure returns null, the same result as empty input.
            e.printStackTrace();
        }

        return null;

    }

    /**
     * create a white Bitmap
     *
     * @param width Bitmap width
     * @param height Bitmap height
     * @return a white Bitmap
     */
    public static Bitmap createBlankBitmap(int width, int height) {
        Bitmap blankBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blankBmp.eraseColor(Color.parseColor("#ffffff"));
        return blankBmp;
    }

    /**
     * encode byte
     */
    public static Pair<Boolean, Integer> encodeByte(byte data) {
        // Each row holds a low bound, a high bound, a prefix and an offset. A prefix of -1 means
        // the byte itself is used as the prefix.
        int[][] info = new int[][]{new int[]{-128, -48, 33, 164}, new int[]{-47, 32, 34, 83}, new int[]{33, 35, -1, 0}, new int[]{127, 127, 35, -91}};
        for (int i = 0; i < 4; i++) {
            // The first row whose inclusive range holds the signed byte wins and returns false
            // with code = (prefix << 8) + offset + byte. A byte that fits no range returns true
            // and -1.
            if (info[i][0] <= data && info[i][1] >= data) {
                int encodeData = info[i][2] == -1 ? data : info[i][2];
                return new Pair<Boolean, Integer>(false, (((encodeData << 8) + info[i][3]) + data));
            }
        }
        return new Pair<Boolean, Integer>(true, -1);
    }

    /**
     * scale bitmap to fit params(widthPixels heightPixels)
     *
     * @param bitmap bitmap to scale
     * @param widthPixels fit width
     * @param heightPixels fit height
     * @return scaled bitmap
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int widthPixels, int heightPixels) {
        if (bitmap == null) {
            return null;
        }
        final float logoScale = 5;
        final float fitScale = 1;
        Matrix matrix = new Matrix();
        // The scale makes the logo at most one fifth of the target in each direction while keeping
        // its aspect ratio. Example: a 200x100 logo for a 500x500 target gives min(0.5, 1.0) =
        // 0.5, so the logo becomes 100x50.
        float scale = Math.min(fitScale * widthPixels / logoScale / bitmap.getWidth(), fitScale * heightPixels / logoScale / bitmap.getHeight());
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 等比压缩
     *
     * @param bitmap 源 Bitmap
     * @return 压缩后的Bitmap
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        int maxLength = 400 * 400;
        int pixels = bitmap.getWidth() * bitmap.getHeight();
        // This is integer division, so a bitmap below twice the 400x400 budget comes back
        // unchanged. Example: 1200x1200 has 1,440,000 pixels, so times is 9 and the scale is 1/3,
        // giving 400x400. A bitmap of 300,000 pixels gives times 1 and is not scaled.
        int times = pixels / maxLength;
        if (times <= 1) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale((float) (1 / Math.sqrt(times)), (float) (1 / Math.sqrt(times)));
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 添加图片水印
     *
     * @param background 背景 Bitmap
     * @param fdBmp      要加上去的水印 Bitmap
     * @param point2     坐标
     * @return 图片 Bitmap
     */
    public static Bitmap overlayBitmap(Bitmap background, Bitmap fdBmp, PointF point2) {
        // Any null argument returns null.
        if (background == null || fdBmp == null || point2 == null) {
            return null;
        }
        // create the new blank bitmap 创建一个新的和SRC长度宽度一样的位图
        Bitmap newbmp = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas cv = new Canvas(newbmp);
        // draw src into
        cv.drawBitmap(background, 0, 0, null);// 在 0，0坐标开始画入src
        // draw dst into
        cv.drawBitmap(fdBmp, point2.x, point2.y, null);// 在指定坐标画入dst
        // save all clip
        cv.save();// 保存
        // store
        cv.restore();// 存储
        return newbmp;
    }

    /**
     * 二维码明文编码
     * @param originText message
     * @return text marked change
     */
    public static String encodeString(String originText) {
        // getBytes uses the platform default charset, so non-ASCII text can give different bytes
        // on different devices.
        byte[] bytes = originText.getBytes();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            Pair<Boolean, Integer> pair = encodeByte(bytes[i]);
            int code = pair.second;
            // A byte matched by no range becomes one char, 162 minus the byte. A matched byte
            // becomes two chars: the code's second-lowest byte, then its lowest byte.
            if (pair.first) {
                sb.append((char) (162 - bytes[i]));
            } else {
                sb.append((char) ((65280 & code) >> 8));
                sb.append((char) (code & 255));
            }
        }
        return sb.toString();
    }
}

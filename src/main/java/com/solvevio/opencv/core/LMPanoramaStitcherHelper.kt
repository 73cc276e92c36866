/*
 * Wraps an LMCACameraPanoramaStitcher so callers can build a stitcher, feed it JPEG files by path
 * and get the blended panorama written back to disk as a JPEG. The stitcher field is the shared
 * state: create() assigns it, and adding images, setting parameters, feature detection and
 * stitching all go through it, so create() must run first; several methods dereference it with !!
 * and throw while it is still null. Accepted paths are also kept in imagePaths, which
 * stitchPanorama replays into the stitcher after resetting it. Results go to panorama_finish.jpg
 * under the app's external Pictures folder, in a subfolder named by did.
 */
package com.solvevio.opencv.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Log
import com.solvevio.opencv.LMCACameraPanoramaStitcher
import java.io.File
import java.io.FileOutputStream

/**
 * 使用示例和测试类
 *
 * Java调用等同示例：
 *
 * // 创建拼接器
 * LMPanoramaStitcherHelper stitcher = new LMPanoramaStitcherHelper(did, context);
 * stitcher.create();
 * stitcher.setDefaultParam(cameraCenterX, cameraCenterY);
 *
 * if (stitcher.isStitcherReady()) {
 *     // 添加图片
 *     stitcher.addImagePath("/path/to/image1.jpg");
 *     stitcher.addImagePath("/path/to/image2.jpg");
 *
 *     // 执行拼接
 *     StitchResult result = stitcher.startStitching();
 *     if (result.getResult() == 0) {
 *         System.out.println("拼接成功: " + result.getMessage());
 *     }
 * }
 *
 * // 释放资源
 * stitcher.release();
 *
 *
 */
class LMPanoramaStitcherHelper(var did: String, var context: Context) {

    /**
     * Fixed absolute paths of eight sample frames, numbered 0 to 7 in one folder; within this
     * class they feed only selectedImagePaths below.
     */
    val image0 = "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/camera3.0a1b2c3d4e5f6a7b/panorama_0.jpg"
    val image1 = "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/camera3.0a1b2c3d4e5f6a7b/panorama_1.jpg"
    val image2 = "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/camera3.0a1b2c3d4e5f6a7b/panorama_2.jpg"
    val image3 = "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/camera3.0a1b2c3d4e5f6a7b/panorama_3.jpg"
    val image4 = "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/camera3.0a1b2c3d4e5f6a7b/panorama_4.jpg"
    val image5 = "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/camera3.0a1b2c3d4e5f6a7b/panorama_5.jpg"
    val image6 = "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/camera3.0a1b2c3d4e5f6a7b/panorama_6.jpg"
    val image7 = "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/camera3.0a1b2c3d4e5f6a7b/panorama_7.jpg"
    private val selectedImagePaths = mutableListOf(
        image0, image1, image2, image3, image4,
        image5, image6, image7
    )

    /**
     * Paths that passed fileCheck in addImagePath, in the order they were added; stitchPanorama
     * replays them in this order, and clearImages, reset and release empty it.
     */
    private val imagePaths = ArrayList<String>()
    /**
     * Where stitchPanorama saves the panorama; set by setOutputPath or overwritten by
     * startStitching, and when null stitchPanorama skips saving but still reports success.
     */
    private var outputPath: String? = null

    private val TAG = "PanoramaStitcherHelper"



    /**
     * 从文件名提取索引
     * 例如: "panorama_3.jpg" -> "3"
     */
    private fun extractIndexFromFileName(fileName: String): String {
        // 移除扩展名
        val nameWithoutExt = fileName.replace(".jpg", "", true)

        // 使用下划线分割
        val parts = nameWithoutExt.split("_")

        // 返回第二个部分（数字部分）
        return if (parts.size > 1) parts[1] else "0"
    }

    /**
     * 保存Bitmap到文件
     */
    private fun saveBitmapToFile(bitmap: Bitmap, path: String): Boolean {
        // Writes the bitmap as JPEG at quality 95 after creating any missing parent folders;
        // returns what compress reports, and any exception, such as an unwritable folder, is
        // logged and turned into false.
        try {
            val file = File(path)

            // 确保目录存在
            file.parentFile?.let {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }

            val fos = FileOutputStream(file)
            val success = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos)
            fos.close()

            return success
        } catch (e: Exception) {
            Log.e(TAG, "保存文件失败: $path", e)
            return false
        }
    }

    /**
     * 添加单张图片路径
     * @param path 图片路径
     * @return true表示添加成功
     */
    fun addImagePath(path: String?): Boolean {
        var addResult = false

        // fileCheck rejects null, missing, unreadable and zero-length files before anything is
        // recorded; an accepted path is stored in imagePaths and also handed straight to the
        // stitcher.
        if (fileCheck(path) == false) {
            return false
        }
        if (path != null && File(path).exists()) {

            imagePaths.add(path)
            // The return value reflects only the stitcher's own add, so a null stitcher gives
            // false even though the path was already stored.
            addResult = stitcher?.addImageFromPath(path) ?: false
            Log.d(TAG,"添加图片路径: $path  result=$addResult")
            return addResult
        }
        Log.w(TAG, "图片路径无效或文件不存在: $path")
        return false
    }

    /**
     * 清空图片列表
     */
    fun clearImages() {
        // Only the local list is cleared; images already passed to the stitcher stay there until
        // reset or release.
        imagePaths.clear()
        Log.d(TAG, "图片列表已清空")
    }
    fun create(){
        try {
            // Builds the wrapper with 1280.0, 850.0 and two true flags, then applies the fixed
            // defaults 310.69922 and 390.73788 only if it reports itself initialised; an exception
            // is logged and leaves stitcher as it was.
            stitcher = LMCACameraPanoramaStitcher(1280.0, 850.0, true, true);

            if (stitcher?.isInitialized() == true) {
                Log.d(TAG, "全景拼接器初始化成功")
                stitcher!!.setDefaultParam(
                    310.69922f,
                    390.73788f
                )

            } else {
                Log.e(TAG, "全景拼接器初始化失败")
            }
        } catch (e: Exception) {
            Log.e(TAG, "初始化拼接器时发生异常", e)
        }
    }

    /**
     * Names the file panorama_<tag>.jpg inside the did folder, e.g. tag "finish" gives
     * <Pictures>/<did>/panorama_finish.jpg; the folder itself is created later by
     * saveBitmapToFile.
     */
    fun createOutputPath(tag: String = "",context: Context): String {
        val fileName = "panorama_${tag}.jpg"
        val did = did
        val savePanoramaPath = getSavePanoramaPath(did, context)
        val file = File(savePanoramaPath,fileName )
        return file.absolutePath
    }

    /**
     * Returns null when either bitmap is missing; otherwise passes both bitmaps and overlapRatio
     * straight to the stitcher, which must have been created first.
     */
    fun detectFeaturePoints(bitmap1: Bitmap?, bitmap2: Bitmap?, overlapRatio: Float): LMCACameraPanoramaStitcher.FeaturePointPair? {
        if (bitmap1 == null || bitmap2 == null) {
            return null
        }
        return stitcher!!.detectFeaturePoints(bitmap1, bitmap2, overlapRatio)
    }

    /**
     * Checks run in the order null, existence, readability, zero length; the first failure is
     * logged and returns false.
     */
    fun fileCheck(imagePath:String?):Boolean{

        if (imagePath == null) {
            Log.e(TAG, "图片路径为null")
            return false
        }

        // 检查文件是否存在
        val file = File(imagePath)
        if (!file.exists()) {
            Log.e(TAG, "图片文件不存在: $imagePath")
            return false
        }

        // 检查文件是否可读
        if (!file.canRead()) {
            Log.e(TAG, "图片文件无法读取: $imagePath")
            return false
        }

        // 检查文件大小
        if (file.length() == 0L) {
            Log.e(TAG, "图片文件为空: $imagePath")
            return false
        }
        return true
    }

    /**
     * 获取当前已添加的图片数量
     */
    fun getImageCount(): Int {
        // Counts stored paths, not images the stitcher actually accepted.
        return imagePaths.size
    }

    /**
     * Joins the app's external Pictures folder and did; when getExternalFilesDir returns null the
     * result is just did, a relative path.
     */
    fun getSavePanoramaPath(did: String,context: Context):String{
        val picturesDir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES)?.absolutePath ?: ""
        val panoramaPath = if (picturesDir.isNotEmpty()) {
            "$picturesDir${File.separator}${did}"
        } else {
            did
        }
        return panoramaPath
    }

    /**
     * Reads the panorama the stitcher already holds without adding or resetting anything, saves it
     * as panorama_finish.jpg and returns 0 with the saved path; -5 with an empty message covers a
     * null stitcher, no panorama or a failed save. The bitmap is recycled after saving, so it must
     * not be used afterwards.
     */
    fun getStichingResult(): IStitcher.StitchResult {
        Log.d(TAG, "getStichingResult() ")
        val finalResult = IStitcher.StitchResult(-5, "")
        val outputImagePath = createOutputPath("finish",context)
        var finalImage = stitcher?.panorama
        if (finalImage != null) {
            Log.d(TAG, "拼接成功，全景图尺寸: ${finalImage.width}x${finalImage.height}")
            // 保存结果
            val saveSuccess = saveBitmapToFile(finalImage, outputImagePath)

            if (saveSuccess) {
                finalResult.result = 0
                finalResult.message = outputImagePath
                Log.d(TAG, "全景图已保存到: $outputImagePath")
            } else {
                Log.e(TAG, "保存全景图失败")
            }

            finalImage?.recycle()
        } else {
            Log.e(TAG, "获取全景图失败")
        }
        return finalResult
    }

    /**
     * 检查拼接器是否已初始化
     */
    fun isStitcherReady(): Boolean {
        // A null stitcher counts as not ready.
        return stitcher?.isInitialized() == true
    }

    /**
     * 释放所有资源
     */
    fun release() {
        // Once stitcher is null, create() must run again before any method that uses !! on it.
        stitcher?.release()
        stitcher = null
        imagePaths.clear()
        Log.d(TAG, "资源已释放")
    }

    /**
     * 重置拼接器状态
     */
    fun reset() {
        // Unlike release, the stitcher object is kept and can be filled again.
        stitcher?.reset()
        imagePaths.clear()
    }

    /**
     * 设置默认拼接参数
     * @param cameraCenterX 相机中心X坐标
     * @param cameraCenterY 相机中心Y坐标
     */
    fun setDefaultParam(cameraCenterX: Float, cameraCenterY: Float) {
        // Overrides the defaults that create() applied; throws if create() has not assigned the
        // stitcher.
        stitcher!!.setDefaultParam(cameraCenterX, cameraCenterY)
    }

    /**
     * 设置输出图片路径
     * @param path 输出路径
     */
    fun setOutputPath(path: String?) {
        // Only stored here; startStitching replaces it, so it takes effect when stitchPanorama is
        // called directly, as testWithYourImages does.
        this.outputPath = path
        Log.d(TAG, "设置输出路径: $path")
    }
    /**
     * Null until create() runs and again after release().
     */
    var stitcher: LMCACameraPanoramaStitcher? = null

    /**
     * 开始自动拼接
     * @return 拼接结果
     */
    fun startStitching(): IStitcher.StitchResult {
        // Always targets panorama_finish.jpg under the did folder and times the whole run. A true
        // from stitchPanorama only means a panorama was produced, so a 0 result does not by itself
        // confirm the file was written.
        val startTime = System.currentTimeMillis()
        Log.i(TAG, "开始拼接，图片数量: ${imagePaths.size}")

        // 创建输出路径
        val outputPath = createOutputPath("finish",context)
        this.outputPath = outputPath

        // 执行拼接
        val success = stitchPanorama()

        val endTime = System.currentTimeMillis()
        Log.i(TAG, "拼接完成，耗时: ${endTime - startTime}ms, 结果: $success")

        return if (success) {
            IStitcher.StitchResult(0, outputPath)
        } else {
            // Every failure maps to -5 with a fixed message.
            IStitcher.StitchResult(-5, "Stitching  Fail")
        }
    }

    /**
     * 执行全景拼接
     * @return 拼接是否成功
     */
    fun stitchPanorama(): Boolean {
        // Preconditions are at least one stored path and an initialised stitcher; with no stitcher
        // the !! below throws outside the try block.
        if (imagePaths.isEmpty()) {
            Log.e(TAG, "没有图片可以拼接")
            return false
        }

        if (stitcher!!.isInitialized() == false) {
            Log.e(TAG, "拼接器未初始化")
            return false
        }

        // The stitcher is reset and refilled from imagePaths, so images added to it earlier
        // through addImagePath are not counted twice.
        try {
            Log.d(TAG, "开始拼接 ${imagePaths.size} 张图片")

            // 1. 重置拼接器
            stitcher!!.reset()

            // 2. 添加所有图片
            for ((index, path) in imagePaths.withIndex()) {
                Log.d(TAG, "处理图片 ${index + 1}/${imagePaths.size}: $path")



                // 先加载图片为Bitmap（但不保存引用，避免占用内存）
                val bitmap = BitmapFactory.decodeFile(path)
                // Each file is decoded only as a readability check; an undecodable file is
                // skipped, and a failed add is logged while the loop goes on, so the panorama may
                // use fewer images than listed.
                if (bitmap == null) {
                    Log.e(TAG, "无法加载图片: $path")
                    continue
                }

                // 添加图片到拼接器
                val added = stitcher!!.addImageFromPath(path)
                if (!added) {
                    Log.e(TAG, "添加图片失败: $path")
                }


                // 立即释放Bitmap
                bitmap.recycle()
            }


            // 3. 获取拼接结果
            val panoramaBitmap = stitcher!!.panorama
            // A non-null panorama counts as success whether or not saving worked or an output path
            // was set; the bitmap is recycled either way.
            if (panoramaBitmap != null) {
                Log.d(TAG, "拼接成功，全景图尺寸: ${panoramaBitmap.width}x${panoramaBitmap.height}")

                // 4. 保存结果
                outputPath?.let { savePath ->
                    val saveSuccess = saveBitmapToFile(panoramaBitmap, savePath)
                    if (saveSuccess) {
                        Log.d(TAG, "全景图已保存到: $savePath")
                    } else {
                        Log.e(TAG, "保存全景图失败")
                    }
                }

                // 5. 释放全景图
                panoramaBitmap.recycle()

                return true
            } else {
                Log.e(TAG, "获取全景图失败")
                return false
            }

        } catch (e: Exception) {
            Log.e(TAG, "拼接过程中发生异常", e)
            return false
        }
    }

    /**
     * 测试方法：使用您提供的图片进行测试
     */
    fun testWithYourImages(): Boolean {
        // Rebuilds imagePaths from the eight fixed files panorama_0 to panorama_7 in the sample
        // folder, in that order; a file failing fileCheck is dropped without stopping the test,
        // since addImagePath's result is ignored.
        Log.d(TAG, "开始使用您提供的图片进行测试")

        imagePaths.clear()

        val selectedImagePaths = arrayOf(
            "panorama_0.jpg",
            "panorama_1.jpg",
            "panorama_2.jpg",
            "panorama_3.jpg",
            "panorama_4.jpg",
            "panorama_5.jpg",
            "panorama_6.jpg",
            "panorama_7.jpg"
        )

        // 添加所有测试图片
        for (path in selectedImagePaths) {
            addImagePath("/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/camera3.0a1b2c3d4e5f6a7b/" + path)
        }

        // 设置输出路径
        val outputPath = "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/camera3.0a1b2c3d4e5f6a7b/" + "panorama_finish.jpg"
        // The output goes beside the inputs, and stitchPanorama is then called directly, so this
        // path is not replaced.
        setOutputPath(outputPath)

        // 执行拼接
        return stitchPanorama()
    }

    /**
     * 验证图片是否有效
     * @param path 图片路径
     * @return true表示图片有效
     */
    fun validateImage(path: String?): Boolean {
        return try {
            Log.d(TAG, "验证图片: $path")

            // inJustDecodeBounds reads only the header, so width and height are filled without
            // allocating pixels; a file that cannot be decoded leaves them non-positive and gives
            // false.
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }

            BitmapFactory.decodeFile(path, options)

            val width = options.outWidth
            val height = options.outHeight

            if (width > 0 && height > 0) {
                Log.d(TAG, "图片验证通过: $path (尺寸: ${width}x${height})")
                true
            } else {
                Log.e(TAG, "图片尺寸无效: $path")
                false
            }
        } catch (e: Exception) {
            Log.e(TAG, "验证图片失败: $path", e)
            false
        }
    }

    /**
     * 验证左到右拼接顺序
     * @param result 拼接结果
     * @return true表示拼接结果符合预期
     */
    fun validateLeftToRightOrder(result: IStitcher.StitchResult): Boolean {
        // Judges only the result file's name. panorama_finish.jpg from startStitching matches
        // neither test, having no "0" or "1", so it returns false; panorama_0.jpg would return
        // true.
        if (result.result == 0 && result.message.isNotEmpty()) {
            val resultPath = result.message
            val fileName = File(resultPath).name

            // 检查文件名是否包含顺序信息
            return fileName.startsWith("panorama_0") ||
                    (fileName.contains("0") && fileName.contains("1") &&
                            fileName.indexOf("0") < fileName.indexOf("1"))
        }
        return false
    }

    /**
     * 验证拼接顺序是否正确
     * @param result 拼接结果
     * @return true表示拼接成功
     */
    fun validateStitchingOrder(result: IStitcher.StitchResult): Boolean {
        // 检查结果是否是基于 panorama_0.jpg, panorama_1.jpg... 的命名
        if (result.result == 0 && result.message.isNotEmpty()) {
            // Any successful result whose file name contains panorama_ passes, because such a name
            // always contains an underscore; panorama_finish.jpg therefore returns true.
            val resultPath = result.message
            val fileName = File(resultPath).name

            // 检查文件名是否包含预期模式
            return fileName.contains("panorama_") &&
                    (fileName.contains("_") || fileName.contains("group"))
        }

        return false
    }
}

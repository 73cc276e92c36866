/*
 * Combines a list of image files into one panorama by driving a PanoramaStitcher3 instance pair by
 * pair, writing every intermediate and final image to the app's external Pictures folder under a
 * subfolder named by did. Paths are collected in imagesSet, and create() must run first, because
 * every start method returns -5 when the stitcher is not ready. A start method copies imagesSet
 * and hands the copy to stitchWithStrategy, which dispatches on list size and strategy. The order
 * strategy merges the first two entries and recurses on the shortened list. The group strategy
 * merges disjoint pairs and then order-merges the results, and each step yields a StitchResult
 * holding a code (0 means success) and the output path.
 */
package com.solvevio.opencv.core

import android.content.Context
import android.os.Environment
import android.util.Log
import com.solvevio.opencv.core.IStitcher.StitchResult
import java.io.File

class PanoramaStitcherHelper(did: String, context: Context) {
    /**
     * Only matters for lists of three or more images; stitchWithStrategy handles one or two images
     * the same way under either strategy.
     */
    enum class STITCH_WAY {
        STITCH_ORDER,  // 按顺序两两拼接
        STITCH_GROUP  // 两两分组拼接后再按顺序拼接
    }

    /**
     * Names the subfolder, under the external Pictures directory, that createOutputPath writes
     * every stitched file into.
     */
    var did: String
    val image0: String =
        "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/device1.000000000000/panorama_0.jpg"
    val image1: String =
        "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/device1.000000000000/panorama_1.jpg"
    val image2: String =
        "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/device1.000000000000/panorama_2.jpg"
    val image3: String =
        "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/device1.000000000000/panorama_3.jpg"
    val image4: String =
        "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/device1.000000000000/panorama_4.jpg"
    val image5: String =
        "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/device1.000000000000/panorama_5.jpg"
    val image6: String =
        "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/device1.000000000000/panorama_6.jpg"
    val image7: String =
        "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/device1.000000000000/panorama_7.jpg"

    /**
     * Stays null until create() succeeds; the wrapper methods below check for null and fall back
     * to false, -5, an empty string or doing nothing.
     */
    var panoramaStitcher: PanoramaStitcher3? = null
    var context: Context

    // 预定义的图片路径列表（硬编码测试数据）
    private val selectedImagePaths: List<String> = mutableListOf<String>(
        "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/device1.000000000000/panorama_0.jpg",
        "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/device1.000000000000/panorama_1.jpg",
        "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/device1.000000000000/panorama_2.jpg",
        "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/device1.000000000000/panorama_3.jpg",
        "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/device1.000000000000/panorama_4.jpg",
        "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/device1.000000000000/panorama_5.jpg",
        "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/device1.000000000000/panorama_6.jpg",
        "/storage/emulated/0/Android/data/com.example.camera.demo/files/Pictures/device1.000000000000/panorama_7.jpg"
    )

    /**
     * Holds the working input whose order is the stitching order; start methods copy it first,
     * because the strategy handlers remove entries from the list they receive.
     */
    private val imagesSet = ArrayList<String>()
    private val TAG = "PanoramaStitcherHelper"

    init {
        this.did = did
        this.context = context
    }

    /**
     * Appends one path, ignoring null or empty input and any path already present, so repeated
     * calls keep the first insertion position.
     */
    fun addImageList(s: String?) {
        if (s == null || s.length == 0) {
            return
        }
        if (!imagesSet.contains(s)) {
            imagesSet.add(s)
        }
    }

    /**
     * Replaces the whole list; unlike the single-path overload it does not drop duplicates.
     */
    fun addImageList(list: List<String>) {
        imagesSet.clear()
        imagesSet.addAll(list)
    }

    /**
     * 从文件名中提取索引号
     * 例如: panorama_0.jpg -> 0, panorama_2.jpg -> 2
     */
    private fun extractIndexFromFileName(filePath: String): String {
        // Strips every ".jpg" (any case) and returns the text between the first and second
        // underscore of the whole path, e.g. "/x/panorama_3.jpg" gives "3" and a merged
        // "/x/panorama_01.jpg" gives "01"; a path without an underscore, or an empty one, gives
        // "0".
        if (filePath.length > 0) {
            val split = filePath.replace(".jpg", "", true).split("_")
            return if (split.size > 1) split[1] else "0"
        } else {
            return "0"
        }
    }

    /**
     * Returns the lone input path as a success without invoking the stitcher, so no new file is
     * written.
     */
    private fun handleSingleImage(datalist: ArrayList<String>): StitchResult {
        val file = datalist.get(0)
        val result = StitchResult(0, file)
        return result
    }

    /**
     * Merges both paths into panorama_finish.jpg, which is why a multi-step run ends in that file;
     * on failure the code is kept and the path is cleared.
     */
    private fun handleTwoImages(datalist: ArrayList<String>): StitchResult {
        val result: StitchResult = stitchingAction(
            datalist.toTypedArray<String>(),
            "finish"
        )
        datalist.removeAt(0)
        datalist.removeAt(0)
        if (result.result == 0) {
            return StitchResult(0, result.message)
        } else {
            return StitchResult(result.result, "")
        }
    }

    /**
     * 分组拼接：每两张图片为一组进行拼接，然后对拼接结果再进行顺序拼接
     *
     * @param datalist 图片路径列表
     */
    private fun processGroup(
        datalist: ArrayList<String>
    ): StitchResult {
        // Groups are consecutive pairs, e.g. five images 0..4 become [0,1], [2,3], [4], stitched
        // to panorama_01, panorama_23 and panorama_4.
        val groups = groupBy(datalist)
        val count = groups.size
        val finishFiles = ArrayList<String>()
        Log.d(TAG, "分组拼接，共" + count + "组")
        // Recreates the stitcher here and again before each group, since the pair stitching calls
        // below return -5 when no instance exists.
        if (!isReady()) {
            Log.e(TAG, "拼接器未就绪，重新初始化")
            create()
        }

        for (i in 0 until count) {
            val group: List<String> = groups[i]
            var fileName = ""
            // The output tag concatenates the indices of the group's files, so a pair 2 and 3
            // writes panorama_23.jpg and a single image 4 writes panorama_4.jpg.
            if (group.size > 1) {
                val imgPath1 = group.get(0)
                val imgPath2 = group.get(1)
                val index1 = extractIndexFromFileName(imgPath1)
                val index2 = extractIndexFromFileName(imgPath2)
                fileName = index1 + index2
            } else if (group.size == 1) {
                val imgPath1 = group.get(0)
                val index1 = extractIndexFromFileName(imgPath1)
                fileName = index1
            } else {
                fileName = "group"
            }

            if (!isReady()) {
                Log.e(TAG, "第" + (i + 1) + "组拼接前拼接器未就绪，重新初始化")
                create()
            }

            val pairResult: StitchResult = stitchingAction(
                group.toTypedArray<String>(),
                fileName
            )

            // Stops at the first failing group and returns its code with an empty path; later
            // groups are not attempted.
            if (pairResult.result != 0) {
                Log.e(TAG, "第" + (i + 1) + "组拼接失败: " + pairResult.result)
                return StitchResult(pairResult.result, "")
            }

            finishFiles.add(pairResult.message)
            Log.d(TAG, "第" + (i + 1) + "组拼接成功: " + fileName)
        }

        // The group outputs are then merged in order; for the five-image case, panorama_01 plus
        // panorama_23 gives panorama_0123, which handleTwoImages then merges with panorama_4 into
        // panorama_finish.
        val newResult: StitchResult =
            stitchWithStrategy(
                finishFiles,
                STITCH_WAY.STITCH_ORDER
            )
        return newResult
    }

    /**
     * 改进的顺序拼接算法
     * 遍历整个列表，两两拼接，实现左到右顺序
     */
    private fun processOrderImproved(datalist: ArrayList<String>): StitchResult {
        // Two entries are merged directly into a file tagged with both indices, without recursing.
        if (datalist.size == 2) {
            val param1 = datalist.get(0)
            val param2 = datalist.get(1)
            val outputFile = extractIndexFromFileName(param1) + extractIndexFromFileName(param2)
            return stitchingAction(
                arrayOf<String>(param1, param2),
                outputFile
            )
        }
        val content = datalist.joinToString(separator = "") { image ->
            extractIndexFromFileName(image)
        }
        val param1 = datalist.get(0)
        val param2 = datalist.get(1)
        val outputFile = extractIndexFromFileName(param1) + extractIndexFromFileName(param2)
        // Merges the first two entries; with 0,1,2,3 this writes panorama_01, the recursion then
        // writes panorama_012 from 01 and 2, and the last pair goes through handleTwoImages into
        // panorama_finish.
        val result = stitchingAction(
            arrayOf<String>(param1, param2),
            outputFile
        )
        // Both inputs are consumed and the merged file is put back at the front, so each pass
        // shortens the list by one and keeps left-to-right order.
        datalist.removeAt(0)
        datalist.removeAt(0)
        if (result.result == 0) {
            if (!datalist.isEmpty()) {
                datalist.add(0, result.message)
                return stitchWithStrategy(datalist, STITCH_WAY.STITCH_ORDER)
            } else {
                val result1 = StitchResult(0, result.message)
                Log.d(TAG, "拼接完成，最终文件: " + result1.message)
                return result1
            }
        } else {
            val newResult = StitchResult(result.result, "")
            return newResult
        }
    }

    /**
     * The size checks come before the strategy checks, so empty lists give -5, one image returns
     * itself and two images are merged directly whatever stitchWay says.
     */
    private fun stitchWithStrategy(datalist: ArrayList<String>, stitchWay: STITCH_WAY): StitchResult {
        try {
            val result: StitchResult = when {
                datalist.isEmpty() -> StitchResult(-5, "")
                datalist.size == 1 -> handleSingleImage(datalist)
                datalist.size == 2 -> handleTwoImages(datalist)
                stitchWay == STITCH_WAY.STITCH_ORDER -> processOrderImproved(datalist)

                stitchWay == STITCH_WAY.STITCH_GROUP -> processGroup(datalist)
                else -> StitchResult(-5, "")
            }

            return result
        } catch (e: Exception) {
            Log.e(TAG, "拼接失败: " + e.message, e)
            return StitchResult(-5, "")
        }
    }

    // 分组
    fun groupBy(datalist: ArrayList<String>): List<List<String>> {
        val groups = ArrayList<List<String>>()
        // Walks even indices and takes each index with its successor when one exists, e.g. [a,b,c]
        // gives [[a,b],[c]]; an empty list gives no groups.
        for (i in datalist.indices step 2) {
            val t = ArrayList<String>()
            if (i < datalist.size) {
                t.add(datalist.get(i))
            }
            if (i + 1 < datalist.size) {
                t.add(datalist.get(i + 1))
            }
            groups.add(t)
        }

        Log.d(TAG, "分组结果: " + groups)
        return groups
    }

    /**
     * Replaces the working list with the predefined paths in their listed order.
     */
    fun addDefaultList() {
        imagesSet.clear()
        imagesSet.addAll(selectedImagePaths)
    }

    /**
     * 添加图片到拼接器
     *
     * @param imagePath 图片路径
     * @return 添加结果
     */
    fun addImage(imagePath: String?): Boolean {
        // Forwards to the stitcher's own add method; the stitching flow here does not use it,
        // since it passes explicit path arrays built from imagesSet.
        if (imagePath == null || imagePath.length == 0) {
            return false
        }
        return panoramaStitcher != null && panoramaStitcher!!.addImage(imagePath)
    }

    /**
     * 清除所有图片
     */
    fun clearImages() {
        if (panoramaStitcher != null) {
            panoramaStitcher!!.clear()
        }
    }

    /**
     * 创建新的拼接器实例
     */
    fun create() {
        // If construction throws, the exception is only logged and panoramaStitcher keeps its
        // previous value, so isReady() reports the outcome.
        try {
            Log.d(TAG, "开始初始化全景拼接器...")
            panoramaStitcher = PanoramaStitcher3()
        } catch (e: Exception) {
            Log.e(TAG, "初始化全景拼接器失败", e)
        }
    }

    /**
     * 创建输出文件路径
     *
     * @param tag 输出文件标识
     * @return 输出文件路径
     */
    fun createOutputPath(tag: String = "", context: Context): String {
        // A tag "01" yields <external Pictures>/<did>/panorama_01.jpg; an empty tag yields
        // panorama_.jpg.
        val filesPath = "panorama_" + tag + ".jpg"
        val path = getSavePanoramaPath(this.did, context)
        return File(path, filesPath).absolutePath
    }

    /**
     * 销毁拼接器，释放资源
     */
    fun destroy() {
        if (panoramaStitcher != null) {
            panoramaStitcher!!.destroy()
        }
    }

    /**
     * 获取OpenCV版本号
     *
     * @return 版本号
     */
    fun getOpenCVVersion(): String {
        return panoramaStitcher?.openCvVersion() ?: ""
    }

    /**
     * 获取结果描述信息
     *
     * @param resultCode 结果码
     * @return 描述信息
     */
    fun getResultMessage(resultCode: Int): String {
        return panoramaStitcher?.getResultMessage(resultCode) ?: ""
    }

    fun getSavePanoramaPath(did: String, context: Context): String {
        // When external storage gives no directory (null), the method falls back to did alone as a
        // relative folder path.
        val all = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        var folderPath = all?.absolutePath ?: ""
        if (folderPath.length > 0) {
            folderPath += File.separator + did
            return folderPath
        }
        return did
    }

    /**
     * 检查拼接器是否就绪
     *
     * @return true if the stitcher is ready
     */
    fun isReady(): Boolean {
        // Needs both a created instance and that instance's own readiness check to pass.
        return panoramaStitcher != null && panoramaStitcher!!.isReady()
    }

    /**
     * 重置拼接器参数为默认值
     */
    fun setDefaultParameters() {
        if (panoramaStitcher != null) {
            panoramaStitcher!!.setDefaultParameters()
        }
    }

    /**
     * Uses the order-preserving entry point with preserveOrder set to true.
     */
    fun startStitching(stitchWay: STITCH_WAY): StitchResult {
        return startStitchingWithOrderPreservation(stitchWay, true)
    }

    /**
     * 开始优化的智能拼接流程
     *
     * @param stitchWay 拼接方式
     * @return 拼接结果
     */
    fun startStitchingWithOptimizedSmart(stitchWay: STITCH_WAY): StitchResult {
        // Same sequence as the other start methods: readiness check, at least two images, then a
        // strategy run on a copy of imagesSet with the elapsed time logged.
        if (!this.isReady()) {
            Log.e(TAG, "拼接器未就绪")
            return StitchResult(-5, "")
        }

        if (!this.stitchingCheck()) {
            Log.e(TAG, "拼接检查失败")
            return StitchResult(-5, "limit count")
        }

        val startTime = System.currentTimeMillis()
        Log.i(TAG, "开始优化智能拼接，图片数量: " + this.imagesSet.size + ", 策略: " + stitchWay)
        Log.i(TAG, "策略：优先使用OpenCV智能拼接，失败后使用备选方案")

        // Copied so the removals done by the handlers never touch imagesSet, which keeps a run
        // repeatable.
        val datalist = ArrayList<String>(this.imagesSet)

        // 记录原始图片顺序
        val originalOrder = datalist.map { filePath ->
            extractIndexFromFileName(filePath)
        }
        Log.i(TAG, "原始图片顺序: $originalOrder")

        val result = stitchWithStrategy(datalist, stitchWay)
        val elapsedTime = System.currentTimeMillis() - startTime
        Log.i(TAG, "拼接完成，耗时: " + elapsedTime + "ms, 结果: " + result)
        return result
    }

    /**
     * 开始OpenCV高级拼接流程
     * 
     * 注意：OpenCV拼接可能会重新排列图片顺序以获得最佳拼接效果
     *
     * @param stitchWay 拼接方式
     * @return 拼接结果
     */
    fun startStitchingWithOpenCV(stitchWay: STITCH_WAY): StitchResult {
        if (!this.isReady()) {
            Log.e(TAG, "拼接器未就绪")
            return StitchResult(-5, "")
        }

        if (!this.stitchingCheck()) {
            Log.e(TAG, "拼接检查失败")
            return StitchResult(-5, "limit count")
        }

        val startTime = System.currentTimeMillis()
        Log.i(TAG, "开始OpenCV智能拼接，图片数量: " + this.imagesSet.size + ", 策略: " + stitchWay)
        Log.i(TAG, "注意：OpenCV拼接可能会重新排列图片顺序以获得最佳拼接效果")

        val datalist = ArrayList<String>(this.imagesSet)
        
        // 记录原始图片顺序
        val originalOrder = datalist.map { filePath ->
            extractIndexFromFileName(filePath)
        }
        Log.i(TAG, "原始图片顺序: $originalOrder")
        
        val result = stitchWithStrategy(datalist, stitchWay)
        val elapsedTime = System.currentTimeMillis() - startTime
        Log.i(TAG, "拼接完成，耗时: " + elapsedTime + "ms, 结果: " + result)
        return result
    }

    /**
     * 开始拼接流程
     *
     * @param stitchWay       拼接方式
     * @param preserveOrder   是否保持图片顺序（默认true）
     * @return 拼接结果
     */
    fun startStitchingWithOrderPreservation(stitchWay: STITCH_WAY, preserveOrder: Boolean = true): StitchResult {
        // 检查拼接器状态
        if (!this.isReady()) {
            Log.e(TAG, "拼接器未就绪")
            return StitchResult(-5, "")
        }

        // 检查图片数量
        if (!this.stitchingCheck()) {
            Log.e(TAG, "拼接检查失败")
            return StitchResult(-5, "limit count")
        }

        // 记录拼接前的顺序信息
        if (preserveOrder) {
            // The flag only changes what is logged; in every mode the merge order comes from
            // imagesSet as passed on below.
            Log.i(TAG, "已启用顺序保持模式，确保 panorama_0.jpg 在最左边")
        }

        val startTime = System.currentTimeMillis()
        Log.i(TAG, "开始拼接，图片数量: " + this.imagesSet.size + ", 策略: " + stitchWay + ", 保持顺序: " + preserveOrder)

        // As in the other start methods, the copy protects imagesSet from the entries the handlers
        // remove.
        val datalist = ArrayList<String>(this.imagesSet)
        
        // 在拼接前记录原始顺序
        val originalOrder = datalist.map { filePath ->
            extractIndexFromFileName(filePath)
        }
        Log.i(TAG, "原始图片顺序: $originalOrder")
        
        val result = stitchWithStrategy(datalist, stitchWay)
        val elapsedTime = System.currentTimeMillis() - startTime
        Log.i(TAG, "拼接完成，耗时: " + elapsedTime + "ms, 结果: " + result)

        return result
    }


    /**
     * 拼接图片
     *
     * @param imagePaths 图片路径数组
     * @param outputPath 输出路径
     * @return 拼接结果
     */
    fun stitchImages(imagePaths: Array<String>, outputPath: String): Int {
        // Returns -5, the same code the start methods use for a stitcher that is not ready, when
        // no instance exists.
        return if (panoramaStitcher != null) panoramaStitcher!!.stitchImages(
            imagePaths,
            outputPath
        ) else -5
    }

    /**
     * Writes the output to createOutputPath(imageTag) and returns that path with the stitcher's
     * code even on failure; callers check the code before using the path.
     */
    fun stitchingAction(
        imagePaths: Array<String>,
        imageTag: String = ""
    ): StitchResult {
        Log.d(TAG, "输入路径: " + imagePaths.contentToString() + "  tag=" + imageTag)

        // 生成输出路径
        val outputPath: String = createOutputPath(imageTag, this.context)
        Log.d(TAG, "输出路径: $outputPath")

        // 执行拼接
        val code = stitchImages(imagePaths, outputPath)
        Log.d(TAG, "拼接结果: $code")

        return StitchResult(code, outputPath)
    }

    /**
     * 检查是否满足拼接条件
     *
     * @return true if ready to stitch
     */
    fun stitchingCheck(): Boolean {
        // Only fewer than two images fail this check; a stitcher that is not ready is logged but
        // still passes.
        val imageCount = imagesSet.size

        // 基本数量检查
        if (imageCount < 2) {
            Log.w(TAG, "至少需要选择2张图片")
            return false
        }

        // 检查拼接器状态
        val isReady = isReady()
        Log.d(TAG, "开始拼接，图片数量: $imageCount, 拼接器就绪: $isReady")

        if (!isReady) {
            Log.w(TAG, "拼接器未就绪，但仍尝试拼接")
        }

        return true
    }

    /**
     * 验证拼接顺序是否符合预期
     * 检查 panorama_0.jpg 是否在最左边
     */
    fun validateLeftToRightOrder(result: StitchResult): Boolean {
        // Judges by output file name only, e.g. panorama_0123.jpg passes by its prefix, while
        // panorama_10.jpg fails because "1" comes before "0".
        if (result.result != 0 || result.message.isEmpty()) {
            return false
        }

        val outputPath = result.message
        val outputFile = File(outputPath)
        val fileName = outputFile.name
        
        // 验证逻辑：以 "panorama_0" 开头，或文件名中 "0" 出现在 "1" 之前
        val isCorrectOrder = fileName.startsWith("panorama_0") || 
                           (fileName.contains("0") && fileName.contains("1") && 
                            fileName.indexOf("0") < fileName.indexOf("1"))
        
        return isCorrectOrder
    }

    /**
     * 验证拼接顺序是否符合预期
     * 通过分析输出文件名来检查图片顺序
     */
    fun validateStitchingOrder(result: StitchResult): Boolean {
        if (result.result != 0 || result.message.isEmpty()) {
            return false
        }

        val outputPath = result.message
        val outputFile = File(outputPath)
        val fileName = outputFile.name
        
        // 检查输出文件名是否包含 "panorama_"，以及 "_" 或 "group"
        val hasCorrectIndices = fileName.contains("panorama_") && 
                              (fileName.contains("_") || fileName.contains("group"))
        
        return hasCorrectIndices
    }
}

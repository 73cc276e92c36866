/*
 * Drives a panorama stitcher over a list of image files. The constructor builds and configures the
 * stitcher; callers then queue existing file paths and may set an output path. stitchImages resets
 * the stitcher, feeds it each decodable file by path, fetches the panorama, optionally writes it
 * as JPEG and recycles it. releaseStitcher nulls the stitcher, after which stitchImages refuses to
 * run until initStitcher is called again. testImageProcessing runs alone with its own stitcher and
 * a single in-memory bitmap.
 */
package app.panorama;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.solvevio.opencv.LMCACameraPanoramaStitcher;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 全景图拼接功能使用示例
 */
public class PanoramaStitchingDemo {
    public static final String TAG = "PanoramaStitcherUsage";
    
    /**
     * Set by each initStitcher call and nulled by releaseStitcher. It may hold an uninitialised
     * stitcher after a failed init.
     */
    public LMCACameraPanoramaStitcher stitcher;
    public List<String> imagePaths;
    public String outputPath;
    public Context context;
    
    /**
     * 构造函数
     * @param context Android上下文
     */
    public PanoramaStitchingDemo(Context context) {
        // The list must exist before initStitcher runs. The init result is ignored here, so
        // callers check isStitcherReady instead.
        this.context = context;
        this.imagePaths = new ArrayList<>();
        
        // 初始化拼接器
        initStitcher();
    }
    /**
     * Touches no instance state. It returns false only when the image cannot load, the stitcher is
     * not initialised, or an exception is thrown. A null preprocess result, a failed add or a null
     * panorama is only logged, and the method still returns true.
     */
    public static boolean testImageProcessing(String imagePath) {
        try {
            Log.d("PanoramaStitcherUsage", "开始测试图片处理功能...");
            
            // 1. 从路径加载测试图片
            Bitmap testBitmap = BitmapFactory.decodeFile(imagePath);
            if (testBitmap == null) {
                Log.e("PanoramaStitcherUsage", "无法加载测试图片: " + imagePath);
                return false;
            }
            
            Log.d("PanoramaStitcherUsage", "测试图片加载成功，尺寸: " + 
                  testBitmap.getWidth() + "x" + testBitmap.getHeight());
            
            // 2. 创建拼接器
            LMCACameraPanoramaStitcher stitcher = new LMCACameraPanoramaStitcher();
            
            if (!stitcher.isInitialized()) {
                Log.e("PanoramaStitcherUsage", "拼接器未初始化");
                testBitmap.recycle();
                return false;
            }
            
            // 3. 测试图片预处理
            Bitmap processed = stitcher.preprocessImage(testBitmap);
            if (processed != null) {
                Log.d("PanoramaStitcherUsage", "图片预处理成功，处理后尺寸: " + 
                      processed.getWidth() + "x" + processed.getHeight());
                processed.recycle();
            } else {
                Log.w("PanoramaStitcherUsage", "图片预处理返回null");
            }
            
            // 4. 测试添加图片
            boolean addResult = stitcher.addImage(testBitmap);
            Log.d("PanoramaStitcherUsage", "添加图片结果: " + addResult);
            
            // 5. 测试获取全景图
            Bitmap panorama = stitcher.getPanorama();
            if (panorama != null) {
                Log.d("PanoramaStitcherUsage", "获取全景图成功，尺寸: " + 
                      panorama.getWidth() + "x" + panorama.getHeight());
                panorama.recycle();
            } else {
                Log.w("PanoramaStitcherUsage", "获取全景图返回null");
            }
            
            // 6. 清理资源
            testBitmap.recycle();
            stitcher.release();
            
            Log.d("PanoramaStitcherUsage", "图片处理功能测试完成！");
            return true;
            
        } catch (Exception e) {
            Log.e("PanoramaStitcherUsage", "图片处理功能测试失败: " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }
    /**
     * 添加图片路径
     * @param imagePath 图片路径
     */
    public void addImagePath(String imagePath) {
        // Only paths to existing files are queued. Duplicates are kept, so a file added twice is
        // fed to the stitcher twice.
        if (imagePath != null && new File(imagePath).exists()) {
            imagePaths.add(imagePath);
            Log.d(TAG, "添加图片路径: " + imagePath);
        } else {
            Log.w(TAG, "图片路径无效或文件不存在: " + imagePath);
        }
    }
    
    /**
     * 清空图片路径列表
     */
    public void clearImagePaths() {
        imagePaths.clear();
        Log.d(TAG, "图片列表已清空");
    }
    
    /**
     * 获取当前添加的图片数量
     * @return 图片数量
     */
    public int getImageCount() {
        return imagePaths.size();
    }
    
    /**
     * 初始化拼接器
     * @return 是否成功
     */
    public final boolean initStitcher() {
        boolean success = false;
        
        try {
            // If construction throws, the assignment never happens and the field keeps its
            // previous value.
            stitcher = new LMCACameraPanoramaStitcher(
                    1280.0,
                    850.0,
                    true,
                    true
            );

            if (stitcher.isInitialized()) {
                Log.d(TAG, "全景拼接器初始化成功");
                // Default parameters are applied only after the stitcher reports itself
                // initialised.
                stitcher.setDefaultParam(310.69922f,390.73788f);
                success = true;
            } else {
                Log.e(TAG, "全景拼接器初始化失败");

                success = false;
            }
        } catch (Exception e) {
            Log.e(TAG, "初始化拼接器时发生异常", e);

            success = false;
        }


        return success;
    }
    
    /**
     * 检查拼接器是否初始化完成
     * @return 是否初始化完成
     */
    public boolean isStitcherReady() {
        // Returns false both after releaseStitcher, when the field is null, and after an init that
        // left the stitcher uninitialised.
        return stitcher != null && stitcher.isInitialized();
    }
    
    /**
     * 释放资源
     */
    public void releaseStitcher() {
        // Nulling the field makes isStitcherReady false, so stitchImages refuses to run until
        // initStitcher is called again. The queue is cleared as well.
        if (stitcher != null) {
            stitcher.release();
            stitcher = null;
        }
        imagePaths.clear();
        Log.d(TAG, "资源已释放");
    }
    
    /**
     * 保存Bitmap到文件
     * @param bitmap 要保存的Bitmap
     * @param filePath 保存路径
     * @return 是否保存成功
     */
    public final boolean saveBitmap(Bitmap bitmap, String filePath) {
        try {
            File file = new File(filePath);
            File parent = file.getParentFile();
            // The result of mkdirs is not checked. If the folder is still missing, the
            // FileOutputStream constructor throws, and the catch below returns false.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            
            FileOutputStream out = new FileOutputStream(file);
            // Writes JPEG at quality 95. The return value is compress's own success flag.
            boolean success = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
            
            return success;
        } catch (Exception e) {
            Log.e(TAG, "保存文件失败: " + filePath, e);
            return false;
        }
    }
    
    /**
     * 设置输出路径
     * @param outputPath 全景图保存路径
     */
    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
        Log.d(TAG, "设置输出路径: " + outputPath);
    }
    
    public void resetStitcher(){
        // Builds a fresh stitcher and resets it only if it initialised. It is then released in
        // every case, while the field still points to it.
        if(initStitcher()){
            stitcher.reset();
        }
        stitcher.release();
    }
    /**
     * 执行拼接
     * @return 是否拼接成功
     */
    public boolean stitchImages() {
        // Both guards return before touching the stitcher, so an empty queue or a released
        // stitcher simply gives false.
        if (imagePaths.isEmpty()) {
            Log.e(TAG, "没有图片可以拼接");
            return false;
        }
        
        if (!isStitcherReady()) {
            Log.e(TAG, "拼接器未初始化");
            return false;
        }
        
        try {
            Log.d(TAG, "开始拼接 " + imagePaths.size() + " 张图片");
            
            // 重置拼接器状态
            stitcher.reset();
            
            for (int i = 0; i < imagePaths.size(); i++) {
                String imagePath = imagePaths.get(i);
                Log.d(TAG, "处理图片 " + (i + 1) + "/" + imagePaths.size() + ": " + imagePath);
                
                // 这里仍需要加载Bitmap来检查图片是否可用
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                if (bitmap == null) {
                    Log.e(TAG, "无法加载图片: " + imagePath);
                    continue;
                }
                
                // 按路径添加图片到拼接器
                boolean added = stitcher.addImageFromPath(imagePath);
                if (!added) {
                    Log.e(TAG, "添加图片失败: " + imagePath);
                }
                
                // 释放当前Bitmap
                bitmap.recycle();
            }
            
            // 获取全景图
            Bitmap result = stitcher.getPanorama();
            // The result depends only on getting a panorama back. A missing output path writes
            // nothing, and a failed save is logged but still returns true.
            if (result != null) {
                Log.d(TAG, "拼接成功，全景图尺寸: " + result.getWidth() + "x" + result.getHeight());
                
                // 保存结果
                if (outputPath != null) {
                    boolean saved = saveBitmap(result, outputPath);
                    if (saved) {
                        Log.d(TAG, "全景图已保存到: " + outputPath);
                    } else {
                        Log.e(TAG, "保存全景图失败");
                    }
                }
                
                // 释放结果Bitmap
                result.recycle();
                return true;
            } else {
                Log.e(TAG, "获取全景图失败");
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "拼接过程中发生异常", e);
            return false;
        }
    }
    
    /**
     * 示例：使用图片进行拼接
     * 此方法演示了如何使用示例提供的图片进行测试
     * @return 是否测试成功
     */
    public boolean runSampleStitching() {
        Log.d(TAG, "开始使用您提供的图片进行测试");
        
        // 清空已有的图片路径
        imagePaths.clear();
        
        // 添加您提供的图片
        for(int i=0;i<8;i++){
            addImagePath("/storage/emulated/0/Android/data/com.drabevan.camera.demo/files/Pictures/lumi3.b2aecb68f8938c50/panorama_"+i+".jpg");
        }


        // 设置输出路径
        setOutputPath("/storage/emulated/0/Android/data/com.drabevan.camera.demo/files/Pictures/lumi3.b2aecb68f8938c50/" + "panorama_finish.jpg" );

        
        // 执行拼接
        return stitchImages();
    }
}

package app.device.core;

/**
 * Progress callbacks for one resource update; onFinish and onInterrupt are the end results.
 */
public interface DownloadListener2 {

    /**
     * 检查资源版本
     */
    void onChecking();

    /**
     * 下载资源中
     *
     * @param progress 下载进度
     */
    void onDownloading(float progress);

    /**
     * 正在校验资源信息
     */
    void onVerifying();

    /**
     * 正在解压资源
     */
    void onUnpacking();

    /**
     * 下载结束，unzipCacheExists: true 缓存已存在
     */
    void onFinish(boolean unzipCacheExists);

    /**
     * 过程中发生错误：
     * <p>
     * 20100 没有网络
     * <p>
     * 20203 检查资源包版本结果为空
     * <p>
     * 20205 资源包校验文件失败
     * <p>
     * 20206 资源包解压失败
     * <p>
     *
     * @param code code
     * @param message  message
     */
    void onInterrupt(int code, String message);
}

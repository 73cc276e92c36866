/*
 * Progress callbacks: a min-max range, the current position and a drag start.
 */
package player.core;

/**
 * 进度
 */
public interface ProgressListener {

    void onProgressRange(int min, int max);

    /**
     * 进度
     */
    void onProgress(long current);

    /**
     * 拖动进度
     */
    void onSeekStart();

}

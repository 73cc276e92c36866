/*
 * Callback that receives progress as an int; ProgressRequestBody2 passes a whole percentage.
 */
package net.galletro;

public interface ProgressListener {
    void onProgress(int progress);
}

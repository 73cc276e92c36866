/*
 * Contract for analysing one camera frame. An implementation receives the ImageProxy and reports a
 * ScanResult2 of its payload type through onSuccess, or calls onFailure with a possibly null
 * exception.
 */
package app.scan.analysis;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;

import com.drabevan.module.scan.ScanResult2;

/**
 * 图片数据分析
 */
public interface ScanAnalyzer<T> {

    interface ResultCallback<T> {

        void onSuccess(@NonNull T result);

        void onFailure(@Nullable Exception e);
    }

    void analyze(@NonNull ImageProxy image, @NonNull ResultCallback<ScanResult2<T>> callback);


}

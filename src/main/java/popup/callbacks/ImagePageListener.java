/*
 * Callback that receives the viewer popup and its new page index.
 */
package popup.callbacks;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface ImagePageListener {

    void onPageChanged(@NonNull ImageViewerPopupView popupView, int page);
}

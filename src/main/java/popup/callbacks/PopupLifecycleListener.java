/*
 * Lifecycle callbacks for a popup, each given the popup view. They cover creation, the show and
 * dismiss stages, back presses, keyboard height, drag progress and outside taps.
 */
package popup.callbacks;

import com.lxj.xpopup.core.BasePopupView;

/**
 * 弹窗的生命周期回调
 */
public interface PopupLifecycleListener {

    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    /**
     * Unlike the others, this returns a boolean to its caller.
     */
    boolean onBackPressed(BasePopupView popupView);

    void onKeyBoardStateChanged(BasePopupView popupView, int height);

    void onDrag(BasePopupView popupView, int value, float percent, boolean isShow);

    void onClickOutside(BasePopupView popupView);
}

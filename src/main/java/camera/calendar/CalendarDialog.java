/*
 * Dialog that can hide the navigation bar on a given view through applyImmersiveMode, resets the
 * window's system UI flags on each show, and stores a retain-navigation flag that the helper sets.
 */
package camera.calendar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CalendarDialog extends Dialog {
    public boolean retainNavigation;
    public CalendarDialog(@NonNull Context context) {
        super(context);
    }
    public CalendarDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }
    public CalendarDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    public final void applyImmersiveMode(View view) {
        // 沉浸式：隐藏导航栏并保持布局稳定
        view.setSystemUiVisibility(4866);
    }
    public void setRetainNavigation(boolean isRetainNavigation) {
        this.retainNavigation = isRetainNavigation;
    }

    @Override
    public void show() {
        // 清除系统 UI 标志，恢复默认显示
        getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
        // The reset runs before super.show() so each show starts without flags left on the decor
        // view by an earlier applyImmersiveMode call.
        super.show();
    }


}

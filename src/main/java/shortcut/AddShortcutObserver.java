/*
 * RxJava observer of a Bitmap stream whose only visible effect is on failure: onError shows the
 * localized add-failed toast read from the application's resources. onNext, onComplete and
 * onSubscribe do nothing, so a successful emission produces no feedback from this observer.
 */
package shortcut;

import android.graphics.Bitmap;

import com.drabevan.external.LumiConfigWrapper;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.NumberUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class AddShortcutObserver implements Observer<Bitmap> {

    public final ShortcutHelper helper;

    public AddShortcutObserver(ShortcutHelper shortcutHelper) {
        helper = shortcutHelper;
    }

    @Override
    public void onNext(@NotNull Bitmap bitmap) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(@NotNull Throwable e) {
        NumberUtils.showToast(LumiConfigWrapper.getApp().getResources().getString(R.string.device_common_add_fail_tips));
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }
}

/*
 * Checks a camera device password on the server and reports the result through RxJava.
 * validatePassword wraps doValidate in a Single. That Single sends a GET request carrying the
 * device id and password, and PwdValidateCallback handles the reply. The singleton also holds one
 * screenshot Bitmap for later reading.
 */
package app.camera;

import android.graphics.Bitmap;

import app.network2.ApiClient;
import schedulers.AppSchedulers;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import java.util.HashMap;
import java.util.Map;

public class CameraPwdValidator {

    public static final String PWD_VALIDATE_PATH = "app/v1.0/lumi/devex/camera/pwd/validate";
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile CameraPwdValidator INSTANCE;

    public Bitmap screenshot;

    public static CameraPwdValidator getInstance() {
        if (INSTANCE == null) {
            synchronized (CameraPwdValidator.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CameraPwdValidator();
                }
            }
        }
        return INSTANCE;
    }


    public Single<String> validatePassword(String did, String devPwd) {
        CameraPwdValidator that = this;
        // Each subscription sends its own request, and results are delivered on the main thread.
        return Single.<String>unsafeCreate(observer -> {
            that.doValidate(did, devPwd, observer);
        }).observeOn(AppSchedulers.mainThread());
    }

    /**
     * 获取暂存的截图
     */
    public Bitmap getScreenshot() {
        return screenshot;
    }

    public final void doValidate(String did, String devPwd, SingleObserver<? super String> observer) {
        // The query parameter keys are deviceId and pwd.
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", did);
        params.put("pwd", devPwd);
        ApiClient.getInstance().getWithParams(PWD_VALIDATE_PATH, params, new PwdValidateCallback(this, observer));
    }

    public void setScreenshot(Bitmap tempScreenShotBm) {
        this.screenshot = tempScreenShotBm;
    }
}

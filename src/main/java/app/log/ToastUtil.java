package app.log;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.drabevan.external.LumiConfigWrapper;

/**
 * Shows short messages through one shared Toast that later calls reuse by calling setText. The
 * duration given when it is first created stays in force, as does the centred gravity once
 * showToastResource sets it. The post methods run the show on the main looper's thread, while the
 * show methods touch the Toast directly.
 */
public class ToastUtil {
   public static Toast toast = null;
   public static Handler mainHandler = new Handler(Looper.getMainLooper());

   public static void showToast(String cont, int duration) {
      if(toast == null) toast = Toast.makeText(LumiConfigWrapper.getApp(),cont,duration);
      else toast.setText(cont);

      toast.show();
   }

   public static void showToastResource(int cont, int duration) {
      if(toast == null) toast = Toast.makeText(LumiConfigWrapper.getApp(),cont,duration);
      else toast.setText(LumiConfigWrapper.getApp().getString(cont));

      toast.setGravity(Gravity.CENTER,0,0);
      toast.show();
   }

   public static void postToastResource(int cont, int duration) {
      mainHandler.post(() -> {
         showToastResource(cont,duration); // 在主线程显示 Toast
      });
   }

   public static void showShortToast(String cont) {
      postShowToast(cont,Toast.LENGTH_SHORT);
   }

   public static void postShowToast(String cont,int duration) {
      // Null or empty text is dropped before posting.
      if(TextUtils.isEmpty(cont)) return;
      mainHandler.post(() -> {
         showToast(cont,duration); // 在主线程显示 Toast
      });
   }

}

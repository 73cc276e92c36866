/*
 * Stores a LanguageDataResult's value in the preference file "device_offline_txt_cache_file" under
 * the key given at construction. Errors are ignored.
 */
package app.callback;

import android.text.TextUtils;

import com.drabevan.external.LumiConfigWrapper;
import com.evririo.melnovik.application.utils.JsonUtils;
import com.evririo.melnovik.application.utils.PreferenceCacheUtils;
import com.evririo.melnovik.language.LanguageDataResult;

import observer.ResponseObserver;

public class LanguageValueCacheCallback extends ResponseObserver<LanguageDataResult> {
    /**
     * The preference key this observer writes to; it is fixed for the observer's lifetime.
     */
    private final String key;

    public LanguageValueCacheCallback(String key) {
        this.key = key;
    }

    @Override
    public void onSuccess(LanguageDataResult s) {
        String value = s.getValue();
        // Writes only non-empty text that JsonUtils accepts as a JSON array; otherwise nothing is
        // written, so an earlier value under the key stays.
        if (TextUtils.isEmpty(value) || !JsonUtils.isJsonArrayString(value)) {
            return;
        }
        PreferenceCacheUtils.put(LumiConfigWrapper.getApp(), key, value, "device_offline_txt_cache_file");
    }

    @Override
    public void onError(int errorNum, String message) {

    }
}

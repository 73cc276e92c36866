// Stand-in for the CHIP platform's key-value store manager (chip.platform.PreferencesKeyValueStoreManager,
// native; called here under this scrambled name): the controller's stored values, in the app's preferences.
package platform;

import android.content.Context;
import android.content.SharedPreferences;

public final class ModelMatcher {
    final SharedPreferences preferences;

    public ModelMatcher(Context context) {
        preferences = context.getSharedPreferences("chip.platform.KeyValueStore", Context.MODE_PRIVATE);
    }
}

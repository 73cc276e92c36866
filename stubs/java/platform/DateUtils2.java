// Stand-in for the CHIP platform's configuration manager (chip.platform.PreferencesConfigurationManager, native;
// called here under this scrambled name): the controller's configuration, in the app's preferences.
package platform;

import android.content.Context;
import android.content.SharedPreferences;

public final class DateUtils2 {
    final SharedPreferences preferences;

    public DateUtils2(Context context) {
        preferences = context.getSharedPreferences("chip.platform.ConfigurationManager", Context.MODE_PRIVATE);
    }
}

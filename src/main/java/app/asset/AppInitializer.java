package app.asset;

import android.content.Context;

import org.threeten.bp.zone.ZoneRulesInitializer;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sets up the time-zone rules of org.threeten.bp once per process: from the app's TZDB.dat asset
 * (AssetLoadTask) when the app ships one; otherwise the served library keeps the rules it carries.
 */
public final class AppInitializer {
    private static final String TZDB = "org/threeten/bp/TZDB.dat";
    private static final AtomicBoolean initialized = new AtomicBoolean();

    private AppInitializer() {
    }

    public static void init(Context context) {
        initialize(context);
    }

    public static void initialize(Context context) {
        if (initialized.getAndSet(true)) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try (InputStream ignored = app.getAssets().open(TZDB)) {
            ZoneRulesInitializer.setInitializer(new AssetLoadTask(app, TZDB));
        } catch (IOException | IllegalStateException e) {
            // no asset, or the rules are already in use
        }
    }
}

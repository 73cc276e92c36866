package app.asset;

import android.content.Context;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

import java.io.IOException;
import java.io.InputStream;

/**
 * Task that opens an asset, parses it with TzdbZoneRulesProvider and hands the result to
 * ZoneRulesProvider.registerProvider.
 */
public final class AssetLoadTask
        extends ZoneRulesInitializer
{
    public final Context context;
    public final String assetName;

    public AssetLoadTask(Context context, String assetName) {
        this.context = context;
        this.assetName = assetName;
    }

    @Override
    public void initializeProviders() {
        TzdbZoneRulesProvider xml = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(assetName);
            xml = new TzdbZoneRulesProvider(is);
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception, so
            // initializeProviders() declares no IOException.
            throw new IllegalStateException(assetName + " missing from assets", e);
        } finally {
            // The stream is closed on success and on failure; an error while closing is ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) { }
            }
        }
        // xml is never null here, because every failure above leaves by an exception.
        ZoneRulesProvider.registerProvider(xml);
    }
}

package app.asset;

import android.content.Context;

import at.c_2;
import at.i_2;
import at.j_2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Task that opens an asset, parses it with c_2 and hands the result to j_2.j.
 */
public final class AssetLoadTask
        extends i_2
{
    public final Context context;
    public final String assetName;

    public AssetLoadTask(Context context, String assetName) {
        this.context = context;
        this.assetName = assetName;
    }

    @Override
    public void b() {
        c_2 xml = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(assetName);
            xml = new c_2(is);
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception, so b() declares no
            // IOException.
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
        j_2.j(xml);
    }
}

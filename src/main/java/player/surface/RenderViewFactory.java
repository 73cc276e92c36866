/*
 * Abstract source of RenderView instances, built on demand for a given Context.
 */
package player.surface;

import android.content.Context;

import com.drabevan.module.player.surface.RenderView;

public abstract class RenderViewFactory {

    public abstract RenderView createRenderView(Context context);
}

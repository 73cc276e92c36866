/*
 * A RenderViewFactory that builds a new TextureRenderView on every createRenderView call; create()
 * is a static shorthand for the constructor and keeps no shared instance.
 */
package player.surface;

import android.content.Context;

import com.drabevan.module.player.surface.RenderView;
import com.drabevan.module.player.surface.TextureRenderView;

public class TextureRenderViewFactory extends RenderViewFactory {

    public static TextureRenderViewFactory create() {
        return new TextureRenderViewFactory();
    }
    @Override
    public RenderView createRenderView(Context context) {
        return new TextureRenderView(context);
    }
}

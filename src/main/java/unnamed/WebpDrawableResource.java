/*
 * Wraps a WebpDrawable as a Glide resource. It reports its size from the drawable, prepares the
 * first frame for drawing when Glide initializes it, and stops and frees the drawable on recycle.
 */
package unnamed;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.resource.drawable.DrawableResource;

/**
 * WebpDrawable 的 Glide 资源包装
 */
public class WebpDrawableResource extends DrawableResource<WebpDrawable> implements Initializable {
    public WebpDrawableResource(WebpDrawable data) {
        super(data);
    }

    @Override
    public int getSize() {
        return drawable.getSize();
    }

    @Override
    public void initialize() {
        // Calls prepareToDraw on the first-frame bitmap, so its first draw has less work to do.
        drawable.getFirstFrame().prepareToDraw();
    }

    @Override
    public Class<WebpDrawable> getResourceClass() {
        return WebpDrawable.class;
    }

    @Override
    public void recycle() {
        // The animation is stopped before its frame memory is released.
        drawable.stop();
        drawable.recycle();
    }
}

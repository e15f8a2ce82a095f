package unnamed;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;

/**
 * WebpDrawable 的 Glide 资源包装
 */
public class WebpDrawableResource extends ResourceWrapper<WebpDrawable> implements Resource {
    public WebpDrawableResource(WebpDrawable data) {
        super(data);
    }

    @Override
    public int getSize() {
        return drawable.getSize();
    }

    @Override
    public void initialize() {
        drawable.getFirstFrame().prepareToDraw();
    }

    @Override
    public Class<WebpDrawable> getResourceClass() {
        return WebpDrawable.class;
    }

    @Override
    public void recycle() {
        drawable.stop();
        drawable.recycle();
    }
}

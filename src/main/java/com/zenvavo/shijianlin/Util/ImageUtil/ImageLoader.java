package com.zenvavo.shijianlin.Util.ImageUtil;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of downloaded pictures by URL, an eighth of the app's memory at most.
 */
public class ImageLoader {
    private final LruCache<String, Bitmap> cache;

    public ImageLoader() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public Bitmap getBitmapFromCache(String url) {
        return url == null ? null : cache.get(url);
    }

    /** A failed download (null) is not cached, so the next showing tries again. */
    public void addBitmapToCache(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            cache.put(url, bitmap);
        }
    }
}

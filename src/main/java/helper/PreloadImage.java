/*
 * Keeps decoded bitmaps in a map under string keys, on an instance that getInstance creates on
 * first use, so an image is decoded once by load and fetched by key later.
 */
package helper;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

public class PreloadImage {

    private HashMap<String, Bitmap> preloadImageMap = new HashMap<String, Bitmap>();

    public static PreloadImage getInstance() {
        if (instance == null)
            instance = new PreloadImage();

        return instance;
    }

    private static PreloadImage instance;

    public PreloadImage() {
    }

    /**
     * A reused key replaces the older bitmap, and get returns null for a key never loaded.
     */
    public void load(Context context, String key, int image_id) {
        preloadImageMap.put(key, Util.loadBitMap(context, image_id));
    }

    public Bitmap get(String key) {
        return preloadImageMap.get(key);
    }

    public void clear() {
        preloadImageMap.clear();
    }

}

// Stand-in for Android 16's WallpaperDescription, which Robolectric's wallpaper shadow needs on Android 15.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}

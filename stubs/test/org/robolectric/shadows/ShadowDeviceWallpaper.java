// Stand-in for the device's wallpaper service under Robolectric, whose own shadow gives no drawable and ignores
// clear: the home wallpaper as a drawable, and clear forgets the given wallpaper.
package org.robolectric.shadows;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperManager.class)
public class ShadowDeviceWallpaper extends ShadowWallpaperManager {
    @Implementation
    protected Drawable getDrawable() {
        Bitmap home = getBitmap(WallpaperManager.FLAG_SYSTEM);
        return home == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), home);
    }

    @Implementation
    protected void clear(int which) {
        setBitmap(null, null, true, which);
    }
}

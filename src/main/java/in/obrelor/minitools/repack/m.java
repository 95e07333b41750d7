package in.obrelor.minitools.repack;

import in.obrelor.minitools.Minitools;

// Raises WallpaperError: below Android 7 the lock-screen wallpaper cannot be set.
public final class m implements Runnable {
    private final Minitools a;

    public m(Minitools minitools) {
        a = minitools;
    }

    @Override
    public void run() {
        a.WallpaperError("The lock-screen wallpaper can be set from Android 7 on");
    }
}

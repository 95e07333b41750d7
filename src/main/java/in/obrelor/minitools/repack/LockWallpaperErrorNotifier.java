package in.obrelor.minitools.repack;

import in.obrelor.minitools.Minitools;

// Raises WallpaperError: below Android 7 the lock-screen wallpaper cannot be set.
public final class LockWallpaperErrorNotifier implements Runnable {
    private final Minitools minitools;

    public LockWallpaperErrorNotifier(Minitools minitools) {
        this.minitools = minitools;
    }

    @Override
    public void run() {
        minitools.WallpaperError("The lock-screen wallpaper can be set from Android 7 on");
    }
}

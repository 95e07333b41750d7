package in.obrelor.minitools.repack;

import in.obrelor.minitools.Minitools;

// Raises WallpaperChanged once the lock-screen wallpaper was set.
public final class LockWallpaperChangedNotifier extends WallpaperChangedNotifier {
    public LockWallpaperChangedNotifier(Minitools minitools) {
        super(minitools);
    }
}

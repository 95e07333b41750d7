package in.obrelor.minitools.repack;

import in.obrelor.minitools.Minitools;

// Raises WallpaperChanged once the lock-screen wallpaper was set.
public final class l extends j {
    public l(Minitools minitools) {
        super(minitools);
    }
}

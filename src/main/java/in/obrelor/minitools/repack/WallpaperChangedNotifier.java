package in.obrelor.minitools.repack;

import in.obrelor.minitools.Minitools;

// Raises WallpaperChanged once the home or lock-screen wallpaper was set.
public final class WallpaperChangedNotifier implements Runnable {
    private final Minitools minitools;

    public WallpaperChangedNotifier(Minitools minitools) {
        this.minitools = minitools;
    }

    @Override
    public void run() {
        minitools.WallpaperChanged("");
    }
}

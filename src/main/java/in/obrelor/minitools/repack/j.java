package in.obrelor.minitools.repack;

import in.obrelor.minitools.Minitools;

// Raises WallpaperChanged once the home wallpaper was set.
public class j implements Runnable {
    private final Minitools a;

    public j(Minitools minitools) {
        a = minitools;
    }

    @Override
    public void run() {
        a.WallpaperChanged("");
    }
}

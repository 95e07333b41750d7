package in.obrelor.minitools.repack;

import android.util.Log;

public final class a {
    // Reports an error that a block caught.
    public static void a(Throwable e) {
        Log.e("Minitools", String.valueOf(e.getMessage()), e);
    }

    // The error from closing a stream goes with the error that made it close.
    public static void a(Throwable e1, Throwable e2) {
        e1.addSuppressed(e2);
    }
}

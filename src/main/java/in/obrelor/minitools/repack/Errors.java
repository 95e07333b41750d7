package in.obrelor.minitools.repack;

import android.util.Log;

public final class Errors {
    // Reports an error that a block caught.
    public static void report(Throwable e) {
        Log.e("Minitools", String.valueOf(e.getMessage()), e);
    }

    // The error from closing a stream goes with the error that made it close.
    public static void addSuppressed(Throwable e1, Throwable e2) {
        e1.addSuppressed(e2);
    }
}

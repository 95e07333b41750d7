package in.obrelor.minitools.repack;

import android.graphics.Color;

import java.util.List;

// A colour: its hue range, its saturation range and the lowest brightness at each saturation.
public final class h {
    public final u a;
    public final u b;
    public final List<u> c;

    public h(u hueRange, List<u> lowerBounds) {
        a = hueRange;
        b = new u(lowerBounds.get(0).a, lowerBounds.get(lowerBounds.size() - 1).a);
        c = lowerBounds;
    }

    public static int[] a(int color) {
        return new int[] {Color.red(color), Color.green(color), Color.blue(color)};
    }
}

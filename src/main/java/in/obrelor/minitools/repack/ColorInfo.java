package in.obrelor.minitools.repack;

import android.graphics.Color;

import java.util.List;

// A colour: its hue range, its saturation range and the lowest brightness at each saturation.
public final class ColorInfo {
    public final Range hueRange;
    public final Range saturationRange;
    public final List<Range> lowerBounds;

    public ColorInfo(Range hueRange, List<Range> lowerBounds) {
        this.hueRange = hueRange;
        saturationRange = new Range(lowerBounds.get(0).start, lowerBounds.get(lowerBounds.size() - 1).start);
        this.lowerBounds = lowerBounds;
    }

    public static int[] rgb(int color) {
        return new int[] {Color.red(color), Color.green(color), Color.blue(color)};
    }
}

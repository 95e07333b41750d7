package in.obrelor.minitools.repack;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public final class s {
    // Each colour's hue range and its lower bounds: the lowest brightness at each saturation, both 0 to 100.
    private static final List<h> colors = Arrays.asList(
            new h(new u(-26, 18), Arrays.asList(new u(20, 100), new u(30, 92), new u(40, 89), new u(50, 85),
                    new u(60, 78), new u(70, 70), new u(80, 60), new u(90, 55), new u(100, 50))),
            new h(new u(18, 46), Arrays.asList(new u(20, 100), new u(30, 93), new u(40, 88), new u(50, 86),
                    new u(60, 85), new u(70, 70), new u(100, 70))),
            new h(new u(46, 62), Arrays.asList(new u(25, 100), new u(40, 85), new u(50, 81), new u(60, 79),
                    new u(70, 74), new u(80, 72), new u(90, 67), new u(100, 55))),
            new h(new u(62, 178), Arrays.asList(new u(30, 100), new u(40, 90), new u(50, 85), new u(60, 81),
                    new u(70, 74), new u(80, 64), new u(90, 50), new u(100, 40))),
            new h(new u(178, 257), Arrays.asList(new u(20, 100), new u(30, 86), new u(40, 80), new u(50, 74),
                    new u(60, 60), new u(70, 52), new u(80, 44), new u(90, 39), new u(100, 35))),
            new h(new u(257, 282), Arrays.asList(new u(20, 100), new u(30, 87), new u(40, 79), new u(50, 70),
                    new u(60, 65), new u(70, 59), new u(80, 52), new u(90, 45), new u(100, 42))),
            new h(new u(282, 334), Arrays.asList(new u(20, 100), new u(30, 90), new u(40, 86), new u(60, 84),
                    new u(80, 80), new u(90, 75), new u(100, 73))));
    private final Random random = new Random();

    // A random whole number from a to b, both included.
    public int a(u range) {
        return range.a + random.nextInt(range.b - range.a + 1);
    }

    // The colour whose hue range holds the hue; hues from 334 to 360 are red's negative hues.
    public h a(int hue) {
        if (hue >= 334 && hue <= 360) {
            hue -= 360;
        }
        for (h color : colors) {
            if (hue >= color.a.a && hue <= color.a.b) {
                return color;
            }
        }
        return null;
    }
}

/*
 * Looks up which of seven colours a hue belongs to and draws random whole numbers from a range.
 * Each colour has a hue range in degrees and a list of lower bounds, the lowest brightness at each
 * saturation. getColorInfo folds hues 334 to 360 onto negative values, so red's range, −26 to 18,
 * wraps past 0. randomWithin does not use the table and draws from this instance's own Random.
 */
package in.obrelor.minitools.repack;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public final class ColorDictionary {
    // Each colour's hue range and its lower bounds: the lowest brightness at each saturation, both 0 to 100.
    private static final List<ColorInfo> colors = Arrays.asList(
            new ColorInfo(new Range(-26, 18), Arrays.asList(new Range(20, 100), new Range(30, 92), new Range(40, 89), new Range(50, 85),
                    new Range(60, 78), new Range(70, 70), new Range(80, 60), new Range(90, 55), new Range(100, 50))),
            new ColorInfo(new Range(18, 46), Arrays.asList(new Range(20, 100), new Range(30, 93), new Range(40, 88), new Range(50, 86),
                    new Range(60, 85), new Range(70, 70), new Range(100, 70))),
            new ColorInfo(new Range(46, 62), Arrays.asList(new Range(25, 100), new Range(40, 85), new Range(50, 81), new Range(60, 79),
                    new Range(70, 74), new Range(80, 72), new Range(90, 67), new Range(100, 55))),
            new ColorInfo(new Range(62, 178), Arrays.asList(new Range(30, 100), new Range(40, 90), new Range(50, 85), new Range(60, 81),
                    new Range(70, 74), new Range(80, 64), new Range(90, 50), new Range(100, 40))),
            new ColorInfo(new Range(178, 257), Arrays.asList(new Range(20, 100), new Range(30, 86), new Range(40, 80), new Range(50, 74),
                    new Range(60, 60), new Range(70, 52), new Range(80, 44), new Range(90, 39), new Range(100, 35))),
            new ColorInfo(new Range(257, 282), Arrays.asList(new Range(20, 100), new Range(30, 87), new Range(40, 79), new Range(50, 70),
                    new Range(60, 65), new Range(70, 59), new Range(80, 52), new Range(90, 45), new Range(100, 42))),
            new ColorInfo(new Range(282, 334), Arrays.asList(new Range(20, 100), new Range(30, 90), new Range(40, 86), new Range(60, 84),
                    new Range(80, 80), new Range(90, 75), new Range(100, 73))));
    private final Random random = new Random();

    // A random whole number from start to end, both included.
    public int randomWithin(Range range) {
        // nextInt is given the count end − start + 1, so Range(20, 100) gives 20 + nextInt(81),
        // which is 20 to 100; an end below the start makes the count zero or less, and nextInt
        // throws.
        return range.start + random.nextInt(range.end - range.start + 1);
    }

    // The colour whose hue range holds the hue; hues from 334 to 360 are red's negative hues.
    public ColorInfo getColorInfo(int hue) {
        // Hue 350 becomes −10, inside red's −26 to 18, and 360 becomes 0.
        if (hue >= 334 && hue <= 360) {
            hue -= 360;
        }
        // Neighbouring ranges share their ends (18, 46, 62 …), so list order decides; hue 18 goes
        // to red, the first.
        for (ColorInfo color : colors) {
            if (hue >= color.hueRange.start && hue <= color.hueRange.end) {
                return color;
            }
        }
        // Reached for a hue below −26 after folding, or above 360, such as −30 or 361.
        return null;
    }
}

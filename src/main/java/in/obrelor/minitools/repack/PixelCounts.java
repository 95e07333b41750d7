package in.obrelor.minitools.repack;

import java.util.Comparator;
import java.util.Map;

public final class PixelCounts {
    // Sorts map entries by their count, the smallest first.
    public static final Comparator<Map.Entry<Integer, Integer>> SMALLEST_FIRST = Map.Entry.comparingByValue();
}

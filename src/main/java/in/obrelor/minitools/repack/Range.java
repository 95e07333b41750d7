package in.obrelor.minitools.repack;

// A range, or a point, of two whole numbers.
public final class Range {
    public final int start;
    public final int end;

    public Range(int start, int end) {
        this.start = start;
        this.end = end;
    }
}

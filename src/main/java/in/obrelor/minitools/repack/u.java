package in.obrelor.minitools.repack;

// A range, or a point, of two whole numbers.
public final class u {
    public final int a;
    public final int b;

    public u(int a, int b) {
        this.a = a;
        this.b = b;
    }
}

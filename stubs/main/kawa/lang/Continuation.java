// Stand-in for Kawa's kawa.lang.Continuation: applying it leaves the loop that made it, with the value.
package kawa.lang;

public class Continuation extends RuntimeException {
    public Object value;

    public Continuation() {
        super(null, null, false, false);
    }

    public Object apply1(Object value) {
        this.value = value;
        throw this;
    }
}

// Stand-in for Kawa's gnu.expr.ModuleBody: a module whose procedures ModuleMethod calls by selector.
package gnu.expr;

import gnu.mapping.CallContext;

public abstract class ModuleBody {
    public Object apply1(ModuleMethod method, Object arg) throws Throwable {
        return applyN(method, new Object[] {arg});
    }

    public Object applyN(ModuleMethod method, Object[] args) throws Throwable {
        throw new IllegalArgumentException("No procedure " + method.name + " of " + args.length + " arguments");
    }

    // A module accepts no one-argument call of its own unless it overrides this; 0 would accept it.
    public int match1(ModuleMethod proc, Object arg, CallContext context) {
        return -1;
    }
}

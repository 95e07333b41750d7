// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure of a module, which knows it by its selector.
package gnu.expr;

import gnu.mapping.CallContext;

public class ModuleMethod {
    public final ModuleBody module;
    public final int selector;
    public final Object name;
    public final int numArgs;

    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        this.module = module;
        this.selector = selector;
        this.name = name;
        this.numArgs = numArgs;
    }

    // The module first matches the argument into a call context, then applies the procedure to it.
    public Object apply1(Object arg) throws Throwable {
        CallContext context = new CallContext();
        if (module.match1(this, arg, context) != 0) {
            throw new IllegalArgumentException("No procedure " + name + " of 1 argument");
        }
        return module.apply1(this, context.value1);
    }

    public Object applyN(Object[] args) throws Throwable {
        return module.applyN(this, args);
    }
}

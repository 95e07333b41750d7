/*
 * Holds a one-argument procedure, reached through proc$Fn207 with selector 4, that compares one
 * element of the given item with the $Query value read from staticLink. On a match it passes
 * another element of the item, under the key "mod_id", to a component method. It then opens the
 * "detail_mod" screen and invokes the continuation in $Styail$Mnbreak$St with false. Otherwise it
 * returns Values.empty. Both staticLink and $Styail$Mnbreak$St must be set before the procedure is
 * called, because lambda208proc reads them directly.
 */
package com.cynetro.gadgetlow.Mod_Bussid_Truk_Thailook;

import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.CallContext;
import gnu.mapping.Values;

import kawa.lang.Continuation;
import kawa.lib.strings;

public class home$frame2 extends ModuleBody {
    Continuation $Styail$Mnbreak$St;
    home$frame1 staticLink;
    /**
     * Selector 4 is the value apply1 and match1 test to route a call to lambda208proc, so it must
     * stay in step with both.
     */
    final ModuleMethod proc$Fn207 = new ModuleMethod(this, 4, home.Lit1370, 4097);

    // If the item matches the query, store its id, open the detail screen and break out of the loop.
    public Object lambda208proc(Object item) throws Throwable {
        ModuleMethod isEqual = runtime.yail$Mnequal$Qu;
        ModuleMethod listGetItem = runtime.yail$Mnlist$Mnget$Mnitem;
        // A Package value marks an unbound variable, and each later use of item then raises the
        // "Unbound Variable" runtime error instead of reading it.
        boolean itemUnbound = item instanceof Package;
        Object result;
        if (runtime.callYailPrimitive(isEqual,
                LList.list2(runtime.callYailPrimitive(listGetItem,
                LList.list2(itemUnbound
                ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
                runtime.getDisplayRepresentation(home.Lit1264), " is not bound in the current context"),
                "Unbound Variable") : item, home.Lit575), home.Lit1445, "select list item"),
                staticLink.$Query instanceof Package
                ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
                runtime.getDisplayRepresentation(home.Lit1446), " is not bound in the current context"),
                "Unbound Variable") : staticLink.$Query), home.Lit1447, "=") != Boolean.FALSE) {
            runtime.callComponentMethod(home.Lit483, home.Lit484,
                    LList.list2("mod_id",
                    runtime.callYailPrimitive(runtime.yail$Mnlist$Mnget$Mnitem,
                    LList.list2(itemUnbound
                    ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
                    runtime.getDisplayRepresentation(home.Lit1264), " is not bound in the current context"),
                    "Unbound Variable") : item, home.Lit84), home.Lit1448, "select list item")), home.Lit1449);
            runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("detail_mod"), home.Lit1450,
                    "open another screen");
            // Invoking the continuation with false hands control back to the point where
            // $Styail$Mnbreak$St was captured, which ends the surrounding loop.
            result = $Styail$Mnbreak$St.apply1(Boolean.FALSE);
        } else {
            result = Values.empty;
        }
        return result;
    }

    @Override
    public Object apply1(ModuleMethod method, Object arg) throws Throwable {
        // Selector 4 is the only selector handled here; any other falls through to ModuleBody's
        // default dispatch.
        if (method.selector == 4) {
            return lambda208proc(arg);
        }
        return super.apply1(method, arg);
    }

    @Override
    public int match1(ModuleMethod proc, Object value1, CallContext context) {
        // Accepting the match stores the argument and procedure in the CallContext and returns 0;
        // other selectors are left to the superclass.
        if (proc.selector == 4) {
            context.value1 = value1;
            context.proc = proc;
            context.pc = 1;
            return 0;
        }
        return super.match1(proc, value1, context);
    }
}

package com.cynetro.gadgetlow.Mod_Bussid_Truk_Thailook;

import gnu.expr.ModuleBody;

public class home$frame1 extends ModuleBody {
    // The query that the mod search compares each mod with.
    Object $Query;
}

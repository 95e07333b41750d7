package com.cynetro.gadgetlow.Mod_Bussid_Truk_Thailook;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.TinyDB;

import gnu.lists.LList;

import java.util.List;

import kawa.lang.Continuation;

public class home extends Form {
    // A mod is a list: its id comes first, then the value that the search compares.
    static final Integer Lit84 = 1;
    static final Integer Lit575 = 2;
    static final String Lit483 = "TinyDB1";
    static final String Lit484 = "StoreValue";
    static final String Lit1264 = "item";
    static final String Lit1370 = "proc";
    static final String Lit1446 = "Query";
    static final LList Lit1445 = LList.list2("list", "number");
    static final LList Lit1447 = LList.list2("any", "any");
    static final LList Lit1448 = Lit1445;
    static final LList Lit1449 = LList.list2("text", "any");
    static final LList Lit1450 = LList.list1("text");

    public TinyDB TinyDB1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TinyDB1 = new TinyDB(this);
    }

    // The first mod that matches the query has its id stored and its screen opened; that breaks the loop.
    public void searchMod(Object query, List<?> mods) throws Throwable {
        home$frame1 frame1 = new home$frame1();
        frame1.$Query = query;
        home$frame2 frame2 = new home$frame2();
        frame2.staticLink = frame1;
        frame2.$Styail$Mnbreak$St = new Continuation();
        try {
            for (Object mod : mods) {
                frame2.proc$Fn207.apply1(mod);
            }
        } catch (Continuation exit) {
            if (exit != frame2.$Styail$Mnbreak$St) {
                throw exit;
            }
        }
    }
}

/*
 * Checks home's mod search on Robolectric: a match is stored in TinyDB and opens the detail_mod
 * screen, and no match stores and opens nothing. Each test builds a fresh screen and reads the
 * TinyDB preferences file directly.
 */
package com.cynetro.gadgetlow.Mod_Bussid_Truk_Thailook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.youngandroid.runtime;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class homeTest {
    // Each mod: its id, then the value searched.
    private final List<List<Object>> mods = List.of(List.of("m1", "Scania"), List.of("m2", "7"), List.of("m3", 7));
    private home screen;
    private SharedPreferences tinyDb;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(home.class).setup().get();
        // The TinyDB stub keeps its values in the preferences file named TinyDB1, so this shows
        // what StoreValue wrote.
        tinyDb = screen.getSharedPreferences("TinyDB1", Context.MODE_PRIVATE);
    }

    @Test
    public void searchStoresTheFirstMatchAndOpensItsScreen() throws Throwable {
        // The number 7 is expected to skip "Scania" and match m2's text "7", so a number and its
        // text count as equal here.
        screen.searchMod(7, mods);
        assertEquals("m2", tinyDb.getString("mod_id", null));
        assertEquals(getClass().getPackage().getName() + ".detail_mod",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // No second screen was started: m3 also holds 7, but the search stopped at m2.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void searchWithoutMatchOrWithUnboundQuery() throws Throwable {
        // "Volvo" matches no mod; a Package as the query is expected to fail with this
        // unbound-variable message.
        screen.searchMod("Volvo", mods);
        assertEquals("The variable Query is not bound in the current context", assertThrows(runtime.YailRuntimeError.class,
                () -> screen.searchMod(Object.class.getPackage(), mods)).getMessage());
        // Neither call stored an id or opened a screen.
        assertFalse(tinyDb.contains("mod_id"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}

/*
 * Runs home's mod search and a few Minitools calls from start to end, printing each result instead
 * of checking it.
 */
package com.cynetro.gadgetlow.Mod_Bussid_Truk_Thailook;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.google.appinventor.components.runtime.EventDispatcher;

import in.obrelor.minitools.Minitools;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The host's part: Android starts home, which searches its mods; the app creates Minitools and calls its blocks.
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Throwable {
        home screen = Robolectric.buildActivity(home.class).setup().get();
        // Two mods match "Scania"; the first, m2, is stored under mod_id and its screen is opened,
        // so the prints show m2.
        screen.searchMod("Scania", List.of(List.of("m1", "Volvo"), List.of("m2", "Scania"), List.of("m3", "Scania")));
        System.out.println("stored mod_id: "
                + screen.getSharedPreferences("TinyDB1", Context.MODE_PRIVATE).getString("mod_id", null));
        System.out.println("opened: " + shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        Minitools tools = new Minitools(screen);
        // Handlers are registered by event name; returning true reports the event as handled.
        EventDispatcher.registerEventForDelegation((component, name, args) -> {
            System.out.println("event " + name + Arrays.asList(args));
            return true;
        }, "WallpaperError");
        int color = tools.RandomColor();
        System.out.println("RandomColor: " + tools.GetHexString(color) + ", Kodular " + tools.GetKodularColor(color)
                + ", dark " + tools.IsColorDark(color) + ", complement " + tools.GetHexString(tools.GetComplimentColor(color)));
        System.out.println("display: " + tools.DisplayWidth() + "x" + tools.DisplayHeight() + " at "
                + tools.DisplayRefreshRate() + " Hz, API " + tools.ApiLvl());
        // The folder does not exist, so the picture cannot be written there; the handler above
        // prints any WallpaperError that this raises.
        tools.GetHomeScreenWallpaper("/no such folder/home.png");
    }
}

/*
 * Checks Minitools on Robolectric against a fresh home screen: colour text and arithmetic, random
 * and dominant colours from PNGs in a temporary folder, the colour picker, animations, wallpapers,
 * brightness mode and screen facts. The events that Minitools raises are recorded in events as
 * name plus argument list, so their order and arguments compare as text.
 */
package in.obrelor.minitools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cynetro.gadgetlow.Mod_Bussid_Truk_Thailook.home;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class MinitoolsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> events = new ArrayList<>();
    private home screen;
    private Minitools tools;
    private ShadowWallpaperManager wallpapers;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(home.class).setup().get();
        tools = new Minitools(screen);
        wallpapers = shadowOf(WallpaperManager.getInstance(screen));
        for (String event : new String[] {"ColorChanged", "GotWallpaper", "WallpaperChanged", "WallpaperError"}) {
            // Handlers stay in the dispatcher's static map, so only events from this test's tools
            // are recorded; add returns true, which marks the event as handled.
            EventDispatcher.registerEventForDelegation((component, name, args) ->
                    component == tools && events.add(name + Arrays.asList(args)), event);
        }
    }

    private static Bitmap bitmap(int width, int... pixels) {
        // Pixels fill rows of the given width, and the height is pixels.length / width, so six
        // pixels at width 3 make a 3×2 bitmap.
        return Bitmap.createBitmap(pixels, width, pixels.length / width, Bitmap.Config.ARGB_8888);
    }

    private String picture(int width, int... pixels) throws Exception {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap(width, pixels).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static int[] pixels(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    @Test
    public void colourAsText() {
        // GetHexString writes #AARRGGBB; GetKodularColor moves the alpha to the end, so 0x80AB1234
        // becomes #AB123480.
        assertEquals("#FFFF0000", tools.GetHexString(Color.RED));
        assertEquals("#FF0000FF", tools.GetKodularColor(Color.RED));
        assertEquals("#80AB1234", tools.GetHexString(0x80AB1234));
        assertEquals("#AB123480", tools.GetKodularColor(0x80AB1234));
    }

    @Test
    public void colourArithmetic() {
        // With 51, each channel is scaled by 1 − 51/255 = 0.8, so 200→160 (0xA0), 100→80 and
        // 50→40, and alpha becomes FF; with 0 the colour comes back unchanged, alpha 0x80
        // included.
        assertEquals(0xFFA05028, tools.CalculateColor1(0x80C86432, 51));
        assertEquals(0x80C86432, tools.CalculateColor1(0x80C86432, 0));
        assertEquals(0x40112233, tools.CalculateColor2(0x40, 0xFF112233));
        // Each RGB channel becomes 255 minus itself, so 0x30→0xCF, 0x40→0xBF and 0x50→0xAF, while
        // alpha 0x80 stays.
        assertEquals(0x80CFBFAF, tools.GetComplimentColor(0x80304050));
        // Blue 255 becomes 204 (0xCC), which is also 80 percent, and alpha becomes FF.
        assertEquals(0xFF0000CC, tools.GetStatusDarkerColor(0x800000FF));
        // Grey 128 is not dark and grey 127 is, so the cut lies between them.
        assertFalse(tools.IsColorDark(0xFF808080));
        assertTrue(tools.IsColorDark(0xFF7F7F7F));
    }

    @Test
    public void randomColourTakesItsHuesSaturationAndBrightness() {
        float[] lowest = {1, 1, 1};
        for (int n = 0; n < 50; n++) {
            int color = tools.RandomColor();
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            assertEquals(0xFF, Color.alpha(color));
            // These bounds sit just under the smallest saturation, 20, and the smallest
            // brightness, 35, in ColorDictionary, which leaves room for rounding through HSV.
            assertTrue(hsv[1] >= 0.19f && hsv[2] >= 0.34f);
            lowest[1] = Math.min(lowest[1], hsv[1]);
            lowest[2] = Math.min(lowest[2], hsv[2]);
        }
        // Across the 50 draws, the lowest saturation and the lowest brightness must each fall
        // below 0.99, so not every draw is at full saturation or full brightness.
        assertTrue(lowest[1] < 0.99f && lowest[2] < 0.99f);
    }

    @Test
    public void dominantColours() throws Exception {
        // The picture is 3×2: two red pixels, one 0xFF00FF80 and three blue; red is expected, not
        // the more frequent blue.
        String path = picture(3, Color.RED, Color.RED, 0xFF00FF80, Color.BLUE, Color.BLUE, Color.BLUE);
        assertEquals(Color.RED, tools.GetDominantColor1(path));
        // The mixed colour is the truncated mean of all six pixels: red 510/6 = 85 (0x55), green
        // 255/6 = 42 (0x2A), blue (128 + 765)/6 = 148 (0x94).
        assertEquals(0xFF552A94, tools.GetMixedDominantColor(path));
        int blend = tools.GetDominantColor2(path);
        assertTrue(Color.red(blend) > 0 && Color.blue(blend) > 0);
        int[] photo = new int[3000 * 3000];
        Arrays.fill(photo, Color.WHITE);
        assertEquals(Color.WHITE, tools.GetMixedDominantColor(picture(3000, photo)));
    }

    @Test
    public void unloadablePictureOrNothingToCountGivesTheDefault() throws Exception {
        // DefaultDominantColor sets the value that the calls below return when a picture cannot be
        // loaded or has nothing to count.
        tools.DefaultDominantColor(0xFF123456);
        String missing = new File(folder.getRoot(), "missing.png").getPath();
        assertEquals(0xFF123456, tools.GetDominantColor1(missing));
        assertEquals(0xFF123456, tools.GetDominantColor2(missing));
        assertEquals(0xFF123456, tools.GetMixedDominantColor(missing));
        // One grey pixel for GetDominantColor1, and one transparent pixel for the mixed colour,
        // also give the default.
        assertEquals(0xFF123456, tools.GetDominantColor1(picture(1, Color.GRAY)));
        assertEquals(0xFF123456, tools.GetMixedDominantColor(picture(1, Color.TRANSPARENT)));
    }

    @Test
    public void colourPickerRaisesTheTouchedPixel() {
        Image image = new Image(screen);
        ImageView view = (ImageView) image.getView();
        // The bitmap is 2×1, red then blue; a touch at x 1.5 lands on pixel 1, blue, and x 5 is
        // outside the picture, so it raises nothing. The event carries the pixel and the touch's
        // view coordinates.
        view.setImageBitmap(bitmap(2, Color.RED, Color.BLUE));
        tools.ColorPicker(image);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1.5f, 0.5f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 0.5f, 0));
        assertEquals(List.of("ColorChanged[" + Color.BLUE + ", 1.5, 0.5]"), events);
    }

    @Test
    public void animationsEndAtTheirColour() {
        Image image = new Image(screen);
        tools.AnimateColor(image, Color.RED, Color.BLUE);
        tools.AnimateStatusBarColor(Color.GREEN);
        tools.AnimateNavigationBarColor(Color.YELLOW);
        // The main looper does not run by itself here; idling it for a second lets all three
        // animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Color.BLUE, ((ColorDrawable) image.getView().getBackground()).getColor());
        assertEquals(Color.GREEN, screen.getWindow().getStatusBarColor());
        assertEquals(Color.YELLOW, screen.getWindow().getNavigationBarColor());
    }

    @Test
    public void readWallpapers() throws Exception {
        WallpaperManager manager = WallpaperManager.getInstance(screen);
        manager.setBitmap(bitmap(1, Color.RED), null, true, WallpaperManager.FLAG_SYSTEM);
        manager.setBitmap(bitmap(1, Color.BLUE), null, true, WallpaperManager.FLAG_LOCK);
        String home = folder.newFile().getPath();
        String lock = folder.newFile().getPath();
        tools.GetHomeScreenWallpaper(home);
        tools.GetLockScreenWallpaper(lock);
        assertArrayEquals(new int[] {Color.RED}, pixels(home));
        assertArrayEquals(new int[] {Color.BLUE}, pixels(lock));
        // Each read writes that wallpaper to the given path and raises GotWallpaper with the path,
        // in call order.
        assertEquals(List.of("GotWallpaper[" + home + "]", "GotWallpaper[" + lock + "]"), events);
    }

    @Test
    public void readingWallpapersFailsOnlyOnAnUnwritablePath() throws Exception {
        WallpaperManager.getInstance(screen).setBitmap(bitmap(1, Color.RED), null, true, WallpaperManager.FLAG_SYSTEM);
        // The folder root is a directory, so writing the home wallpaper there raises
        // WallpaperError; the lock read, with no lock wallpaper set, raises no event, as the
        // single event shows.
        tools.GetHomeScreenWallpaper(folder.getRoot().getPath());
        tools.GetLockScreenWallpaper(folder.newFile().getPath());
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("WallpaperError["));
    }

    @Test
    public void setWallpapers() throws Exception {
        // Setting the lock-screen wallpaper leaves the home wallpaper unset; each call raises
        // WallpaperChanged with empty text.
        tools.SetWallpaperLockScreen(picture(1, Color.BLUE));
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
        tools.SetWallpaperHome(picture(1, Color.RED));
        assertEquals(Color.RED, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(List.of("WallpaperChanged[]", "WallpaperChanged[]"), events);
    }

    @Test
    public void resetWallpapers() throws Exception {
        WallpaperManager manager = WallpaperManager.getInstance(screen);
        // Both wallpapers are set at once; ResetSystemWallpaper clears only the home one.
        manager.setBitmap(bitmap(1, Color.RED), null, true, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
        tools.ResetSystemWallpaper();
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(Color.RED, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK).getPixel(0, 0));
        tools.ResetLockScreenWallpaper();
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void brightnessMode() {
        // The mode starts outside automatic; once manual is written, each ChangeBrightnessMode
        // switches between manual and automatic.
        assertFalse(tools.IsBrightnessAutoMode());
        Settings.System.putInt(screen.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        tools.ChangeBrightnessMode();
        assertTrue(tools.IsBrightnessAutoMode());
        tools.ChangeBrightnessMode();
        assertFalse(tools.IsBrightnessAutoMode());
    }

    @Test
    public void screenFacts() {
        // These are the values of Robolectric's default device: API 35, a 320×470 screen, 60 Hz,
        // portrait (1), and no desired wallpaper size.
        assertEquals(35, tools.ApiLvl());
        assertEquals(320, tools.DisplayWidth());
        assertEquals(470, tools.DisplayHeight());
        assertEquals(60f, tools.DisplayRefreshRate(), 0.01f);
        assertEquals(1, tools.OrientationOfDisplay());
        assertEquals(24, tools.GetStatusBarHeight());
        assertEquals(48, tools.GetNavigationBarHeight());
        assertEquals(0, tools.DesiredWallpaperWidth());
        assertEquals(0, tools.DesiredWallpaperHeight());
    }

    @Test
    public void fullScreen() {
        tools.SetFullScreen();
        int flags = screen.getWindow().getAttributes().flags;
        // Each flag is masked on its own, because the window carries other flags too.
        assertEquals(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        assertEquals(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
}

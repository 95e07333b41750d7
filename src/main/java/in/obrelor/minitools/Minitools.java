/*
 * Provides an App Inventor non-visible component with color, display, brightness and wallpaper
 * helpers built on Android APIs. The color helpers are plain ARGB int arithmetic. The image
 * helpers load a bitmap through MediaUtil from the form and return the dominantColor field when
 * any step throws. Wallpaper reads and writes go through the WallpaperManager fetched once in the
 * constructor, and their outcomes are raised as GotWallpaper, WallpaperChanged or WallpaperError
 * events. The bar animations start from the colors currently on activityWindow and hand each frame
 * to listener objects built with this component.
 */
package in.obrelor.minitools;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Image;
import com.google.appinventor.components.runtime.util.MediaUtil;

import in.obrelor.minitools.repack.ColorDictionary;
import in.obrelor.minitools.repack.ColorInfo;
import in.obrelor.minitools.repack.ColorPickerTouchListener;
import in.obrelor.minitools.repack.Errors;
import in.obrelor.minitools.repack.LockWallpaperErrorNotifier;
import in.obrelor.minitools.repack.NavigationBarColorListener;
import in.obrelor.minitools.repack.PixelCounts;
import in.obrelor.minitools.repack.Range;
import in.obrelor.minitools.repack.StatusBarColorListener;
import in.obrelor.minitools.repack.WallpaperChangedNotifier;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Minitools extends AndroidNonvisibleComponent {
	private final Activity activity;
    private final Context context;
    private final WallpaperManager wallpaperManager;
    
    /**
     * Fallback returned by all three dominant-color methods when loading or analysing the image
     * fails; it starts at 0 and is changed through DefaultDominantColor.
     */
    private int dominantColor = 0;
    
	/**
	 * Captured once at construction, and the status and navigation bar animations read their
	 * starting colors from it.
	 */
	public final Window activityWindow;


    public Minitools(ComponentContainer container) {
        super(container.$form());
        context = container.$context();
        // $context() yields an Activity, so the same object serves both as context and as
        // activity.
        activity = container.$context();
        wallpaperManager = WallpaperManager.getInstance(context);
        activityWindow = activity.getWindow();
    }
    
    /**
     * Clamps n to 0..255 and writes it as two uppercase hex digits: 171 gives x = 11 and y = 10,
     * so "AB", while 300 is clamped to 255 and gives "FF".
     */
    private static String toHex(int n) {
        n = Math.min(Math.max(0, n), 255);
        n = Math.round(n);
        int x = n % 16;
        int y = ((n - x) / 16);
        String HEX_ALPHABET = "0123456789ABCDEF";
        return "" + HEX_ALPHABET.charAt(y) + HEX_ALPHABET.charAt(x);
    }
    
    /**
     * ArgbEvaluator interpolates each channel separately between the two ARGB ints; no duration is
     * set, so the ValueAnimator default applies.
     */
    public void AnimateColor(final AndroidViewComponent view, int fromValue, int toValue) {
    	final ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromValue, toValue);
    	colorAnimator.addUpdateListener(animator -> view.getView().setBackgroundColor((Integer) animator.getAnimatedValue()));
    	
    	colorAnimator.start();
    }
    
    /**
     * Because it starts from the bar's current color, a call made mid-animation continues from
     * wherever the bar is.
     */
    public void AnimateNavigationBarColor(int toColor) {
    	final ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), activityWindow.getNavigationBarColor(), toColor);
    	colorAnimator.addUpdateListener(new NavigationBarColorListener(this));
    	
    	colorAnimator.start();
    }
    
    public void AnimateStatusBarColor(int toColor) {
    	final ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), activityWindow.getStatusBarColor(), toColor);
    	colorAnimator.addUpdateListener(new StatusBarColorListener(this));
    	
    	colorAnimator.start();
    }
    
    public int ApiLvl() {
    	return Build.VERSION.SDK_INT;
    }
    
    /**
     * darkenPercents is divided by 255, not 100, so it works on a 0..255 scale: 51 gives a factor
     * of 0.8, and a channel of 200 becomes 160.
     */
    public int CalculateColor1(int baseColor, int darkenPercents) {
        // Zero returns the input untouched, alpha included, while any other value rebuilds the
        // color with alpha forced to 0xFF.
        if (darkenPercents == 0) { 
            return baseColor; 
        }
        
        float darkenAsAlpha = 1f - ((float) darkenPercents / 255); //converts the darken amount to an opacity fraction
        
        // Adding .5 before the int cast rounds each scaled channel to the nearest integer.
        int r = (int) (((baseColor >> 16) & 0xFF) * darkenAsAlpha + .5);
        int g = (int) (((baseColor >> 8) & 0xFF) * darkenAsAlpha + .5);
        int b = (int) ((baseColor & 0xFF) * darkenAsAlpha + .5);
        baseColor = 0xFF000000 | (r << 16) | (g << 8) | b;
        
        return baseColor;
    }
    
    /**
     * Keeps the RGB channels of color and replaces only its alpha.
     */
    public int CalculateColor2(int alpha, int color) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
    
    /**
     * Any mode other than automatic is switched to automatic, so repeated calls alternate between
     * the two modes; if the setting cannot be read, Errors.report gets the exception and nothing
     * is written.
     */
    public void ChangeBrightnessMode() {
	    try {
		ContentResolver cResolver = context.getContentResolver();
		if (Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
		    //If 1 is ON SCREEN_BRIGHTNESS_MODE is AUTOMATIC
		    Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
			Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		//Auto brightness is off, so turn it on
		else
		    Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
			Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
	    } catch (Settings.SettingNotFoundException e) {
	        Errors.report(e);
	    }
    }
    
    
    public void ColorChanged(int color, float x, float y) {
        EventDispatcher.dispatchEvent(this, "ColorChanged", color, x, y);
    }
    
    /**
     * The cast to ImageView throws if the Image's view is another type, and that exception goes to
     * Errors.report without installing the listener.
     */
    public void ColorPicker(Image image) {
        try {
		    final ImageView imageView = (ImageView) image.getView();
        	
		    imageView.setClickable(true);
		    imageView.setOnTouchListener(new ColorPickerTouchListener(this,imageView));
        
        } catch (Exception e) {
	        Errors.report(e);
        }

    }
    
    public int DefaultDominantColor() {
    	return dominantColor;
    }
    
    public void DefaultDominantColor(int color) {
    	dominantColor = color;
    }
    
    public int DesiredWallpaperHeight() {
    	return wallpaperManager.getDesiredMinimumHeight();
    }
    
    public int DesiredWallpaperWidth() {
    	return wallpaperManager.getDesiredMinimumWidth();
    }
    
    public int DisplayHeight() {
    	return context.getResources().getDisplayMetrics().heightPixels;
    }
    
    public float DisplayRefreshRate() {
    	return context.getDisplay().getRefreshRate();
    }
    
    public int DisplayWidth() {
    	return context.getResources().getDisplayMetrics().widthPixels;
    }
    
    /**
     * Inverts each RGB channel as 255 minus its value and keeps alpha, so 0xFF336699 becomes
     * 0xFFCC9966.
     */
    public int GetComplimentColor(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);

        red = (~red) & 0xff;
        blue = (~blue) & 0xff;
        green = (~green) & 0xff;

        return Color.argb(alpha, red, green, blue);
    }


    /**
     * Counts each exact pixel value, skipping any whose red is within 10 of green or of blue, and
     * returns the value taken as top pixel after sorting, made opaque. If every pixel is skipped,
     * the list is empty, list.get(-1) throws, and dominantColor is returned.
     */
    public int GetDominantColor1(String imagePath) {
        try {
            final Bitmap bitmap = MediaUtil.getBitmapDrawable(form, imagePath).getBitmap();
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();

            final Map<Integer, Integer> map = new HashMap<>();
            // row runs along the width and col along the height, matching getPixel's (x, y) order.
            for (int row = 0; row < width; row++) {
                for (int col = 0; col < height; col++) {
                    int pixel = bitmap.getPixel(row, col);

					int[] rgb = ColorInfo.rgb(pixel);
					final int r = rgb[0];
					final int g = rgb[1];
					final int b = rgb[2];
					// The test uses "or", so a pixel is skipped when either difference is within
					// ±10: r=120, g=115, b=30 is skipped because r−g is 5.
					final boolean isDarkColor = r - g <= 10 && r - g >= -10 || r - b <= 10 && r - b >= -10;

                    if (!isDarkColor) {
                        Integer counter = map.get(pixel);
                        if (counter == null) {
                            counter = 0;
                        }
                        counter++;
                        map.put(pixel, counter);
                    }
                }
            }
            final List<Map.Entry<Integer, Integer>> list = new LinkedList<>(map.entrySet());
            list.sort(PixelCounts.SMALLEST_FIRST);
            final Map.Entry<Integer, Integer> topPixel = list.get(list.size() - 1);
			int[] rgb = ColorInfo.rgb(topPixel.getKey());
			final int r = rgb[0];
			final int g = rgb[1];
			final int b = rgb[2];

            // Only r, g and b are formatted, so the result is opaque whatever the pixel's alpha,
            // and %02x keeps each channel at two digits.
            return Color.parseColor(String.format("#%02x%02x%02x", r, g, b));
        } catch (Exception e) {
    		return dominantColor;
        }
    }
    
    public int GetDominantColor2(String imagePath) {
    	try {
			Bitmap bitmap = MediaUtil.getBitmapDrawable(form, imagePath).getBitmap();
			// Filtered scaling down to one pixel leaves a single color that approximates the whole
			// image.
			bitmap = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
			final int color = bitmap.getPixel(0, 0);
			bitmap.recycle();

			return color;
        } catch (Exception e) {
        	return dominantColor;
        }
    }
    
    /**
     * Produces uppercase #AARRGGBB, so 0x80FF0000 gives "#80FF0000".
     */
    public String GetHexString(int color) {
        String R, G, B, A;
        A = toHex(Color.alpha(color));
        R = toHex(Color.red(color));
        G = toHex(Color.green(color));
        B = toHex(Color.blue(color));

        return "#" + A + R + G + B;
    }
    
    /**
     * Only an IOException from opening, writing or closing becomes a WallpaperError event; other
     * exceptions, such as a failed BitmapDrawable cast, propagate to the caller.
     */
    public void GetHomeScreenWallpaper(String path) {
	    try {
		    FileOutputStream out = new FileOutputStream(path);
            try {
		        // PNG is a lossless format, the compression factor (100) is ignored
		        ((BitmapDrawable)wallpaperManager.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
		        GotWallpaper(path);
            } catch (Throwable e1) {
            		// The stream is closed before the first error is rethrown; a close failure is
            		// passed with it to Errors.addSuppressed.
            		try {
            			out.close();
            		} catch (Throwable e2) {
            				Errors.addSuppressed(e1, e2);
            		}
                throw e1;
            }
			out.close();
	    } catch (IOException e) {
		    WallpaperError(e.getMessage());
	    }
    }
    
    // Kodular colors put the alpha component last
    public String GetKodularColor(int color) {
        String alphaHex = toHex(Color.alpha(color));
        String redHex = toHex(Color.red(color));
        String greenHex = toHex(Color.green(color));
        String blueHex = toHex(Color.blue(color));

        return "#" + redHex + greenHex + blueHex + alphaHex;
    }
    
    /**
     * Acts only on API N and later; below that, and when getWallpaperFile returns null, it returns
     * without raising any event.
     */
    public void GetLockScreenWallpaper(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
	        // try-with-resources closes the descriptor on every path, including the early return.
	        try (ParcelFileDescriptor wallpaperFd = wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_LOCK)) {
	        
		        if (wallpaperFd == null) {
                    return;
		        }
		        
		        FileOutputStream out = new FileOutputStream(path);
                try {
		            // If decoding yields no bitmap, the resulting exception reaches the outer
		            // catch and is raised as WallpaperError like any other failure.
		            BitmapFactory.decodeFileDescriptor(wallpaperFd.getFileDescriptor()).compress(Bitmap.CompressFormat.PNG, 100, out);
		            GotWallpaper(path);
                } catch (Throwable e1) {
                		try {
                			out.close();
                		} catch (Throwable e2) {
                				Errors.addSuppressed(e1, e2);
                		}
                    throw e1;
                }
				out.close();
		    
	        } catch (Exception e) {
	            WallpaperError(e.getMessage());
		    }
	    }
    }
    
    /**
     * Averages R, G and B over every pixel with non-zero alpha, however small, and returns the
     * mean as an opaque color. For example, 0xFFFF0000 and 0xFF0000FF give 0xFF7F007F. A fully
     * transparent image leaves count at 0, the long division throws ArithmeticException, and
     * dominantColor is returned.
     */
    public int GetMixedDominantColor(String imagePath) {
        try {
            final Bitmap bitmap = MediaUtil.getBitmapDrawable(form, imagePath).getBitmap();
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            final int size = width * height;
            final int pixels[] = new int[size];

            int pixel;
            int count = 0;
            // Long totals keep the sums from overflowing on large images, where width × height ×
            // 255 can exceed the int range.
            long redTotal = 0;
            long greenTotal = 0;
            long blueTotal = 0;

            // With stride equal to width, the array is filled row by row, covering every pixel
            // once.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            for (int i = 0; i < size; i++) {
                pixel = pixels[i];

                if (Color.alpha(pixel) > 0) {
                    count++;
                    redTotal += Color.red(pixel);
                    greenTotal += Color.green(pixel);
                    blueTotal += Color.blue(pixel);
                }
            }
            // Each mask keeps a shifted average inside its own channel before the opaque alpha is
            // or-ed in.
            return (int) (0xFF000000 | (redTotal / count) << 16 & 0xFF0000 | (greenTotal / count) << 8 & 0xFF00 | blueTotal / count & 0xFF);
        } catch (Exception e) {
        	return dominantColor;
        }
    }
    
    /**
     * getIdentifier returns 0 for an unknown name, so 0 is returned when the platform has no such
     * dimen.
     */
    public int GetNavigationBarHeight() {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    
    public int GetStatusBarHeight() {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    
    /**
     * Scales the HSV value by 0.8 and keeps hue and saturation, so a value of 1.0 becomes 0.8;
     * HSVToColor(float[]) returns an opaque color, so the input's alpha is dropped.
     */
    public int GetStatusDarkerColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(hsv);
    }
    
    public void GotWallpaper(String path) {
        EventDispatcher.dispatchEvent(this, "GotWallpaper", path);
    }
    
    /**
     * When the setting is missing, the exception is reported and false is returned.
     */
    public boolean IsBrightnessAutoMode() {
	    try {
		ContentResolver cResolver = context.getContentResolver();
		int mode = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE);
        return mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
	    } catch (Settings.SettingNotFoundException e) {
	        Errors.report(e);
	    }
	    return false;
    }
    
    /**
     * Uses the 0.299/0.587/0.114 luma weights: gray 127 gives a darkness of about 0.502 and counts
     * as dark, while 128 gives about 0.498 and does not.
     */
    public boolean IsColorDark(int color) {
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return !(darkness < 0.5);
    }
    
    public int OrientationOfDisplay() {
	    return context.getResources().getConfiguration().orientation;
    }
    
    /**
     * Picks a hue in 0..360 and a saturation from that hue's ColorInfo range. It then finds a
     * brightness floor by linear interpolation along lowerBounds and draws brightness between that
     * floor and 100.
     */
    public int RandomColor() {
        final ColorDictionary colorDictionary = new ColorDictionary();

        int hue = colorDictionary.randomWithin(new Range(0, 360));
        if (hue < 0)
            hue += 360;

        ColorInfo curCc = colorDictionary.getColorInfo(hue);

        // With no ColorInfo for the hue, saturation is 0 and the floor stays 0, so the result is a
        // gray.
        int saturation = curCc == null ? 0 : colorDictionary.randomWithin(new Range(curCc.saturationRange.start, curCc.saturationRange.end));
        curCc = colorDictionary.getColorInfo(hue);
        Range minV, maxV;
        int brightness = 0;

        if (curCc != null) {
            List<Range> lowerBounds = curCc.lowerBounds;
            // The loop walks neighbouring bound pairs: with (20,100) and (30,90) and saturation
            // 25, slope is −1 and brightness is −25 + 120 = 95. A saturation outside every pair
            // leaves the floor at 0.
            for (int i = 0; i < lowerBounds.size() - 1; i++) {
                minV = lowerBounds.get(i);
                int minX = minV.start;
                int minY = minV.end;
                if (i == lowerBounds.size() - 1)
                    break;

                maxV = lowerBounds.get(i + 1);
                int maxX = maxV.start;
                int maxY = maxV.end;
                if (saturation >= minX && saturation <= maxX) {
                    float slope = (float) (maxY - minY) / (maxX - minX);
                    brightness = (int) (slope * saturation + (float) (minY - slope * minX));

                    break;
                }
            }
        }
        else {
            brightness = 0;
        }

        float randomHue = hue;
        // Both are percentages, and HSVToColor takes them as fractions of 1.
        float randomSaturation = saturation / 100f;
        float randomBrightness = colorDictionary.randomWithin(new Range(brightness, 100)) / 100f;

        return Color.HSVToColor(new float[]{randomHue, randomSaturation, randomBrightness});
    }
    
    public void ResetLockScreenWallpaper() {
	    try {
		// Failures from clearing are passed to Errors.report, and no wallpaper event is raised.
		wallpaperManager.clear(WallpaperManager.FLAG_LOCK);
	    } catch (Exception e) {
	       Errors.report(e);
	    }
    }
    
    public void ResetSystemWallpaper() {
	    try {
		wallpaperManager.clear(WallpaperManager.FLAG_SYSTEM);
	    } catch (Exception e) {
	       Errors.report(e);
	    }
    }
    
    public void SetFullScreen() {
	   // FLAG_LAYOUT_NO_LIMITS lets the window extend under the system bars, and on Lollipop and
	   // later FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has the window draw the bar backgrounds itself.
	   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	       final Window window = activity.getWindow();
	           window.setFlags(
	           WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
	           WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
	       
	       );
	           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	           window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	       }

       }

    }
    
    /**
     * Success posts a WallpaperChangedNotifier to the UI thread, and an IOException posts
     * WallpaperError with its message, so both outcomes reach the app on the UI thread.
     */
    public void SetWallpaperHome(String path) {
	   Bitmap bitmap = BitmapFactory.decodeFile(path);
	    try {
		    wallpaperManager.setBitmap(bitmap);
		    activity.runOnUiThread(new WallpaperChangedNotifier(this));
	    } catch (IOException e) {
		    final String message = e.getMessage();
		    activity.runOnUiThread(() -> WallpaperError(message));	    }
    }
    
    public void SetWallpaperLockScreen(String path) {
	    Bitmap bitmap = BitmapFactory.decodeFile(path);
	    try {
			// Below API N the bitmap is not applied; only the LockWallpaperErrorNotifier callback is posted.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// The null crop hint uses the whole bitmap, false turns off backup, and FLAG_LOCK
				// limits the change to the lock screen.
				wallpaperManager.setBitmap(bitmap, null, false,
			        WallpaperManager.FLAG_LOCK);
			        activity.runOnUiThread(new WallpaperChangedNotifier(this));
			} else {
				activity.runOnUiThread(new LockWallpaperErrorNotifier(this));
			}
	    } catch (IOException e) {
		    final String message = e.getMessage();
		    activity.runOnUiThread(() -> WallpaperError(message));	    }
    }
    
	
    public void WallpaperChanged(String path) {
        EventDispatcher.dispatchEvent(this, "WallpaperChanged", path);
    }
	
    /**
     * The wallpaper get and set methods route their failures here with the exception message,
     * which may be null.
     */
    public void WallpaperError(String error) {
        EventDispatcher.dispatchEvent(this, "WallpaperError", error);
    }

}

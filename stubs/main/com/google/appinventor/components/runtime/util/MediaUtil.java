// Stand-in for App Inventor's MediaUtil: loads a picture file.
package com.google.appinventor.components.runtime.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.google.appinventor.components.runtime.Form;

import java.io.IOException;

public final class MediaUtil {
    public static BitmapDrawable getBitmapDrawable(Form form, String mediaPath) throws IOException {
        // Only a file path is decoded here; App Inventor's MediaUtil also loads assets and URLs.
        Bitmap bitmap = BitmapFactory.decodeFile(mediaPath);
        if (bitmap == null) {
            throw new IOException("Unable to load " + mediaPath);
        }
        return new BitmapDrawable(form.getResources(), bitmap);
    }
}

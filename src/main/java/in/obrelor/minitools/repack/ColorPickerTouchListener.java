package in.obrelor.minitools.repack;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import in.obrelor.minitools.Minitools;

// ColorPicker's touch listener: raises ColorChanged with the picture's pixel under the touch.
public final class ColorPickerTouchListener implements View.OnTouchListener {
    private final Minitools minitools;
    private final ImageView imageView;

    public ColorPickerTouchListener(Minitools minitools, ImageView imageView) {
        this.minitools = minitools;
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        // The view's point is taken back to the picture's pixels; a touch outside the picture raises nothing.
        Matrix inverse = new Matrix();
        imageView.getImageMatrix().invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        int x = (int) point[0];
        int y = (int) point[1];
        if (x >= 0 && y >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight()) {
            minitools.ColorChanged(bitmap.getPixel(x, y), event.getX(), event.getY());
        }
        return true;
    }
}

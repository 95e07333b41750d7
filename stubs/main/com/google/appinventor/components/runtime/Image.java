// Stand-in for App Inventor's Image component: an ImageView.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.ImageView;

public class Image extends AndroidViewComponent {
    private final ImageView view;

    public Image(ComponentContainer container) {
        view = new ImageView(container.$context());
    }

    @Override
    public View getView() {
        return view;
    }
}

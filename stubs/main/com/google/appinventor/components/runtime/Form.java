// Stand-in for App Inventor's Form: a screen, an Activity that holds components and knows the active screen.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Form extends Activity implements ComponentContainer {
    private static Form activeForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeForm = this;
    }

    public static Form getActiveForm() {
        return activeForm;
    }

    // Another screen is the activity of that name in the active screen's package.
    public static void switchForm(String formName) {
        activeForm.startActivity(new Intent().setClassName(activeForm,
                activeForm.getClass().getPackage().getName() + "." + formName));
    }

    @Override
    public Form $form() {
        return this;
    }

    @Override
    public Activity $context() {
        return this;
    }
}

package com.welrovan.theme.store;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** The dialog of a theme's options. */
public final class ThemeChooserDialog extends Dialog {
    /**
     * Uses the platform's default dialog theme for the given context.
     */
    public ThemeChooserDialog(Context context) {
        super(context);
    }

    /** Puts the view in the content now, so it has layout params right after. */
    public void setView(View view) {
        setContentView(view);
    }
}

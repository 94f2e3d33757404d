package com.welrovan.theme.store;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Base of the theme store's tabs; the host calls the hooks as the tab is created, shown and reset. */
public abstract class TabView extends FrameLayout {
    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * ThemeStoreActivity calls this once after setContentView and before setCurrentTheme and
     * onShow.
     */
    protected void onViewCreated(Bundle savedInstanceState) {
    }

    protected void onShow() {
    }

    /**
     * Called from onDestroy, after the install receiver is unregistered, so no refresh follows it.
     */
    protected void onReset() {
    }

    public void setCurrentTheme(String currentTheme) {
    }

    public abstract void refresh();
}

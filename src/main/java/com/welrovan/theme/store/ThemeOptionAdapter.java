package com.welrovan.theme.store;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The theme dialog's options, one text row each. */
public final class ThemeOptionAdapter extends ArrayAdapter<String> {
    public ThemeOptionAdapter(Context context, List<String> options) {
        // Each option is a single-text row. The order must match the row numbers in
        // ThemeOptionClickListener.
        super(context, android.R.layout.simple_list_item_1, options);
    }
}

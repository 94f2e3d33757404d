/*
 * Fills each grid cell from the ThemeItem at its position, reusing the recycled cell when one is
 * given. The preview is decoded from its file on every bind, and a null or missing path shows the
 * placeholder colour. The selected flag toggles the mark, so calling notifyDataSetChanged after
 * changing an item's fields redraws it.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.ol.R;
import com.welrovan.theme.store.model.ThemeItem;
import com.welrovan.theme.store.util.ThemeFileUtil;

import java.util.List;

/** The grid's cells over the tab's own theme list: preview, name and, for the current theme, a mark. */
public class ThemeGridAdapter extends ArrayAdapter<ThemeItem> {
    public ThemeGridAdapter(Context context, List<ThemeItem> themeItems) {
        super(context, R.layout.theme_grid_item, themeItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every view in the cell is set again below, so nothing from the cell's previous item
        // survives reuse.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.theme_grid_item, parent, false);
        ThemeItem item = getItem(position);
        ImageView preview = cell.findViewById(R.id.theme_preview);
        if (ThemeFileUtil.exists(item.preview)) {
            preview.setImageBitmap(BitmapFactory.decodeFile(item.preview));
        } else {
            preview.setImageResource(R.color.theme_preview_placeholder);
        }
        ((TextView) cell.findViewById(R.id.theme_name)).setText(item.name);
        cell.findViewById(R.id.theme_selected).setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
        return cell;
    }
}

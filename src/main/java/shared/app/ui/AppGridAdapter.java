/*
 * Fills a grid with one centred TextView per app, with the icon at the same index in icons drawn
 * above the name.
 */
package shared.app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * One grid cell per app: its icon above its name. names and icons match by index.
 */
public class AppGridAdapter extends ArrayAdapter<String> {
    public int[] icons;

    public AppGridAdapter(Context context, String[] names, int[] icons) {
        super(context, 0, names);
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, so gravity, text and icon are set again on every
        // call. icons needs an entry for every name position.
        TextView cell = convertView != null ? (TextView) convertView : new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setText(getItem(position));
        // The zeros leave the left, right and bottom slots empty, so icons[position] is drawn only
        // above the text.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, icons[position], 0, 0);
        return cell;
    }
}

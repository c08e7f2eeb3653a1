/*
 * Builds the rows of a single-choice list dialog. Each row is inflated from layoutId, or reused,
 * and then given the picture and text at its position. A row is checked only when its position
 * equals checkedIndex.
 */
package shared.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.brideza.ganeshlivewallpaper.R;

/**
 * List dialog rows inflated from layoutId: the picture imageIds[pos] beside entries[pos], checked
 * where pos is checkedIndex.
 */
public class ImageArrayAdapter extends ArrayAdapter<CharSequence> {
    public int layoutId;
    public int[] imageIds;
    public int checkedIndex;

    public ImageArrayAdapter(Context context, int layoutId, CharSequence[] entries, int[] imageIds,
            int checkedIndex) {
        super(context, layoutId, entries);
        this.layoutId = layoutId;
        this.imageIds = imageIds;
        this.checkedIndex = checkedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout must hold an ImageView with id image and a CheckedTextView with id check. A
        // reused row keeps its old picture and check mark until the lines below overwrite both,
        // which they do on every call.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        ((ImageView) row.findViewById(R.id.image)).setImageResource(imageIds[position]);
        CheckedTextView text = row.findViewById(R.id.check);
        text.setText(getItem(position));
        // When checkedIndex is in range, exactly one row is checked. A value outside the list,
        // such as -1, leaves every row unchecked.
        text.setChecked(position == checkedIndex);
        return row;
    }
}

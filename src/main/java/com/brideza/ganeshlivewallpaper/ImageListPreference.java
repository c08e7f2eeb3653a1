/*
 * A ListPreference whose dialog lists entries with images. The constructor resolves a string array
 * of resource paths from a styled attribute into drawable resource ids. onPrepareDialogBuilder
 * then hands those ids, the entries and the saved choice's index to an ImageArrayAdapter.
 */
package com.brideza.ganeshlivewallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;

import shared.app.ui.ImageArrayAdapter;

public class ImageListPreference extends ListPreference {

    public int[] imageIds = null;
    public int[] amountIds = null;

    public ImageListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs,
                R.styleable.ImageListPreference);

        // The array's resource id is read from the last attribute index present in the styled
        // attributes.
        String[] images = context.getResources().getStringArray(
                arr.getResourceId(arr.getIndexCount() - 1, -1));

        String[] amounts = context.getResources().getStringArray(
                arr.getResourceId(arr.getIndexCount() - 1, -1));

        //get the res id of the imageview
        imageIds = new int[images.length];
        amountIds = new int[amounts.length];

        for (int i = 0; i < images.length; i++) {
            // Keeps the text between the first '/' and the last '.': "res/drawable/icon.png" gives
            // "drawable/icon", which getIdentifier resolves in type/name form. An unknown name
            // yields 0, and a path without '.' makes substring throw.
            String name = images[i].substring(images[i].indexOf('/') + 1,
                    images[i].lastIndexOf('.'));

            imageIds[i] = context.getResources().getIdentifier(name, null,
                    context.getPackageName());
        }

        for (int i = 0; i < amounts.length; i++) {
            String name = amounts[i].substring(amounts[i].indexOf('/') + 1,
                    amounts[i].lastIndexOf('.'));

            amountIds[i] = context.getResources().getIdentifier(name, null,
                    context.getPackageName());
        }

        arr.recycle();
    }

    @Override
    public void onPrepareDialogBuilder(AlertDialog.Builder builder) {

        // The stored value defaults to "1"; findIndexOfValue returns -1 when it matches no entry
        // value, and that index is passed to the adapter as the selected position.
        int savedValueIndex = findIndexOfValue(getSharedPreferences().getString(getKey(), "1"));
        int savedAmountIndex = findIndexOfValue(getSharedPreferences().getString(getKey(), "1"));

        ImageArrayAdapter adapter = new ImageArrayAdapter(getContext(), R.layout.listitem,
                getEntries(), imageIds, savedValueIndex);

        ImageArrayAdapter adapter2 = new ImageArrayAdapter(getContext(), R.layout.listitem_for_amount,
                getEntries(), amountIds, savedAmountIndex);

        builder.setAdapter(adapter, this);
        builder.setAdapter(adapter2, this);
        super.onPrepareDialogBuilder(builder);
    }
}

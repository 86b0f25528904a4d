/*
 * Adds no behaviour of its own and passes every constructor argument unchanged to
 * SimpleCursorAdapter.
 */
package de.milaro.helper;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

public class EinkaufslisteCursorAdapter extends SimpleCursorAdapter {

	public EinkaufslisteCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);
	}
}

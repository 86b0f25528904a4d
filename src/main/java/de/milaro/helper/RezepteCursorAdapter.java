/*
 * Binds cursor rows to a row layout the way SimpleCursorAdapter does, except that image views show
 * one of two time icons chosen from the column value.
 */
package de.milaro.helper;

import android.content.Context;
import android.database.Cursor;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;

import de.milaro.christmascookiesfree.R;

public class RezepteCursorAdapter extends SimpleCursorAdapter {

	public RezepteCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);
	}

	/**
	 * The value is parsed as a whole number of minutes, so "75" shows zeit_lang while "60" shows
	 * zeit_kurz; a non-numeric value makes parseInt throw NumberFormatException.
	 */
	@Override
	public void setViewImage(ImageView v, String zeit) {
		if (Integer.parseInt(zeit) > 60) {
			v.setImageResource(R.drawable.zeit_lang);
		} else {
			v.setImageResource(R.drawable.zeit_kurz);
		}
	}
}

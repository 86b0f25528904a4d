/*
 * Binds shopping-list cursor rows to row views. Column 1, the row id in the query's column order,
 * becomes a bought or not-bought icon chosen from the gekauft value in column 3, and every other
 * column becomes text in an asset font at a fixed pixel size.
 */
package de.milaro.helper;

import android.database.Cursor;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import de.milaro.christmascookiesfree.R;

public class EinkaufslisteCursorViewBinder implements SimpleCursorAdapter.ViewBinder {

	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		// Returning true tells SimpleCursorAdapter the view is already bound, so it skips its own
		// binding.
		if (columnIndex == 1) {
			ImageView iV = (ImageView) view;
			if (cursor.getInt(3) == 1) {
				iV.setImageResource(R.drawable.ekgekauft);
			} else {
				iV.setImageResource(R.drawable.eknichtgekauft);
			}
			return true;
		}
		// The recipe-name column gets one font, and every other text column gets the other.
		String font = columnIndex == 2 ? "fonts/z.ttf" : "fonts/hand.otf";
		TextView tV = (TextView) view;
		tV.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), font));
		tV.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimension(R.dimen.normaltx));
		tV.setText(cursor.getString(columnIndex));
		return true;
	}
}

/*
 * Styles and fills the row title for cursor column 2 with an asset font and a size from resources,
 * then returns true so the adapter skips its own binding for it. Any other column returns false
 * and is bound by the adapter as usual.
 */
package de.milaro.helper;

import android.database.Cursor;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import de.milaro.christmascookiesfree.R;

public class RezepteCursorViewBinder implements SimpleCursorAdapter.ViewBinder{
	private static final String TAG = "RezepteCursorViewBinder";

	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		boolean isBinded=false;
		if(columnIndex==2){
			Typeface font1 = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/gi.ttf");
			TextView tV = (TextView) view.findViewById(R.id.txrow1);                 
			tV.setTypeface(font1); 
			// Pixel units are used because getDimension already returns pixels.
			tV.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimension
					(R.dimen.normaltx));
			String data = cursor.getString(columnIndex);
			tV.setText(data);
			isBinded=true;
		}
		return isBinded;
	}
}

/*
 * A home tab fragment that inflates its layout, sets an asset font on the headline and the text,
 * and sizes the text from a dimension resource.
 */
package de.milaro.plaetzchen;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import de.milaro.christmascookiesfree.R;

public class HomeFragment extends SherlockFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the view.
		View view = inflater.inflate(R.layout.home, container, false);

		Typeface font2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/z.ttf");
		TextView headline = (TextView) view.findViewById(R.id.homeheadline);
		headline.setTypeface(font2);

		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/gi.ttf");
		TextView hometx = (TextView) view.findViewById(R.id.hometx);
		hometx.setTypeface(font);
		// Pixel unit because getDimension has already converted the resource to pixels.
		hometx.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.normaltx));
		return view;
	}
}

/*
 * A tab fragment that shows the spice text with asset fonts and a size taken from resources. Its
 * button opens GewuerzkundeOverActivity through the fragment.
 */
package de.milaro.plaetzchen;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import de.milaro.christmascookiesfree.R;

public class GewuerzkundeFragment extends SherlockFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View view = inflater.inflate(R.layout.activity_gewuerzkunde_fragment, container, false);

		Button bu = (Button) view.findViewById(R.id.weiter_gewuerze_bu);
		bu.setOnClickListener(onWeiterClick);

		Typeface font2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/z.ttf");
		TextView headline = (TextView) view.findViewById(R.id.gewurzheadline);
		headline.setTypeface(font2);

		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/gi.ttf");
		TextView gewurztext = (TextView) view.findViewById(R.id.gewurztext);
		gewurztext.setTypeface(font);
		// getDimension already returns pixels, so the size is passed as pixels; a scaled unit
		// would scale it a second time.
		gewurztext.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.normaltx));
		return view;
	}

	/**
	 * Starts the next page from the fragment with request code 0; StartTest checks that this click
	 * starts GewuerzkundeOverActivity.
	 */
	public View.OnClickListener onWeiterClick = new View.OnClickListener() {
		public void onClick(View v) {
			Intent myIntent = new Intent(v.getContext(), GewuerzkundeOverActivity.class);
			startActivityForResult(myIntent, 0);
		}
	};
}

/*
 * Reuses the parent spice screen, then swaps in the longer text resource and hides the button that
 * moves on. The views are looked up only after super.onCreate has run, because the lookups need a
 * layout that contains these ids.
 */
package de.milaro.plaetzchen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import de.milaro.christmascookiesfree.R;
import de.milaro.helperactivities.GewuerzeHelperActivity;

public class GewuerzkundeOverActivity extends GewuerzeHelperActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView gewurztext = (TextView) findViewById(R.id.gewurztext);
		gewurztext.setText(R.string.gewuerztext_mehr);
		// GONE also frees the button's space in the layout, unlike INVISIBLE.
		findViewById(R.id.weiter_gewuerze_bu).setVisibility(View.GONE);
	}
}

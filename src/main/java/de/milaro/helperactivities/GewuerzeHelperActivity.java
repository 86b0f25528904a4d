/*
 * Shows a scrolling text screen about spices with custom fonts, an Up action that closes the
 * screen, and a button that opens GewuerzkundeOverActivity. All view setup happens in onCreate,
 * after setContentView, because every findViewById call depends on that layout. The tab listener
 * methods are empty, so tab events change nothing here.
 */
package de.milaro.helperactivities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import de.milaro.christmascookiesfree.R;
import de.milaro.plaetzchen.GewuerzkundeOverActivity;

public class GewuerzeHelperActivity extends SherlockActivity implements
		ActionBar.TabListener {
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gewuerzkunde_fragment);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Button bu = (Button) findViewById(R.id.weiter_gewuerze_bu);
		bu.setOnClickListener(onWeiterClick);

		Typeface font2 = Typeface.createFromAsset(getAssets(),
				"fonts/z.ttf");
		TextView headline = (TextView) findViewById(R.id.gewurzheadline);
		headline.setTypeface(font2);

		ScrollView gewuerzeScroll = (ScrollView) findViewById(R.id.gewuerzescroll);
		// Asks the scroll view to jump to its top when the screen is built.
		gewuerzeScroll.fullScroll(ScrollView.FOCUS_UP);

		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/gi.ttf");
		TextView gewurztext = (TextView) findViewById(R.id.gewurztext);
		gewurztext.setTypeface(font);
		// getDimension already converts the resource to pixels, so the size is passed as
		// COMPLEX_UNIT_PX; passing it as sp would scale it a second time.
		gewurztext.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension
				(R.dimen.normaltx));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		// Up (home) closes this activity and consumes the event; any other item falls through to
		// the superclass.
		boolean superDo = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
		    superDo=false;
		    break;
		}
		if(superDo) {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft) {
	}

	public View.OnClickListener onWeiterClick = new View.OnClickListener() {
		public void onClick(View v) {
			Intent myIntent = new Intent(v.getContext(),
					GewuerzkundeOverActivity.class);
			// Request code 0 is passed, but this class has no onActivityResult, so the result is
			// ignored.
			startActivityForResult(myIntent, 0);
		}
	};
}

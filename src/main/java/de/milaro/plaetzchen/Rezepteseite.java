/*
 * Shows one recipe, loaded by the id passed in the "rezeptID" intent extra, and offers two menu
 * actions that copy it into the baking book or its ingredients onto the shopping list. Each use of
 * the database follows the same order: the singleton helper runs createDataBase, then
 * openDataBase, then the query or insert, then close. rezeptid is read in onCreate and kept in a
 * field so that the menu handler can act on the same recipe later.
 */
package de.milaro.plaetzchen;

import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

import de.milaro.christmascookiesfree.R;
import de.milaro.helper.DataBaseHelper;

import java.io.IOException;

public class Rezepteseite extends SherlockActivity {
	private String rezeptid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rezepteseite);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		rezeptid = getIntent().getStringExtra("rezeptID");

		Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/z.ttf");
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/gi.ttf");
		// Order matters: view i gets cursor column i, so the query must return headline, time,
		// ingredients and preparation in that order.
		int[] felder = { R.id.rezeptheadline, R.id.rezeptzeit, R.id.rezeptzutaten, R.id.rezeptzubereitung };

		DataBaseHelper myDbHelper = DataBaseHelper.getInstance(this);
		try {
			// createDataBase runs before openDataBase on every use; an IOException is turned into
			// an Error, which ends the app.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			myDbHelper.openDataBase();
			Cursor c = myDbHelper.selectRezept(rezeptid);
			if (c.moveToFirst()) {
				for (int i = 0; i < felder.length; i++) {
					TextView tV = (TextView) findViewById(felder[i]);
					// Only the headline (i == 0) gets the z.ttf font; the other three fields get
					// gi.ttf.
					tV.setTypeface(i == 0 ? font2 : font);
					tV.setText(c.getString(i));
				}
				// This replaces the raw time set in the loop with the formatted minutes string
				// built from column 1, so the raw value is visible only briefly.
				TextView zeit = (TextView) findViewById(R.id.rezeptzeit);
				zeit.setText(getString(R.string.zeit_minuten, c.getString(1)));
			}
			c.close();
			myDbHelper.close();
		} catch (SQLException sqle) {
			throw sqle;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item ids 0 and 1 chosen here are the cases that onOptionsItemSelected handles.
		SubMenu subMenu = menu.addSubMenu(0, 0, 1, R.string.insbackbuch);
		subMenu.getItem().setIcon(R.drawable.ic_backbuch);

		SubMenu subMenu2 = menu.addSubMenu(0, 1, 2, R.string.aufeinkaufsliste);
		subMenu2.getItem().setIcon(R.drawable.ic_einkaufen);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true only for items not handled below, which are passed on to the superclass.
		boolean superDo = true;
		switch (item.getItemId()) {
		// The up arrow closes this screen instead of starting a parent activity.
		case android.R.id.home:
			finish();
			superDo = false;
			break;
		case 0:
		case 1:
			DataBaseHelper myDbHelper = DataBaseHelper.getInstance(this);
			try {
				myDbHelper.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			try {
				myDbHelper.openDataBase();
				// Both ids share the database setup; the id then picks which insert runs and which
				// toast confirms it.
				if (item.getItemId() == 0) {
					myDbHelper.insertRezeptIntoBakingbook(rezeptid);
					Toast.makeText(this, R.string.imbackbuch, Toast.LENGTH_SHORT).show();
				} else {
					myDbHelper.insertIngredientsIntoShoppinglist(rezeptid);
					Toast.makeText(this, R.string.aufliste, Toast.LENGTH_SHORT).show();
				}
				myDbHelper.close();
			} catch (SQLException sqle) {
				throw sqle;
			}
			superDo = false;
			break;
		}
		if (superDo) {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}

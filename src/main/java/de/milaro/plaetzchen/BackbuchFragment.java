/*
 * Shows the recipes saved in the baking book as a tappable list, with a hint text when the book is
 * empty and a menu entry that clears it after confirmation. loadBakingBook runs from onCreateView
 * once myView and nobb are set, and runs again after a successful delete. Each run replaces the
 * cursor field c, which onItemClick reads by position to open Rezepteseite with that recipe's id.
 * Menu item 1 opens the confirmation dialog, and its delete button empties the baking book through
 * DataBaseHelper.
 */
package de.milaro.plaetzchen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

import de.milaro.christmascookiesfree.R;
import de.milaro.helper.DataBaseHelper;
import de.milaro.helper.RezepteCursorAdapter;
import de.milaro.helper.RezepteCursorViewBinder;

import java.io.IOException;

public class BackbuchFragment extends SherlockFragment implements
		AdapterView.OnItemClickListener {

	private static final String TAG = "BackbuchFragment";
	private View myView;
	/**
	 * Cursor for the list now shown; it is replaced on every reload and read by onItemClick.
	 */
	private Cursor c;
	/**
	 * Hint text view, shown only while the baking book has no entries.
	 */
	private TextView nobb;

	/**
	 * Needs myView and nobb to be set, so it can only run after onCreateView has inflated the
	 * layout. Each call queries the book again, toggles the hint by row count and attaches a new
	 * adapter.
	 */
	private void loadBakingBook() {

		Typeface font2 = Typeface.createFromAsset(
				getActivity().getAssets(), "fonts/z.ttf");
		TextView headline = (TextView) myView.findViewById(R.id.backbuchheadline);
		headline.setTypeface(font2);

		DataBaseHelper myDbHelper = DataBaseHelper
				.getInstance(getActivity());

		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}


		try {
			myDbHelper.openDataBase();

			c = myDbHelper.selectRezepteFromBackbuch();
			// Example: a count of 0 shows the hint text, while 3 clears the hint and hides it with
			// GONE, so it takes no space above the list.
			int eintraege = c.getCount();
			if (eintraege > 0) {
				nobb.setText("");
				nobb.setVisibility(View.GONE);
			} else {
				nobb.setText(R.string.keinbackbucheintrag);
				nobb.setVisibility(View.VISIBLE);
			}

			// name pairs with txrow1 and zeit pairs with cookie_list_image, in array order.
			String[] columns = new String[] { "name", "zeit" };
			RezepteCursorAdapter scheduleAdapter = new RezepteCursorAdapter(
					getActivity(), R.layout.plaetzchenrow, c, columns,
					new int[] { R.id.txrow1, R.id.cookie_list_image });
			scheduleAdapter.setViewBinder(new RezepteCursorViewBinder());
			ListView listView = (ListView) myView.findViewById(R.id.listbackbuch);
			listView.setAdapter(scheduleAdapter);
			listView.setOnItemClickListener(this);
			myDbHelper.close();
		} catch (SQLException sqle) {
			throw sqle;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.backbuch_fragment, container, false);
		myView = view;
		// Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
		// called.
		setHasOptionsMenu(true);

		nobb = (TextView) myView.findViewById(R.id.nobakingbook);
		nobb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.normaltx));
		// Visible by default; loadBakingBook below hides it when entries exist.
		nobb.setVisibility(View.VISIBLE);
		
		loadBakingBook();

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		c.moveToPosition(position);
		String rezeptid = c.getString(0);
		Intent myIntent = new Intent(view.getContext(), Rezepteseite.class);
		myIntent.putExtra("rezeptID", rezeptid);
		startActivityForResult(myIntent, 0);
	}

	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// Item id 1 is the value onOptionsItemSelected matches to open the delete dialog.
		SubMenu subMenu2 = menu.addSubMenu(0, 1, 2, R.string.bb_leeren);
		subMenu2.getItem().setIcon(R.drawable.ic_delete);

	}

	private void alertDeleteDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getActivity());
		alertDialogBuilder
				.setTitle(getResources().getString(R.string.bb_leeren));
		alertDialogBuilder
				.setMessage(getResources().getString(R.string.bb_loeschen))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.abbrechen),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Log.i(TAG, "NIX");
								dialog.cancel();
							}
						})
				.setNegativeButton(getResources().getString(R.string.loeschen),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Log.i(TAG, "WEG MIT DIR");

								DataBaseHelper myDbHelper = DataBaseHelper
										.getInstance(getActivity());
								try {
									myDbHelper.createDataBase();
								} catch (IOException ioe) {
									throw new Error("Unable to create database");
								}
								try {
									myDbHelper.openDataBase();
									// On success, the list is reloaded so the empty hint appears;
									// on failure, only an error toast shows and the old list
									// stays.
									Boolean delList = myDbHelper.deleteAllFromBakingbook();
									if (delList ) {
										Toast toast = Toast.makeText(
												getActivity(),
												R.string.bakingbook_delete,
												Toast.LENGTH_SHORT);
										toast.show();
										loadBakingBook();
									} else {
										Toast toast = Toast.makeText(
												getActivity(),
												R.string.fehler,
												Toast.LENGTH_SHORT);
										toast.show();
									}
								} catch (SQLException sqle) {
									throw sqle;
								}

								myDbHelper.close();

							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	public boolean onOptionsItemSelected(MenuItem item) {

		// superDo is never set to false, so even after item 1 opens the dialog, the superclass is
		// still asked and its answer is returned.
		boolean superDo = true;
		Log.i(TAG, "Drück auf " + item.getItemId());
		switch (item.getItemId()) {

		case 1:
			Log.i("Rezeptseite", "Löschen");
			alertDeleteDialog();
			break;
		}

		if (superDo) {
			superDo = super.onOptionsItemSelected(item);
		}
		return superDo;
	}
	
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
	}

}

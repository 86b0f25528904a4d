/*
 * Shows the shopping list of ingredients. A tap toggles an item's bought state, and menu entries
 * send the list by mail or clear it after confirmation. loadShoppingList runs from onCreateView
 * once myView is set, and again after a successful clear; each run replaces the cursor field that
 * onItemClick reads by position. onViewCreated then sets the headline font. Each database action
 * follows the same order: get the shared DataBaseHelper, create the database, open it, make one
 * query or update call, and close it.
 */
package de.milaro.plaetzchen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import de.milaro.helper.EinkaufslisteCursorAdapter;
import de.milaro.helper.EinkaufslisteCursorViewBinder;

import java.io.IOException;

public class EinkaufslisteFragment extends SherlockFragment implements
		AdapterView.OnItemClickListener {	

	private static final String TAG = "EinkaufslisteFragment";
	/**
	 * Cursor for the shopping list now shown; onItemClick reads column 1 of the tapped row as the
	 * entry id.
	 */
	private Cursor cursor;

	private View myView;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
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

	/**
	 * Needs myView, so it can only run after the layout is inflated. Each call attaches a new
	 * adapter over a new cursor and re-registers this fragment as the click listener.
	 */
	private void loadShoppingList() {

		DataBaseHelper myDbHelper = DataBaseHelper
				.getInstance(getActivity());

		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}


		try {
			myDbHelper.openDataBase();

			cursor = myDbHelper.selectIngredientsFromShoppinglist();
			// Columns pair by position with views: zutaten goes to einkaufen_tx, _id goes to
			// ek_image and rezeptname goes to ek_headline. The view binder set below receives each
			// of them.
			String[] columns = new String[] { "zutaten", "_id", "rezeptname" };
			EinkaufslisteCursorAdapter scheduleAdapter = new EinkaufslisteCursorAdapter(
					getActivity(), R.layout.einkaufslisterow, cursor,
					columns, new int[] { R.id.einkaufen_tx, R.id.ek_image,
							R.id.ek_headline });
			scheduleAdapter.setViewBinder(new EinkaufslisteCursorViewBinder());
			ListView listView = (ListView) myView.findViewById(R.id.listeinkaufen);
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
		// Lets this fragment's onCreateOptionsMenu and onOptionsItemSelected be called.
		setHasOptionsMenu(true);
		View view = inflater.inflate(R.layout.einkaufsliste, container, false);
		myView = view;

		loadShoppingList();

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The headline font is set here rather than in onCreateView, using the view passed in
		// after inflation.
		Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/hand.otf");
			TextView tV = (TextView) view.findViewById(R.id.einkaufsliste_headline);                 
			tV.setTypeface(font1);        


	}

	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Item ids 0 and 1 are what onOptionsItemSelected switches on: 0 mails the list and 1
		// opens the delete dialog. The third argument sets their order in the menu.
		SubMenu subMenu = menu.addSubMenu(0, 0, 1, R.string.emailverschicken);
		subMenu.getItem().setIcon(R.drawable.ic_actionbaricon_email);

		SubMenu subMenu2 = menu.addSubMenu(0, 1, 2, R.string.einkaufslisteleeren);
		subMenu2.getItem().setIcon(R.drawable.ic_delete);
	}

	private void alertDeleteDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getActivity());
		alertDialogBuilder
				.setTitle(getResources().getString(R.string.einkaufslisteleeren));
		alertDialogBuilder
				.setMessage(
						getResources().getString(
								R.string.einkaufslistewirklichloeschen))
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
									// A true result shows a confirmation and reloads the list;
									// false shows an error toast and keeps the current list.
									Boolean delList = myDbHelper.deleteShoppinglist();
									if (delList ) {
										Toast toast = Toast.makeText(
												getActivity(),
												R.string.eklist_geloescht,
												Toast.LENGTH_SHORT);
										toast.show();
										loadShoppingList();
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
		boolean superDo = true;
		Log.i("Rezeptseite", "Klick " + item.getItemId());
		switch (item.getItemId()) {

		case 0:
			Log.i(TAG, "MAIL RAUS");

			// Filled from the database below, then turned into styled text by Html.fromHtml to
			// form the mail body.
			String listHTMLStr = "";
			DataBaseHelper myDbHelper = DataBaseHelper
					.getInstance(getActivity());
			try {
				myDbHelper.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			try {
				myDbHelper.openDataBase();
				listHTMLStr = myDbHelper
						.showIngredientsFromShoppinglistAsHTMLString();
				myDbHelper.close();
			} catch (SQLException sqle) {
				throw sqle;
			}

			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			String[] recipients = { "", "" };
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
					recipients);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					getResources().getString(R.string.ihre_einkaufsliste));
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					Html.fromHtml(listHTMLStr));
			// The chooser lets the user pick any app that accepts this send intent.
			emailIntent.setType("text/html");
			startActivity(Intent.createChooser(emailIntent, "Send mail client:"));
			// The mail case consumes the event; the delete case leaves superDo true, so the
			// superclass also sees item 1.
			superDo = false;
			break;

		case 1:
			Log.i("Rezeptseite", "Löschen");
			alertDeleteDialog();
			break;

		}

		if (superDo) {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}


	public void onItemClick(AdapterView<?> parent, View src, int position,
			long id) {

		cursor.moveToPosition(position);
		// Column 1 of the tapped row is taken as the list entry id passed to the database.
		String listid = cursor.getString(1);
		DataBaseHelper myDbHelper = DataBaseHelper
				.getInstance(getActivity());
		Boolean isGekauft = false;

		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			myDbHelper.openDataBase();
			// The returned flag is used as the entry's new bought state and decides the icon set
			// below.
			isGekauft = myDbHelper.oneIngredientToOrFromList(listid, true);
			Log.i("EkaufslisteCA", "oneIngredientToOrFromList ID=" + listid
					+ " -> gekauft: " + isGekauft);
			myDbHelper.close();
		} catch (SQLException sqle) {
			throw sqle;
		}

		// Updates only the tapped row's icon in place, without reloading the list: true shows
		// ekgekauft and false shows eknichtgekauft.
		ImageView imageView = (ImageView) src.findViewById(R.id.ek_image);
		if (isGekauft) {
			imageView.setImageResource(R.drawable.ekgekauft);
		} else {
			imageView.setImageResource(R.drawable.eknichtgekauft);
		}
	}

}

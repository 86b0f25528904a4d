/*
 * Lists all recipes from the database with a custom row binder, and opens Rezepteseite for the
 * tapped row with that recipe's id. onCreate gets the shared DataBaseHelper, creates and opens the
 * database, and keeps the recipe cursor in a field. onItemClick then reads that same cursor by
 * list position, so the cursor must stay open while the list is shown. The helper is closed in
 * onDestroy, and the tab callbacks do nothing.
 */
package de.milaro.helperactivities;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import de.milaro.christmascookiesfree.R;
import de.milaro.helper.DataBaseHelper;
import de.milaro.helper.RezepteCursorAdapter;
import de.milaro.helper.RezepteCursorViewBinder;
import de.milaro.plaetzchen.Rezepteseite;

import java.io.IOException;

public class RezeptlisteHelperActitivy extends SherlockFragmentActivity implements
        ActionBar.TabListener, AdapterView.OnItemClickListener {
    
	private static final String TAG = "Tag";
	private Typeface font1;
	/**
	 * Backs the list adapter; onItemClick moves it to the tapped position, so its row order must
	 * match the list order.
	 */
	private Cursor c;

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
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
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rezeptliste);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
		font1 = Typeface.createFromAsset(getAssets(),
				"fonts/z.ttf");
		
		TextView tV = (TextView) findViewById(R.id.headlineRezeptliste);                 
		tV.setText(R.string.alle_rezepte);                  
		tV.setTypeface(font1);         
        
		// txrow1 is an id used in the row layout, so this lookup in the activity layout may find
		// nothing; the null check keeps that case from crashing.
		TextView txV = (TextView) findViewById(R.id.txrow1);
		Log.i(TAG,"TextView txV = "+txV);
		if(txV != null){
			txV.setTypeface(font1);
		}
        
		DataBaseHelper myDbHelper = DataBaseHelper.getInstance(this);
    	try {
			// A failure to create the database is rethrown as an unchecked Error, so onCreate
			// never goes on to build the list without a database.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		
		try {
			myDbHelper.openDataBase();
			
    		c = myDbHelper.selectRezepte();
    		// Column names pair by position with the view ids below: name goes to txrow1 and zeit
    		// goes to cookie_list_image.
    		String[] columns = new String[] {"name", "zeit" };
    		RezepteCursorAdapter scheduleAdapter = 
    				new RezepteCursorAdapter(this,R.layout.plaetzchenrow, c, columns, 
    				new int[] {R.id.txrow1, R.id.cookie_list_image});
    		
    		scheduleAdapter	.setViewBinder(new RezepteCursorViewBinder());
    		ListView listView = (ListView) this.findViewById(R.id.list);
    		listView.setAdapter(scheduleAdapter);	
    		listView.setOnItemClickListener(this);
		} catch(SQLException sqle){
			throw sqle;
		}
    }
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the shared helper that onCreate opened for the list cursor.
		DataBaseHelper.getInstance(this).close();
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		c.moveToPosition(position);
		// Column 0 of the tapped row is taken as the recipe id and sent as the rezeptID extra.
		String rezeptid = c.getString(0);
		Intent myIntent = new Intent(view.getContext(),
				Rezepteseite.class);
		myIntent.putExtra("rezeptID", rezeptid);
		startActivityForResult(myIntent, 0);
	}
	
}

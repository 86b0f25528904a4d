/*
 * Shows the recipe list tab. After the layout is inflated, it styles the headline with an asset
 * font, creates and opens the database through the helper, queries the recipes and binds the
 * cursor to the list through a custom adapter and view binder. The cursor stays in a field, so a
 * tap can read the recipe id from the clicked row and open the recipe page with it. The helper is
 * closed again when the fragment's view is destroyed.
 */
package de.milaro.plaetzchen;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import de.milaro.christmascookiesfree.R;
import de.milaro.helper.DataBaseHelper;
import de.milaro.helper.RezepteCursorAdapter;
import de.milaro.helper.RezepteCursorViewBinder;

import java.io.IOException;

public class RezeptlisteFragment extends SherlockFragment implements AdapterView.OnItemClickListener  {
	
	/**
	 * Recipe cursor from selectRezepte. It is set in onViewCreated before the click listener is
	 * attached, so onItemClick always finds it assigned.
	 */
	private Cursor c;
	private static final String TAG = "Tag";
	private Typeface font1;
    private View myView;
	
	  /**
	   * Works depth first: it clears each background's drawable callback, recurses into every
	   * child, and only then empties the ViewGroup itself.
	   */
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
	  public View onCreateView(LayoutInflater inflater, ViewGroup container,
		      Bundle savedInstanceState) {
		  
		  return inflater.inflate(R.layout.rezeptliste, container, false);
	  }
	
	@Override
	  public void onDestroyView() {
	    super.onDestroyView();
	    // Closes the helper obtained the same way as in onViewCreated, when the view that uses its
	    // cursor goes away.
	    DataBaseHelper myDbHelper = DataBaseHelper.getInstance(getActivity());
		myDbHelper.close(); 
	  }
	
	   @Override
	    public void onPause() {
	        super.onPause();
	        System.gc();
	    }


	    @Override
	    public void onViewCreated(View view, Bundle savedInstanceState) {
	        super.onViewCreated(view, savedInstanceState);
	        myView=view;
	        this.font1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/z.ttf");
	    
	        TextView tV = (TextView)view.findViewById(R.id.headlineRezeptliste);
			tV.setText(R.string.alle_rezepte);
	        tV.setTypeface(this.font1);	        
	        // This lookup may return null, so the font is applied only when the view is found.
	        TextView txV = (TextView) view.findViewById(R.id.txrow1);
	        Log.i(TAG, "TextView txV = " + txV);
			if(txV != null) {
				txV.setTypeface(this.font1);
			}	    
			
			DataBaseHelper myDbHelper = DataBaseHelper.getInstance(getActivity());
			try {
	 
				// createDataBase must succeed before openDataBase is called; an IOException aborts
				// with an Error instead of leaving the list empty.
				myDbHelper.createDataBase();
		 
			} catch (IOException ioe) {
		 
				throw new Error("Unable to create database");
		 
			}
			 
			try {
	 
				myDbHelper.openDataBase();
				
				c = myDbHelper.selectRezepte();
				// columns and to are parallel arrays: name maps to txrow1 and zeit maps to
				// cookie_list_image, and RezepteCursorViewBinder decides how each value is shown.
				String[] columns = {"name", "zeit"};
				int[] to = {
						R.id.txrow1, 
						R.id.cookie_list_image
						};
					
					RezepteCursorAdapter scheduleAdapter = 
						new RezepteCursorAdapter(getActivity(),
		                R.layout.plaetzchenrow, c, columns, to);
					scheduleAdapter.setViewBinder(new RezepteCursorViewBinder());
					ListView listView = (ListView) view.findViewById(R.id.list);
					listView.setAdapter(scheduleAdapter);
					listView.setOnItemClickListener(this);
			
	
			 
			}catch(SQLException sqle){
		 
				throw sqle;
		 
			}
	}


@Override
public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	
	// The shared cursor sits on the last bound row, so move it to the clicked one first
	c.moveToPosition(position);
	// Column 0 of the recipe query is passed to Rezepteseite as a string under the extra key
	// rezeptID.
	String rezeptid = c.getString(0);
    Intent myIntent = new Intent(v.getContext(), Rezepteseite.class);
    myIntent.putExtra("rezeptID", rezeptid);
    startActivityForResult(myIntent, 0);
}




}

/*
 * Shows the web info screen. It sets a fixed text on the header view and fills the list with ten
 * identical strings through the platform's single-line ArrayAdapter, with the activity itself as
 * the click listener.
 */
package de.milaro.plaetzchen;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

import de.milaro.christmascookiesfree.R;

import java.util.ArrayList;
import java.util.List;

public class Webinfo extends SherlockActivity implements AdapterView.OnItemClickListener {
	private static final String TAG = "Webinfo";
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webinfo);
        
		TextView tx = (TextView) findViewById(R.id.webinfotx);
		tx.setText("Peter");
		
		List<String> testListStr = new ArrayList<String>();
		
		// Ten entries are added, so the size check below passes and the adapter is always
		// attached.
		for (int i = 0; i < 10; i++) {
			testListStr.add("huhu");
		}
		
		
		if (testListStr.size() > 0)
		{
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, testListStr);
			ListView listView = (ListView) findViewById(R.id.listView1);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		
		// Clicks are only logged; position and id are not read.
		Log.i(TAG, "Click mich!");
		
	}	

}

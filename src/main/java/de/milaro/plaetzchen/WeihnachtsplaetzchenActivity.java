/*
 * Builds the app's main screen as an action bar in tab mode with five tabs, each tied to its own
 * fragment class. Every tab gets a MyTabListener built from this activity, a tag string and that
 * fragment class. The activity's own tab callbacks have empty bodies.
 */
package de.milaro.plaetzchen;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import de.milaro.christmascookiesfree.R;

public class WeihnachtsplaetzchenActivity extends SherlockFragmentActivity implements ActionBar.TabListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		ActionBar actionbar = getSupportActionBar();
		actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// The bar background is a solid colour taken from the dunkelbraun colour resource.
		actionbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.dunkelbraun)));

		ActionBar.Tab tab1 = actionbar.newTab().setText(R.string.start);
		ActionBar.Tab tab2 = actionbar.newTab().setText(R.string.tab_rezepte);
		ActionBar.Tab tab3 = actionbar.newTab().setText(R.string.tab_backbuch);
		ActionBar.Tab tab4 = actionbar.newTab().setText(R.string.tab_einkauf);
		ActionBar.Tab tab5 = actionbar.newTab().setText(R.string.tab_gewuerze);
		
		// Each listener gets a distinct tag, tab1 to tab5, together with the fragment class it is
		// bound to.
		tab1.setTabListener(new MyTabListener<HomeFragment>(this, "tab1", HomeFragment.class)); 
		tab2.setTabListener(new MyTabListener<RezeptlisteFragment>(this, "tab2", RezeptlisteFragment.class));
		tab3.setTabListener(new MyTabListener<BackbuchFragment>(this, "tab3", BackbuchFragment.class));
		tab4.setTabListener(new MyTabListener<EinkaufslisteFragment>(this, "tab4", EinkaufslisteFragment.class));
		tab5.setTabListener(new MyTabListener<GewuerzkundeFragment>(this, "tab5", GewuerzkundeFragment.class));
		
		
		tab1.setIcon(R.drawable.ic_home);
		tab2.setIcon(R.drawable.ic_rezepte);
		tab3.setIcon(R.drawable.ic_backbuch);
		tab4.setIcon(R.drawable.ic_einkaufen);
		tab5.setIcon(R.drawable.ic_gewurz);
		
		
		// Positions 0 to 4 fix the tab order. Only the first tab is added with setSelected true,
		// so the home tab is the one selected at start.
		actionbar.addTab(tab1, 0, true);
		actionbar.addTab(tab2, 1, false);
		actionbar.addTab(tab3, 2, false);
		actionbar.addTab(tab4, 3, false);
		actionbar.addTab(tab5, 4, false);
        
		// Hiding the home icon and the title leaves the bar to the tabs alone.
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}


@Override
public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	
}


@Override
public void onTabSelected(ActionBar.Tab tab,FragmentTransaction ft) {
	
}


@Override
public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	
}

}

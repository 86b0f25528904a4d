/*
 * Ties one action-bar tab to one fragment of the given class. The fragment is created lazily on
 * first selection, and from then on it is only attached and detached, so the same instance and its
 * state are reused.
 */
package de.milaro.plaetzchen;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;

public class MyTabListener<T extends Fragment> implements ActionBar.TabListener {
	private final Activity activity;
	private final String tag;
	private final Class<T> klasse;
	/**
	 * Stays null until the tab is first selected; set only once.
	 */
	private Fragment fragment;

	public MyTabListener(Activity activity, String tag, Class<T> klasse) {
		this.activity = activity;
		this.tag = tag;
		this.klasse = klasse;
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// On first selection the fragment is built by class name and added to the activity's
		// content area under the tag; later selections reattach it.
		if (fragment == null) {
			fragment = Fragment.instantiate(activity, klasse.getName());
			ft.add(android.R.id.content, fragment, tag);
		} else {
			ft.attach(fragment);
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Detaching keeps the fragment in the manager for reuse, rather than removing it.
		if (fragment != null) {
			ft.detach(fragment);
		}
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}

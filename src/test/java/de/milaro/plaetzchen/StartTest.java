/*
 * Robolectric tests for the start screen, the tab navigation, the spice pages and the web info
 * list. The static helpers here are shared with RezepteTest: starte builds an activity and runs
 * pending main-looper work, naechste takes the next started intent, text reads a TextView and
 * schriftgroesse checks its size. The xxhdpi qualifier fixes the screen density, so dimension
 * values in pixels are the same on every run.
 */
package de.milaro.plaetzchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;


import com.actionbarsherlock.app.ActionBar;

import de.milaro.christmascookiesfree.R;
import de.milaro.helperactivities.GewuerzeHelperActivity;
import de.milaro.plaetzchenfree.Startwerbescreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class StartTest {

	/**
	 * setup drives the activity through create, start and resume and makes it visible. idle then
	 * runs tasks posted to the main looper, such as fragment transactions, so views exist when the
	 * test reads them.
	 */
	static <T extends Activity> T starte(Class<T> klasse, Intent intent) {
		T activity = Robolectric.buildActivity(klasse, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Each call removes the intent it returns from the queue and returns null when none is left,
	 * so a test checks each started activity right after the click that caused it.
	 */
	static Intent naechste(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Both getDimension and getTextSize are in pixels, and the 0.1 tolerance absorbs float
	 * rounding; this confirms the pixel-unit setTextSize calls.
	 */
	static void schriftgroesse(Activity activity, int id, int dimen) {
		float erwartet = activity.getResources().getDimension(dimen);
		assertEquals(erwartet, ((TextView) activity.findViewById(id)).getTextSize(), 0.1f);
	}

	@Test
	public void startwerbescreenAusDemLauncher() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher entry in the manifest must point at the start screen.
		assertEquals(Startwerbescreen.class.getName(), launcher.getComponent().getClassName());
		Startwerbescreen start = starte(Startwerbescreen.class, launcher);

		WebView webView = (WebView) start.findViewById(R.id.webInfoViewStart);
		assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("http://www.cookie-app.example/_appinfo/"));
		// With Robolectric's default network state the device counts as online, so the offline
		// text stays hidden; the next test covers the opposite case.
		assertEquals(View.GONE, start.findViewById(R.id.notonlinetxstart2).getVisibility());
		schriftgroesse(start, R.id.weitereappstx, R.dimen.smalltx);
		schriftgroesse(start, R.id.notonlinetxstart2, R.dimen.normaltx);

		start.findViewById(R.id.buToBewertung).performClick();
		assertEquals("market://details?id=de.milaro.christmascookiesfree", naechste(start).getDataString());
		start.findViewById(R.id.buToVollversion).performClick();
		assertEquals("market://details?id=de.milaro.christmascookies", naechste(start).getDataString());
		start.findViewById(R.id.buToStart).performClick();
		assertEquals(WeihnachtsplaetzchenActivity.class.getName(), naechste(start).getComponent().getClassName());
	}

	@Test
	public void ohneNetzStehtDerNichtOnlineText() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the start screen treat the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		Startwerbescreen start = starte(Startwerbescreen.class, null);
		assertEquals(View.GONE, start.findViewById(R.id.webInfoViewStart).getVisibility());
		assertEquals(View.VISIBLE, start.findViewById(R.id.notonlinetxstart2).getVisibility());
	}

	@Test
	public void tabsWechselnDieFragmente() {
		WeihnachtsplaetzchenActivity main = starte(WeihnachtsplaetzchenActivity.class, null);
		ActionBar actionbar = main.getSupportActionBar();
		assertEquals(ActionBar.NAVIGATION_MODE_TABS, actionbar.getNavigationMode());
		assertEquals(5, actionbar.getTabCount());
		for (int i = 0; i < 5; i++) {
			assertNotNull(actionbar.getTabAt(i).getIcon());
		}
		// Tab fragments are tagged "tab1" and so on, and the first tab, HomeFragment, is shown on
		// start.
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab1") instanceof HomeFragment);
		assertEquals(main.getString(R.string.home_text), text(main, R.id.hometx));
		schriftgroesse(main, R.id.hometx, R.dimen.normaltx);

		actionbar.selectTab(actionbar.getTabAt(4));
		shadowOf(Looper.getMainLooper()).idle();
		// Switching tabs detaches the previous tab's fragment instead of removing it.
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab1").isDetached());
		assertEquals(main.getString(R.string.gewuerztext), text(main, R.id.gewurztext));
		schriftgroesse(main, R.id.gewurztext, R.dimen.normaltx);
		main.findViewById(R.id.weiter_gewuerze_bu).performClick();
		assertEquals(GewuerzkundeOverActivity.class.getName(), naechste(main).getComponent().getClassName());
	}

	@Test
	public void gewuerzkundeWeiterUndZurueck() {
		GewuerzeHelperActivity gewuerze = starte(GewuerzeHelperActivity.class, null);
		assertEquals(gewuerze.getString(R.string.gewuerztext), text(gewuerze, R.id.gewurztext));
		schriftgroesse(gewuerze, R.id.gewurztext, R.dimen.normaltx);
		gewuerze.findViewById(R.id.weiter_gewuerze_bu).performClick();
		// Starts the follow-up page with the intent captured from the button click.
		GewuerzkundeOverActivity mehr = starte(GewuerzkundeOverActivity.class, naechste(gewuerze));
		assertEquals(mehr.getString(R.string.gewuerztext_mehr), text(mehr, R.id.gewurztext));

		// The action bar must show the up affordance, and clicking home finishes the activity.
		assertTrue((gewuerze.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		shadowOf(gewuerze).clickMenuItem(android.R.id.home);
		assertTrue(gewuerze.isFinishing());
	}

	@Test
	public void webinfoZeigtZehnZeilen() {
		Webinfo webinfo = starte(Webinfo.class, null);
		assertEquals("Peter", text(webinfo, R.id.webinfotx));
		ListView liste = (ListView) webinfo.findViewById(R.id.listView1);
		// The list holds 10 rows, and clicking one writes a log entry under the "Webinfo" tag.
		assertEquals(10, liste.getAdapter().getCount());
		shadowOf(liste).performItemClick(1);
		assertEquals("Click mich!", ShadowLog.getLogsForTag("Webinfo").get(0).msg);
	}
}

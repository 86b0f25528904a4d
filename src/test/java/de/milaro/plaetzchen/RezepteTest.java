/*
 * Robolectric tests that drive recipes through the app's screens: the recipe list, the recipe page
 * whose menu fills the baking book and the shopping list, the baking-book tab, and the
 * shopping-list tab with ticking, mailing and clearing. The expected counts and texts come from
 * the bundled database. For example, recipe 3 is "Spitzbuben" and gives 7 shopping-list lines.
 * Activities are started and read through the static helpers in StartTest.
 */
package de.milaro.plaetzchen;

import static de.milaro.plaetzchen.StartTest.naechste;
import static de.milaro.plaetzchen.StartTest.schriftgroesse;
import static de.milaro.plaetzchen.StartTest.starte;
import static de.milaro.plaetzchen.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import de.milaro.christmascookiesfree.R;
import de.milaro.helper.DataBaseHelper;
import de.milaro.helperactivities.RezeptlisteHelperActitivy;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class RezepteTest {

	/**
	 * The static singleton would otherwise carry over between tests in one JVM together with its
	 * open handle; setting it to null makes the next getInstance build a new helper.
	 */
	@Before
	public void neueDatenbank() throws Exception {
		Field instance = DataBaseHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/**
	 * Clicks the given menu items in order, so rezept("3", 0, 1) clicks 0 and then 1; going by the
	 * assertions, item 0 adds the recipe to the baking book and item 1 adds it to the shopping
	 * list.
	 */
	private static Rezepteseite rezept(String rezeptID, int... menuepunkte) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Rezepteseite.class);
		Rezepteseite seite = starte(Rezepteseite.class, intent.putExtra("rezeptID", rezeptID));
		for (int menuepunkt : menuepunkte) {
			shadowOf(seite).clickMenuItem(menuepunkt);
		}
		return seite;
	}

	/**
	 * In these tests tab 1 is the recipe list, 2 the baking book and 3 the shopping list; idle
	 * runs the fragment change caused by the tab selection before views are looked up.
	 */
	private static WeihnachtsplaetzchenActivity tab(int nummer) {
		WeihnachtsplaetzchenActivity main = starte(WeihnachtsplaetzchenActivity.class, null);
		main.getSupportActionBar().selectTab(main.getSupportActionBar().getTabAt(nummer));
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/**
	 * Menu item 1 opens a confirmation dialog, and the negative button is the one that carries out
	 * the deletion, as the toasts and counts checked afterwards show.
	 */
	private static void loeschenBestaetigen(WeihnachtsplaetzchenActivity main) {
		shadowOf(main).clickMenuItem(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Uses the child view at the visible position, so it only works for rows that are on screen.
	 */
	private static void tippe(ListView liste, int zeile) {
		liste.performItemClick(liste.getChildAt(zeile), zeile, AdapterView.INVALID_ROW_ID);
	}

	/**
	 * Returns the drawable resource the row's ImageView was set from, so it can be compared with
	 * R.drawable constants.
	 */
	private static int bild(ListView liste, int zeile, int id) {
		ImageView bild = (ImageView) liste.getChildAt(zeile).findViewById(id);
		return shadowOf(bild.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void rezeptlisteOeffnetDasAngetippteRezept() {
		WeihnachtsplaetzchenActivity main = tab(1);
		RezeptlisteHelperActitivy helper = starte(RezeptlisteHelperActitivy.class, null);
		for (Activity liste : new Activity[] { main, helper }) {
			ListView listView = (ListView) liste.findViewById(R.id.list);
			assertEquals(5, listView.getCount());
			// requery returns true only while the adapter's cursor is still open.
			assertTrue(((CursorAdapter) listView.getAdapter()).getCursor().requery());
			schriftgroesse(liste, R.id.txrow1, R.dimen.normaltx);
			assertEquals(R.drawable.zeit_kurz, bild(listView, 0, R.id.cookie_list_image));
			assertEquals(R.drawable.zeit_lang, bild(listView, 1, R.id.cookie_list_image));
			tippe(listView, 1);
			Intent intent = naechste(liste);
			assertEquals(Rezepteseite.class.getName(), intent.getComponent().getClassName());
			// The tapped row's recipe _id travels as a string extra, so position 1 opens recipe
			// "2".
			assertEquals("2", intent.getStringExtra("rezeptID"));
		}
	}

	@Test
	public void rezepteseiteZeigtRezeptUndFuelltBackbuchUndListe() {
		Rezepteseite seite = rezept("3", 0, 1);
		assertEquals("Spitzbuben", text(seite, R.id.rezeptheadline));
		assertEquals("45 Minuten", text(seite, R.id.rezeptzeit));
		assertTrue(text(seite, R.id.rezeptzutaten).contains("150 g Johannisbeergelee"));
		// The toast checked is the one from the last click, menu item 1.
		assertEquals(seite.getString(R.string.aufliste), ShadowToast.getTextOfLatestToast());

		assertEquals(1, ((ListView) tab(2).findViewById(R.id.listbackbuch)).getCount());
		// 7 rows are recipe 3's ingredient text split at newlines by
		// insertIngredientsIntoShoppinglist.
		assertEquals(7, ((ListView) tab(3).findViewById(R.id.listeinkaufen)).getCount());
		shadowOf(seite).clickMenuItem(android.R.id.home);
		assertTrue(seite.isFinishing());
	}

	@Test
	public void backbuchListetOeffnetUndLeert() {
		WeihnachtsplaetzchenActivity main = tab(2);
		assertEquals(main.getString(R.string.keinbackbucheintrag), text(main, R.id.nobakingbook));
		schriftgroesse(main, R.id.nobakingbook, R.dimen.normaltx);

		// With two recipes added, the list shows 2 rows and the empty-book text goes GONE.
		rezept("2", 0);
		rezept("4", 0);
		main = tab(2);
		ListView liste = (ListView) main.findViewById(R.id.listbackbuch);
		assertEquals(2, liste.getCount());
		assertEquals(View.GONE, main.findViewById(R.id.nobakingbook).getVisibility());
		tippe(liste, 1);
		assertEquals("4", naechste(main).getStringExtra("rezeptID"));

		loeschenBestaetigen(main);
		assertEquals(main.getString(R.string.bakingbook_delete), ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) main.findViewById(R.id.listbackbuch)).getCount());
		assertEquals(View.VISIBLE, main.findViewById(R.id.nobakingbook).getVisibility());
	}

	@Test
	public void einkaufslisteHaktAbVerschicktUndLeert() {
		rezept("1", 1);
		rezept("4", 1);
		WeihnachtsplaetzchenActivity main = tab(3);
		ListView liste = (ListView) main.findViewById(R.id.listeinkaufen);
		// Recipes 1 and 4 give 12 lines together. Rows are sorted by recipe name, so
		// Kokosmakronen's first ingredient is row 0, and text finds that first row's views.
		assertEquals(12, liste.getCount());
		assertEquals("Kokosmakronen", text(main, R.id.ek_headline));
		assertEquals("3 Eiweiß", text(main, R.id.einkaufen_tx));
		schriftgroesse(main, R.id.einkaufen_tx, R.dimen.normaltx);

		assertEquals(R.drawable.eknichtgekauft, bild(liste, 1, R.id.ek_image));
		tippe(liste, 1);
		assertEquals(R.drawable.ekgekauft, bild(liste, 1, R.id.ek_image));
		// Reopening the tab rebuilds the list from the database, which shows the ticked state was
		// stored and not only drawn.
		main = tab(3);
		liste = (ListView) main.findViewById(R.id.listeinkaufen);
		assertEquals(R.drawable.eknichtgekauft, bild(liste, 0, R.id.ek_image));
		assertEquals(R.drawable.ekgekauft, bild(liste, 1, R.id.ek_image));
		// A second tap flips gekauft from 1 back to 0.
		tippe(liste, 1);
		assertEquals(R.drawable.eknichtgekauft, bild(liste, 1, R.id.ek_image));

		shadowOf(main).clickMenuItem(0);
		// The next started intent wraps the ACTION_SEND mail in EXTRA_INTENT. The mail text lists
		// each recipe name, then a blank line, then its ingredients one per line.
		Intent mail = naechste(main).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		String html = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		assertTrue(html, html.startsWith("Kokosmakronen\n\n3 Eiweiß\n150 g Zucker\n"));
		assertTrue(html, html.contains("Vanillekipferl\n\n250 g Mehl\n"));

		loeschenBestaetigen(main);
		assertEquals(main.getString(R.string.eklist_geloescht), ShadowToast.getTextOfLatestToast());
		// Clearing deletes every row, so the list is empty.
		assertEquals(0, ((ListView) main.findViewById(R.id.listeinkaufen)).getCount());
	}
}

/*
 * Copies a prebuilt SQLite database from the app assets into the app's database directory on first
 * use, then runs the recipe and shopping-list queries against it. One process-wide instance holds
 * the application context and the open database handle. createDataBase must run before
 * openDataBase, and every query method needs openDataBase to have succeeded, because they all use
 * the handle directly. Recipes are marked for the baking book through a backbuch flag of 1 or 0,
 * and shopping-list rows carry a gekauft flag that flips between 0 and 1.
 */
package de.milaro.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelper {
	private static final String TAG = "DataBaseHelper";
	private static final String DB_NAME = "plaetzchen.db";
	/**
	 * Created lazily in getInstance; RezepteTest clears it by reflection so that each test builds
	 * a new helper.
	 */
	private static DataBaseHelper instance;
	private final Context myContext;
	private SQLiteDatabase myDataBase;

	private DataBaseHelper(Context context) {
		myContext = context;
	}

	/**
	 * synchronized so two threads cannot both see null and build two helpers; the application
	 * context is kept so the long-lived singleton does not hold the caller's context, which may be
	 * an activity.
	 */
	public static synchronized DataBaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DataBaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Returns early when the file exists, so an existing database, with its baking-book and
	 * shopping-list changes, is never overwritten. The copy is written to a .tmp file and renamed
	 * only at the end, so a copy cut off midway leaves nothing under the real name and the next
	 * call copies again.
	 */
	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		// The database directory may not exist yet on a fresh install.
		dbFile.getParentFile().mkdirs();
		File tmpFile = new File(dbFile.getPath() + ".tmp");
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		OutputStream myOutput = new FileOutputStream(tmpFile);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.close();
		myInput.close();
		tmpFile.renameTo(dbFile);
	}

	/**
	 * Read-write because the update, insert and delete methods change the file; without the create
	 * flag, opening fails with an SQLException if createDataBase has not produced the file.
	 */
	public void openDataBase() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(),
				null, SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Nulls the handle so a second close does nothing.
	 */
	public synchronized void close() {
		if (myDataBase != null) {
			myDataBase.close();
			myDataBase = null;
		}
	}

	public Cursor selectRezepte() {
		return myDataBase.rawQuery("SELECT _id, zeit, name FROM rezepte", null);
	}

	/**
	 * Column order name(0), zeit(1), zutaten(2), zubereitung(3) is relied on by
	 * insertIngredientsIntoShoppinglist.
	 */
	public Cursor selectRezept(String rezeptID) {
		return myDataBase.rawQuery("SELECT name, zeit, zutaten, zubereitung FROM rezepte WHERE _id = ?",
				new String[] { rezeptID });
	}

	public Cursor selectRezepteFromBackbuch() {
		return myDataBase.rawQuery("SELECT _id, zeit, name FROM rezepte WHERE backbuch = 1", null);
	}

	/**
	 * Setting the flag again on a recipe already in the book leaves it at 1, so nothing is
	 * duplicated; an unknown id updates no rows and raises no error.
	 */
	public void insertRezeptIntoBakingbook(String rezeptID) {
		myDataBase.execSQL("UPDATE rezepte SET backbuch = 1 WHERE _id = ?", new Object[] { rezeptID });
	}

	/**
	 * Clears the flag on every recipe instead of deleting rows, so the recipes remain; logs and
	 * returns false on an SQL error.
	 */
	public boolean deleteAllFromBakingbook() {
		return execute("UPDATE rezepte SET backbuch = 0");
	}

	/**
	 * Sorting by recipe name and then _id keeps each recipe's lines together and in insertion
	 * order, which lets showIngredientsFromShoppinglistAsHTMLString write each heading once.
	 * Column order zutaten(0), _id(1), rezeptname(2), gekauft(3) matches the indexes in
	 * EinkaufslisteCursorViewBinder.
	 */
	public Cursor selectIngredientsFromShoppinglist() {
		return myDataBase.rawQuery("SELECT zutaten, _id, rezeptname, gekauft FROM einkaufsliste"
				+ " ORDER BY rezeptname, _id", null);
	}

	/**
	 * Inserts one shopping-list row per line of the recipe's zutaten text, each labelled with the
	 * recipe name. For example, "3 Eiweiß\n150 g Zucker" gives two rows. Adding the same recipe
	 * twice inserts its lines twice, and an unknown id inserts nothing.
	 */
	public void insertIngredientsIntoShoppinglist(String rezeptID) {
		Cursor c = selectRezept(rezeptID);
		if (c.moveToFirst()) {
			for (String zutat : c.getString(2).split("\n")) {
				myDataBase.execSQL("INSERT INTO einkaufsliste (zutaten, rezeptname) VALUES (?, ?)",
						new Object[] { zutat, c.getString(0) });
			}
		}
		c.close();
	}

	public boolean deleteShoppinglist() {
		return execute("DELETE FROM einkaufsliste");
	}

	/**
	 * With umschalten true, 1 - gekauft turns 0 into 1 and 1 into 0. The value is read back in
	 * both cases, and false is returned when no row has that id.
	 */
	public boolean oneIngredientToOrFromList(String id, boolean umschalten) {
		if (umschalten) {
			myDataBase.execSQL("UPDATE einkaufsliste SET gekauft = 1 - gekauft WHERE _id = ?",
					new Object[] { id });
		}
		Cursor c = myDataBase.rawQuery("SELECT gekauft FROM einkaufsliste WHERE _id = ?",
				new String[] { id });
		boolean gekauft = c.moveToFirst() && c.getInt(0) == 1;
		c.close();
		return gekauft;
	}

	/**
	 * Writes an h3 heading whenever the recipe name differs from the previous row; starting from
	 * null gives the first row a heading. Rows (A,x),(A,y),(B,z) give
	 * "<h3>A</h3>x<br>y<br><h3>B</h3>z<br>", and an empty list gives "".
	 */
	public String showIngredientsFromShoppinglistAsHTMLString() {
		StringBuilder html = new StringBuilder();
		String rezeptname = null;
		Cursor c = selectIngredientsFromShoppinglist();
		while (c.moveToNext()) {
			if (!c.getString(2).equals(rezeptname)) {
				rezeptname = c.getString(2);
				html.append("<h3>").append(rezeptname).append("</h3>");
			}
			html.append(c.getString(0)).append("<br>");
		}
		c.close();
		return html.toString();
	}

	/**
	 * Takes statements without parameters only; an SQLException is logged together with the
	 * statement and turned into false instead of being thrown.
	 */
	private boolean execute(String sql) {
		try {
			myDataBase.execSQL(sql);
			return true;
		} catch (SQLException sqle) {
			Log.e(TAG, "Fehler bei " + sql, sqle);
			return false;
		}
	}
}

/*
 * Builds letters.db the first time it is opened, by running each statement of the bundled
 * letters.sql in order, and then answers queries that match one column against one value. The
 * database is at version 1, so the script runs only while the database does not yet exist.
 */
package com.garberia.ZGF_Letters.dao;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The letters database, made on first use from the bundled assets/letters.sql.
 */
public class DBHelper extends SQLiteOpenHelper {
	private final Context context;

	public DBHelper(Context context) {
		super(context, "letters.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try (InputStream in = context.getAssets().open("letters.sql")) {
			// Statements are split wherever a semicolon is followed by whitespace that ends in a
			// newline, so each statement in the script must end with a semicolon and a line break.
			Scanner statements = new Scanner(in, "UTF-8").useDelimiter(";\\s*\n");
			while (statements.hasNext()) {
				db.execSQL(statements.next());
			}
		} catch (IOException e) {
			// The exception leaves onCreate unfinished, so SQLiteOpenHelper rolls back its
			// transaction and tries to create the database again on the next open.
			throw new IllegalStateException("letters.sql is missing from the assets", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The rows of table whose column equals value. */
	public Cursor find(String table, String[] columns, String column, String value) {
		// The value is bound as a text argument, while the table and column names go into the SQL
		// as given. The first call creates the database, and the caller must close the returned
		// cursor.
		return getReadableDatabase().query(table, columns, column + " = ?", new String[] { value }, null, null, null);
	}
}

package com.valnevex.lib.baseworld.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * Creates the database from the statements a subclass puts in mCreateSql, then fills it with the
 * statements in mTransationSql.
 */
public abstract class BaseSQLiteHelper extends SQLiteOpenHelper {

	/**
	 * One or more statements, each ending in ";".
	 */
	protected String mCreateSql;

	protected List<String> mTransationSql;

	public BaseSQLiteHelper(Context context, String name, CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	public abstract void InitCreateSql();

	public abstract void InitTransationSql();

	public void InitUpgradeSql() {
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		InitCreateSql();
		// execSQL runs only the first statement of a string, so each one is run on its own.
		for (String sql : mCreateSql.split(";")) {
			if (sql.trim().length() > 0) {
				db.execSQL(sql);
			}
		}
		InitTransationSql();
		initStandardAction(db, mTransationSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		InitUpgradeSql();
	}

	/**
	 * Runs the statements in one transaction: all of them take effect, or none.
	 */
	public static void initStandardAction(SQLiteDatabase db, List<String> sqlList) {
		db.beginTransaction();
		try {
			for (String sql : sqlList) {
				db.execSQL(sql);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}

/*
 * Serves a prebuilt SQLite file that ships in the app's assets. createDataBase tries to open the
 * file in the app's data folder and copies the asset there byte for byte only if that open fails.
 * onCreate and onUpgrade are empty, so the schema comes entirely from the asset. Every query and
 * update first calls openDataBase. That call closes the previous checkDB handle and opens a fresh
 * read-write one on the love_messages or addyourquotes table.
 */
package com.lanvevex.lovemessages;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LoveMSGDatabase extends SQLiteOpenHelper {
	/**
	 * Static, so each new instance overwrites it with its own context's data folder.
	 */
	private static String DB_PATH;
	private static String DB_NAME = "lovemessages_db.sqlite";
	SQLiteDatabase checkDB;
	private final Context myContext;
	public boolean dbExist;
	private static final int db_version = 1;
	public LoveMSGDatabase(Context context) {
		super(context, DB_NAME, null, db_version);
		this.myContext = context;
		// The app's data folder, /data/data/com.lanvevex.lovemessages on a device.
		DB_PATH = context.getApplicationInfo().dataDir;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		
	}
	
	@Override
	public synchronized void close() {
	    if(checkDB != null)
	        checkDB.close();
	    super.close();
	}
	public void createDataBase() throws IOException {
		
		// On success, checkDataBase leaves its connection open in checkDB.
		dbExist = checkDataBase();

		if (!dbExist) {
			this.copyDataBase();
		}
	}
	/**
	 * Any SQLiteException, such as a missing file, is swallowed. The method then returns false and
	 * the asset is copied.
	 */
	public Boolean checkDataBase() {
		checkDB = null;
		
		try {
			String myPath = DB_PATH + "/" + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException e) {
		}

		return checkDB != null ? true : false;
	}

	/**
	 * Reads stop when read() returns 0 or -1. A 2500-byte asset is written as 1024, 1024 and then
	 * 452 bytes.
	 */
	private void copyDataBase() throws IOException {
		OutputStream myOutput = new FileOutputStream(DB_PATH + "/" + DB_NAME);
		byte[] buffer = new byte[1024];
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
			
		}
		myInput.close();
		myOutput.flush();
		myOutput.close();
	}
	/**
	 * Closing first keeps this helper holding at most one handle of its own.
	 */
	public void openDataBase() throws SQLException {
		if(checkDB != null)
			checkDB.close();
		String myPath = DB_PATH + "/" + DB_NAME;
		checkDB = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}
	/**
	 * Needs an earlier open, because checkDB is not null-checked here.
	 */
	public void CloseDataBase() {
		checkDB.close();

	}
	public Cursor retreive_wishes()
	{
		this.openDataBase();
		return checkDB.rawQuery("select * from love_messages",null);
	}
	public Cursor retreive_fav_wishes()
	{
		this.openDataBase();
		return checkDB.rawQuery("select * from love_messages where favourite=1",null);
	}

	public long updateFavourite(int fav_id, boolean b) {
		this.openDataBase();
		ContentValues initialvalues= new ContentValues();
		// SQLite stores the boolean as 1 or 0, which the favourite=1 queries match.
		initialvalues.put("favourite",b);
		// Returns the number of rows changed. A fav_id of 5 builds the clause "rowid=5".
		return checkDB.update("love_messages",initialvalues,"rowid="+fav_id,null);
	}

	public void addYurQuotes(String string) {
		this.openDataBase();
		ContentValues initialvalues= new ContentValues();
		initialvalues.put("quotes",string);
		initialvalues.put("favourite",false);
		checkDB.insert("addyourquotes", null, initialvalues);
		
		
	}

	public Cursor retreive_yurquotes() {
		this.openDataBase();
		return checkDB.rawQuery("select * from addyourquotes",null);
	}

	public void delete_yurquotes(int infoId) {
		this.openDataBase();
		// The id is concatenated into the SQL. close() then releases checkDB and the helper's own
		// connection.
		checkDB.execSQL("delete from addyourquotes where ID='"+infoId+"'");
		this.close();
		
	}

	/**
	 * Works like updateFavourite but acts on the user-added quotes table.
	 */
	public long updateYourFavourite(int fav_id, boolean b) {
		this.openDataBase();
		ContentValues initialvalues= new ContentValues();
		initialvalues.put("favourite",b);
		return checkDB.update("addyourquotes",initialvalues,"rowid="+fav_id,null);
		
	}
	

	public Cursor retreive_yurfav_wishes() {
		this.openDataBase();
		return checkDB.rawQuery("select * from addyourquotes where favourite=1",null);
	}
}

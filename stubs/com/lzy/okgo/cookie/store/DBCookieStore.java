package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * A small stand-in for OkGo's DBCookieStore, written from its callers: keeps the cookies of each
 * host in a SQLite table, one row per host and cookie name; expired cookies are dropped on load.
 */
public class DBCookieStore extends SQLiteOpenHelper {

    public DBCookieStore(Context context) {
        super(context, "okgo_cookie.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cookie (host TEXT, name TEXT, expires INTEGER, cookie TEXT,"
                + " PRIMARY KEY (host, name))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        SQLiteDatabase db = getWritableDatabase();
        for (Cookie cookie : cookies) {
            db.execSQL("INSERT OR REPLACE INTO cookie (host, name, expires, cookie) VALUES (?, ?, ?, ?)",
                    new Object[]{url.host(), cookie.name(), cookie.expiresAt(), cookie.toString()});
        }
    }

    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        SQLiteDatabase db = getWritableDatabase();
        String host = url.host();
        db.delete("cookie", "host = ? AND expires < ?",
                new String[]{host, String.valueOf(System.currentTimeMillis())});
        List<Cookie> cookies = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT cookie FROM cookie WHERE host = ?", new String[]{host});
        try {
            while (cursor.moveToNext()) {
                Cookie cookie = Cookie.parse(url, cursor.getString(0));
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
        } finally {
            cursor.close();
        }
        return cookies;
    }
}

/*
 * Declares the favorite database with its two DAOs and hands out one shared instance per process.
 */
package com.cydalin.favorite;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Saved places and routes. Room.databaseBuilder finds the implementation, FavoriteDatabase_Impl,
 * by name.
 */
@Database(entities = {CoordinateBean.class, RouteBean.class}, version = 1, exportSchema = false)
public abstract class FavoriteDatabase extends RoomDatabase {
    private static final String DB_NAME = "db_favorite";
    // Volatile, with the double-checked lock below, so only one Room instance is built even when
    // threads race on first use.
    private static volatile FavoriteDatabase instance;

    public abstract CoordinateDao getCoordinateDao();

    public abstract RouteDao getRouteDao();

    public static FavoriteDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (FavoriteDatabase.class) {
                if (instance == null) {
                    // Built from the application context so the database does not hold an
                    // activity; with Room's defaults, queries on the main thread throw.
                    instance = Room.databaseBuilder(context.getApplicationContext(), FavoriteDatabase.class, DB_NAME)
                            .build();
                }
            }
        }
        return instance;
    }
}

/*
 * Room database holding the notes table, built lazily once as the file notes_db.
 */
package com.lorrovik.roomnote.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lorrovik.roomnote.database.entities.Note;

@Database(entities = Note.class, version = 1, exportSchema = false)
public abstract class NoteDatabase extends RoomDatabase {
    private static NoteDatabase noteDatabase;

    /**
     * Being synchronized stops two first callers from building two instances, and using the
     * application context keeps the database from holding on to the caller's activity.
     */
    public static synchronized NoteDatabase getDatabase(Context context) {
        if (noteDatabase == null) {
            noteDatabase = Room.databaseBuilder(context.getApplicationContext(), NoteDatabase.class,
                    "notes_db").build();
        }
        return noteDatabase;
    }

    public abstract NoteDao noteDao();
}

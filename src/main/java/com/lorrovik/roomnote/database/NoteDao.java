/*
 * Room DAO over the notes table, reading newest first by id.
 */
package com.lorrovik.roomnote.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lorrovik.roomnote.database.entities.Note;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface NoteDao {
    @Query("SELECT * FROM notes ORDER BY id DESC")
    Single<List<Note>> getAllNotes();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertNote(Note note);
}

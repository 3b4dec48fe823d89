/*
 * Reactive contract for reading all notes and saving one, implemented over Room by
 * LocalNoteDataSource.
 */
package com.lorrovik.roomnote.database;

import com.lorrovik.roomnote.database.entities.Note;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface NoteDataSource {
    Single<List<Note>> getAllNotes();

    Completable insertNote(Note note);
}

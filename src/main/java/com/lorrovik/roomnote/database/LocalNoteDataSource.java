/*
 * Serves notes from the Room DAO behind NoteDataSource, passing reads through and wrapping the
 * blocking insert in a Completable.
 */
package com.lorrovik.roomnote.database;

import com.lorrovik.roomnote.database.entities.Note;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class LocalNoteDataSource implements NoteDataSource {
    private final NoteDao noteDao;

    public LocalNoteDataSource(NoteDao noteDao) {
        this.noteDao = noteDao;
    }

    @Override
    public Single<List<Note>> getAllNotes() {
        return noteDao.getAllNotes();
    }

    @Override
    public Completable insertNote(Note note) {
        // fromAction defers the DAO call until subscription, so it runs on the subscriber's
        // scheduler and a thrown error reaches onError.
        return Completable.fromAction(() -> noteDao.insertNote(note));
    }
}

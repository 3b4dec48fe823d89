package com.lorrovik.roomnote.database.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/** A saved note; colour 0 means the note has none. */
@Entity(tableName = "notes")
public class Note implements Serializable {
    /**
     * A new note keeps id 0, so Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String title;
    public String noteText;
    public int color;
}

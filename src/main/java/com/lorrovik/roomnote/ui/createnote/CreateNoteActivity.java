/*
 * Edits one note and saves it to Room. When the intent sets "isViewOrUpdate", onCreate fills the
 * title, text and colour from the serialized Note in the "note" extra. Otherwise it keeps a fresh
 * Note and the first swatch colour. initMiscellaneous wires the six colour swatches and ticks the
 * one matching the current colour, and selectNoteColor keeps selectedNoteColor and the ticks in
 * step. saveNote copies the inputs into the note, writes it on an I/O thread and finishes once the
 * write completes, so a loaded note keeps its id and replaces its own row.
 */
package com.lorrovik.roomnote.ui.createnote;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrovik.roomnote.R;
import com.lorrovik.roomnote.database.LocalNoteDataSource;
import com.lorrovik.roomnote.database.NoteDatabase;
import com.lorrovik.roomnote.database.entities.Note;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CreateNoteActivity extends AppCompatActivity {
    /**
     * These are resource ids, not colours; index i belongs to swatch image_color_(i+1), and
     * getColor turns an entry into the ARGB value that is compared and saved.
     */
    private static final int[] NOTE_COLORS = {R.color.note_color_1, R.color.note_color_2,
            R.color.note_color_3, R.color.note_color_4, R.color.note_color_5, R.color.note_color_6};

    private EditText inputNoteTitle;
    private EditText inputNoteText;
    /**
     * A fresh Note has id 0, so saving it adds a new row.
     */
    private Note note = new Note();
    private int selectedNoteColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_note);
        inputNoteTitle = findViewById(R.id.input_note_title);
        inputNoteText = findViewById(R.id.input_note);
        findViewById(R.id.image_save).setOnClickListener(v -> saveNote());

        selectedNoteColor = getColor(R.color.note_color_1);
        if (getIntent().getBooleanExtra("isViewOrUpdate", false)) {
            note = (Note) getIntent().getSerializableExtra("note");
            inputNoteTitle.setText(note.title);
            inputNoteText.setText(note.noteText);
            // A colour matching none of the six, such as 0 for a note without one, leaves every
            // swatch unticked and is saved back unchanged unless a swatch is clicked.
            selectedNoteColor = note.color;
        }
        initMiscellaneous();
    }

    private void initMiscellaneous() {
        ImageView check1 = findViewById(R.id.image_color_1);
        ImageView check2 = findViewById(R.id.image_color_2);
        ImageView check3 = findViewById(R.id.image_color_3);
        ImageView check4 = findViewById(R.id.image_color_4);
        ImageView check5 = findViewById(R.id.image_color_5);
        ImageView check6 = findViewById(R.id.image_color_6);
        check1.setOnClickListener(new MiscellaneousClickListener7(this, check1, check2, check3, check4, check5, check6));
        check2.setOnClickListener(new MiscellaneousClickListener8(this, check1, check2, check3, check4, check5, check6));
        check3.setOnClickListener(new MiscellaneousClickListener9(this, check1, check2, check3, check4, check5, check6));
        check4.setOnClickListener(new MiscellaneousClickListener10(this, check1, check2, check3, check4, check5, check6));
        check5.setOnClickListener(new MiscellaneousClickListener11(this, check1, check2, check3, check4, check5, check6));
        check6.setOnClickListener(new MiscellaneousClickListener12(this, check1, check2, check3, check4, check5, check6));
        // Example: a note coloured with note_color_5 matches at i = 4, so check5 gets the tick;
        // the views must be passed in NOTE_COLORS order for that index to line up.
        for (int i = 0; i < NOTE_COLORS.length; i++) {
            if (getColor(NOTE_COLORS[i]) == selectedNoteColor) {
                selectNoteColor(i, check1, check2, check3, check4, check5, check6);
            }
        }
    }

    /**
     * Index runs 0 to 5; resource 0 clears the other views, so at most one swatch has a drawable.
     * Example: index 2 ticks the third view and clears the other five.
     */
    private void selectNoteColor(int index, ImageView... checks) {
        selectedNoteColor = getColor(NOTE_COLORS[index]);
        for (int i = 0; i < checks.length; i++) {
            checks[i].setImageResource(i == index ? R.drawable.ic_done : 0);
        }
    }

    /**
     * The six handlers differ only in the index they pass, 0 to 5; the View argument is not read.
     */
    void onNoteColor1Click(ImageView imageView1, ImageView imageView2,
            ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6,
            View view) {
        selectNoteColor(0, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6);
    }

    void onNoteColor2Click(ImageView imageView1, ImageView imageView2,
            ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6,
            View view) {
        selectNoteColor(1, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6);
    }

    void onNoteColor3Click(ImageView imageView1, ImageView imageView2,
            ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6,
            View view) {
        selectNoteColor(2, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6);
    }

    void onNoteColor4Click(ImageView imageView1, ImageView imageView2,
            ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6,
            View view) {
        selectNoteColor(3, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6);
    }

    void onNoteColor5Click(ImageView imageView1, ImageView imageView2,
            ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6,
            View view) {
        selectNoteColor(4, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6);
    }

    void onNoteColor6Click(ImageView imageView1, ImageView imageView2,
            ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6,
            View view) {
        selectNoteColor(5, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6);
    }

    private void saveNote() {
        note.title = inputNoteTitle.getText().toString();
        note.noteText = inputNoteText.getText().toString();
        note.color = selectedNoteColor;
        // Room refuses database work on the main thread, hence subscribeOn(io);
        // observeOn(mainThread) makes finish run on the UI thread after the insert completes.
        new LocalNoteDataSource(NoteDatabase.getDatabase(this).noteDao()).insertNote(note)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finish);
    }
}

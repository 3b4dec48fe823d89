/*
 * Shows the stored notes in a two-column staggered grid and filters them from a search box. Each
 * onStart asks the view model for its notes LiveData and observes it. Every emission rebuilds the
 * adapter and reapplies the current search text. The add button opens CreateNoteActivity empty,
 * while tapping a note opens it with that note attached.
 */
package com.lorrovik.roomnote.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorrovik.roomnote.R;
import com.lorrovik.roomnote.adapters.NoteAdapter;
import com.lorrovik.roomnote.database.LocalNoteDataSource;
import com.lorrovik.roomnote.database.NoteDataSource;
import com.lorrovik.roomnote.database.NoteDatabase;
import com.lorrovik.roomnote.database.entities.Note;
import com.lorrovik.roomnote.databinding.ActivityMainBinding;
import com.lorrovik.roomnote.ui.createnote.CreateNoteActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Set only inside the LiveData observer, together with adapter, so a non-null value also means
     * the adapter exists.
     */
    List<Note> noteList;
    private ActivityMainBinding binding;
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 1;
    private static final int REQUEST_CODE_SELECT_IMAGE = 2;
    MainActivityViewModel viewModel;
    NoteDataSource noteDataSource;
    private NoteAdapter adapter;


    @Override
    protected void onDestroy() {
        mDisposable.clear();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        mDisposable.clear();
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        viewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);

        ImageView imageAddNoteMain = findViewById(R.id.image_add_note_main);
        // No extras are put on this intent, unlike the item-click intent below, so the create
        // screen opens without a note.
        imageAddNoteMain.setOnClickListener(v -> startActivity(new Intent(getApplicationContext()
                , CreateNoteActivity.class)));

        binding.noteRecyclerview.setLayoutManager(
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        noteDataSource = new LocalNoteDataSource(NoteDatabase.getDatabase(this).noteDao());

        binding.inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the adapter only exists once the notes have been loaded
                if (adapter != null) {
                    adapter.cancelTimer();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checking noteList rather than adapter still works, because the observer assigns
                // both in the same callback.
                if (noteList != null) {
                    adapter.searchNote(s.toString());
                }
            }
        });
    }

    @Override
    protected void onStart(){
        super.onStart();
        getNotes();
    }

    private void getNotes(){
        LiveData<List<Note>> notes = viewModel.getNotes();
        // onStart runs every time the screen becomes visible and the view model hands back the
        // same LiveData each time. Without this removal a new lambda observer would pile up on
        // each return, and one emission would build several adapters.
        notes.removeObservers(this);
        notes.observe(this, allNotes -> {
            noteList = allNotes;
            // A fresh adapter is made per emission instead of updating the old one, so any filter
            // state it held is lost and must be reapplied below.
            adapter = new NoteAdapter(getApplicationContext(), allNotes);
            binding.noteRecyclerview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Text typed before the reload, say "milk", would otherwise be ignored and the full
            // list shown until the next keystroke.
            if (binding.inputSearch.length() > 0) {
                adapter.searchNote(binding.inputSearch.getText().toString());
            }

            adapter.setOnItemClickListener(note -> {
                Intent intent = new Intent(getApplicationContext(), CreateNoteActivity.class);
                // The flag and the tapped note travel under the keys "isViewOrUpdate" and "note";
                // renaming either here breaks the hand-off to the create screen.
                intent.putExtra("isViewOrUpdate", true);
                intent.putExtra("note", note);
                startActivity(intent);
            });
        });

    }

}

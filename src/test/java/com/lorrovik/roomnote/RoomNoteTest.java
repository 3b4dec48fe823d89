/*
 * Robolectric tests that drive MainActivity and CreateNoteActivity against the real Room database.
 * Each test inserts notes through dataSource, steps the main activity through its lifecycle, and
 * clicks views. It then polls with waitFor, because queries, saves and the search filter finish on
 * other threads and post back to the main looper. Editors are built from the intent the main
 * activity started. After each test the database singleton is closed and cleared, so the next test
 * gets a new one.
 */
package com.lorrovik.roomnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorrovik.roomnote.database.LocalNoteDataSource;
import com.lorrovik.roomnote.database.NoteDataSource;
import com.lorrovik.roomnote.database.NoteDatabase;
import com.lorrovik.roomnote.database.entities.Note;
import com.lorrovik.roomnote.ui.createnote.CreateNoteActivity;
import com.lorrovik.roomnote.ui.main.MainActivity;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RoomNoteTest {
    /**
     * JUnit makes a new instance for each test, so this runs after the previous closeDatabase and
     * gets a freshly built database.
     */
    private final NoteDataSource dataSource = new LocalNoteDataSource(
            NoteDatabase.getDatabase(RuntimeEnvironment.getApplication()).noteDao());
    private final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);

    @After
    public void closeDatabase() throws Exception {
        // The field is private and static, so reflection reaches it; nulling it makes the next
        // getDatabase build again instead of returning the closed instance.
        Field field = NoteDatabase.class.getDeclaredField("noteDatabase");
        field.setAccessible(true);
        ((NoteDatabase) field.get(null)).close();
        field.set(null, null);
    }

    @Test
    public void listsNotesNewestFirstInTwoColumns() {
        insert("Alpha", "first");
        // Beta gets the higher id, so ORDER BY id DESC puts it in row 0.
        insert("Beta", "second");
        main.setup();
        RecyclerView grid = showRows(2);
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Beta", text(0, R.id.text_title));
        assertEquals("second", text(0, R.id.text_note));
    }

    @Test
    public void searchFiltersTitleOrTextIgnoringCaseAndEmptyShowsAll() {
        insert("Alpha", "first");
        insert("Beta", "second note");
        EditText search = main.create().get().findViewById(R.id.input_search);
        // This text is set after create but before start, and the test still expects both notes in
        // the first list.
        search.setText("typed before the notes load");
        main.start().postCreate(null).resume().visible();
        showRows(2);
        search.setText("SECOND");
        // This is polled because the adapter filters only after its 500 ms timer; "SECOND"
        // lowercases to "second", found only in Beta's text.
        waitFor(() -> grid().getChildCount() == 1 && text(0, R.id.text_title).equals("Beta"));
        search.setText("ALP");
        waitFor(() -> grid().getChildCount() == 1 && text(0, R.id.text_title).equals("Alpha"));
        // The note is edited while filtered; saveAndReturn waits for one row, so the filter must
        // still hold afterwards.
        saveAndReturn(openEditor(grid().getChildAt(0)));
        assertEquals("Alpha", text(0, R.id.text_title));
        // An empty keyword is contained in every title, so both notes return.
        search.setText("");
        showRows(2);
    }

    @Test
    public void addImageOpensEmptyEditorWhoseNoteShowsOnReturn() {
        CreateNoteActivity editor = openEditor(main.setup().get().findViewById(R.id.image_add_note_main));
        assertNull(editor.getIntent().getExtras());
        ((EditText) editor.findViewById(R.id.input_note_title)).setText("Shopping");
        saveAndReturn(editor);
        assertEquals("Shopping", text(0, R.id.text_title));
    }

    @Test
    public void tappedCardOpensItsNoteAndSavingUpdatesTheSameRow() {
        insert("Alpha", "first");
        main.setup();
        CreateNoteActivity editor = openEditor(showRows(1).getChildAt(0));
        assertTrue(editor.getIntent().getBooleanExtra("isViewOrUpdate", false));
        EditText title = editor.findViewById(R.id.input_note_title);
        assertEquals("Alpha", title.getText().toString());
        title.setText("Alpha edited");
        // The single row afterwards shows that REPLACE hit the same id rather than adding a row.
        saveAndReturn(editor);
        assertEquals("Alpha edited", text(0, R.id.text_title));
    }

    @Test
    public void lastClickedSwatchIsCheckedSavedKeptAndColoursTheCard() {
        CreateNoteActivity editor = openEditor(main.setup().get().findViewById(R.id.image_add_note_main));
        assertTrue(checked(editor, R.id.image_color_1));
        editor.findViewById(R.id.image_color_3).performClick();
        editor.findViewById(R.id.image_color_5).performClick();
        assertFalse(checked(editor, R.id.image_color_1) || checked(editor, R.id.image_color_3));
        assertTrue(checked(editor, R.id.image_color_5));
        int color5 = editor.getColor(R.color.note_color_5);
        saveAndReturn(editor);
        editor = openEditor(showRows(1).getChildAt(0));
        // The reopened editor ticks swatch 5 from the stored colour alone.
        assertTrue(checked(editor, R.id.image_color_5));
        saveAndReturn(editor);
        assertEquals(color5, ((ColorDrawable) showRows(1).getChildAt(0).getBackground()).getColor());
    }

    private void insert(String title, String text) {
        Note note = new Note();
        note.title = title;
        note.noteText = text;
        // blockingAwait makes the row exist before the activity queries; the colour stays 0.
        dataSource.insertNote(note).subscribeOn(Schedulers.io()).blockingAwait();
    }

    private RecyclerView grid() {
        return main.get().findViewById(R.id.note_recyclerview);
    }

    private RecyclerView showRows(int rows) {
        waitFor(() -> grid().getChildCount() == rows);
        return grid();
    }

    private String text(int row, int id) {
        return ((TextView) grid().getChildAt(row).findViewById(id)).getText().toString();
    }

    private CreateNoteActivity openEditor(View clicked) {
        clicked.performClick();
        // Robolectric only records started activities, so the recorded intent is taken and the
        // editor is set up with it.
        return Robolectric.buildActivity(CreateNoteActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
    }

    /**
     * isFinishing turns true only after the async insert completes; cycling the main activity then
     * mimics returning to it, and every caller expects exactly one row.
     */
    private void saveAndReturn(Activity editor) {
        editor.findViewById(R.id.image_save).performClick();
        waitFor(editor::isFinishing);
        main.pause().stop().restart().start().resume();
        showRows(1);
    }

    private static boolean checked(Activity editor, int id) {
        // selectNoteColor clears unselected swatches with resource 0, so a non-null drawable means
        // the tick is shown.
        return ((ImageView) editor.findViewById(id)).getDrawable() != null;
    }

    private static void waitFor(BooleanSupplier condition) {
        // Up to 300 rounds of 10 ms plus a main-looper idle, about 3 s, running posted work such
        // as the adapter's list swap; a condition already true costs no wait.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}

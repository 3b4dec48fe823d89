/*
 * Shows notes as cards in a RecyclerView and filters them by a search keyword. The list passed in
 * is held twice. notes is what gets bound and counted, while notesSource is the full list that
 * every search filters, so a narrower search can later widen again. searchNote waits 500 ms on a
 * Timer thread and filters there. It then posts the result to the main looper, where notes is
 * swapped and the view refreshed; cancelTimer drops a pending search.
 */
package com.lorrovik.roomnote.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrovik.roomnote.R;
import com.lorrovik.roomnote.database.entities.Note;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(Note note);
    }

    private final Context context;
    /**
     * This is the caller's list itself, so notes the caller adds to it later are searched too.
     */
    private final List<Note> notesSource;
    private List<Note> notes;
    private Timer timer;
    private OnItemClickListener onItemClickListener;

    public NoteAdapter(Context context, List<Note> notes) {
        this.context = context;
        this.notes = notes;
        this.notesSource = notes;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_container_note, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Note note = notes.get(position);
        ((TextView) holder.itemView.findViewById(R.id.text_title)).setText(note.title);
        ((TextView) holder.itemView.findViewById(R.id.text_note)).setText(note.noteText);
        holder.itemView.setBackgroundColor(note.color);
        // A click hands the card's own note to the listener given to setOnItemClickListener.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(note));
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    public void searchNote(String searchKeyword) {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Example: "  ALP " becomes "alp" and matches the title "Alpha"; an empty keyword
                // is contained in every string, so every note comes back.
                String keyword = searchKeyword.trim().toLowerCase();
                List<Note> found = new ArrayList<>();
                for (Note note : notesSource) {
                    if (note.title.toLowerCase().contains(keyword)
                            || note.noteText.toLowerCase().contains(keyword)) {
                        found.add(note);
                    }
                }
                // The swap and notifyDataSetChanged run on the main thread, because RecyclerView
                // must not see its data change from the timer thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    notes = found;
                    notifyDataSetChanged();
                });
            }
        }, 500);
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }
}

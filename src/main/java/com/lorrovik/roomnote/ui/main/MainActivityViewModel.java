/*
 * Loads all notes from the local Room-backed data source and publishes them through one
 * MutableLiveData. Each getNotes call starts a subscription that queries on the io scheduler,
 * switches to the main thread, and pushes the list into that LiveData. The same LiveData instance
 * is always returned. Subscriptions are held in a CompositeDisposable until onCleared. Errors
 * appear as a short toast.
 */
package com.lorrovik.roomnote.ui.main;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorrovik.roomnote.database.LocalNoteDataSource;
import com.lorrovik.roomnote.database.NoteDataSource;
import com.lorrovik.roomnote.database.NoteDatabase;
import com.lorrovik.roomnote.database.entities.Note;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MainActivityViewModel extends AndroidViewModel {

    /**
     * Created once per view model, so every getNotes caller observes the same object that each new
     * query result lands in.
     */
    private MutableLiveData<List<Note>> mutableLiveData = new MutableLiveData<>();
    private NoteDataSource noteDataSource;
    private final CompositeDisposable mDisposable;


    public MainActivityViewModel(Application application) {
        super(application);
        //get the instance of database in constructor
        noteDataSource = new LocalNoteDataSource(NoteDatabase.getDatabase(application).noteDao());
        mDisposable = new CompositeDisposable();
    }

    public LiveData<List<Note>> getNotes(){
        // setValue must run on the main thread, which is why the result is moved there with
        // observeOn before it is stored.
        mDisposable.add(noteDataSource.getAllNotes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notes -> mutableLiveData.setValue(notes)
                        , err ->
                                Toast.makeText(getApplication(), ""+err.getLocalizedMessage(), Toast.LENGTH_SHORT).show()));
        return mutableLiveData;
    }

    @Override
    protected void onCleared() {
        // Disposing here stops pending queries from writing into the LiveData after the owning
        // screen is finished for good.
        mDisposable.clear();
    }
}

// Stand-in for the class that the data binding generator makes with Gradle.
package com.lorrovik.roomnote.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovik.roomnote.R;

/**
 * Binding for the main layout that only looks up two views and has no variables to bind.
 */
public class ActivityMainBinding extends ViewDataBinding {
    public final EditText inputSearch;
    public final RecyclerView noteRecyclerview;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        // The 0 tells ViewDataBinding there are no observable fields to track.
        super(component, root, 0);
        inputSearch = root.findViewById(R.id.input_search);
        noteRecyclerview = root.findViewById(R.id.note_recyclerview);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No expressions are bound, so there is nothing to execute and hasPendingBindings stays false.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}

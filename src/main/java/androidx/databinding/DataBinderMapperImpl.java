// Stand-in for the class that the data binding generator makes with Gradle.
package androidx.databinding;

import android.view.View;

import com.lorrovik.roomnote.R;
import com.lorrovik.roomnote.databinding.ActivityMainBinding;

/**
 * Lets the data binding library find a binding class for a layout id; only the main activity
 * layout has one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout id gives null, so no binding is made for it.
        return layoutId == R.layout.activity_main ? new ActivityMainBinding(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Tag lookups always give 0, and the multi-view and BR-name lookups give null.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}

/*
 * Routes a click to CreateNoteActivity.onNoteColor2Click, handing it the six image views captured
 * at construction plus the view that was clicked. The views sit in final fields, so one instance
 * always passes the same six, in the order the constructor received them.
 */
package com.lorrovik.roomnote.ui.createnote;

import android.view.View;
import android.widget.ImageView;

public final class MiscellaneousClickListener8 implements View.OnClickListener {
    public final CreateNoteActivity activity;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;

    public MiscellaneousClickListener8(final CreateNoteActivity activity, final ImageView imageView1, final ImageView imageView2, final ImageView imageView3, final ImageView imageView4, final ImageView imageView5, final ImageView imageView6) {
        this.activity = activity;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
    }

    @Override
    public final void onClick(final View view) {
        // The order here mirrors the constructor, so swapping two constructor arguments swaps what
        // the handler gets for those two slots.
        activity.onNoteColor2Click(imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, view);
    }
}

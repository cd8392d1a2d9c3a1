/*
 * Pairs a FrameLayout root with the RecyclerView inside it, both supplied through the constructor.
 * getRoot returns the FrameLayout, and callers reach the list through recyclerList without
 * searching the hierarchy.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final RecyclerView recyclerList;

    public ListFrameBinding(@NonNull FrameLayout rootFrame, @NonNull RecyclerView recyclerList) {
        this.rootFrame = rootFrame;
        this.recyclerList = recyclerList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }

}

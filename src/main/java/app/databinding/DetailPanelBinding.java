/*
 * Groups the views of a detail panel laid out in a ConstraintLayout: two MaterialButtons, a
 * thumbnail image, two FrameLayouts and a RecyclerView. Instances only come from the constructor,
 * which stores each argument unchanged, so the caller decides which view fills each field. getRoot
 * returns the ConstraintLayout, so the panel can be attached wherever a ViewBinding root is
 * expected.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class DetailPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final AppCompatImageView thumbnailImage;

    /**
     * leftFrame and rightFrame are separate containers, so content placed in one does not affect
     * the other.
     */
    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final RecyclerView contentList;

    public DetailPanelBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
            @NonNull AppCompatImageView thumbnailImage, @NonNull FrameLayout leftFrame,
            @NonNull FrameLayout rightFrame, @NonNull RecyclerView contentList) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.thumbnailImage = thumbnailImage;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.contentList = contentList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}

/*
 * Looks up every control of the sheet once, when inflate builds the binding, and keeps them in
 * final fields for the fragment to wire listeners to. The two tabs and the two panels are separate
 * views, so showing one panel and hiding the other is up to the caller. getRoot returns the
 * LinearLayout type itself, so callers need no cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;
import com.pellezo.free.viewer.all.R;

import app.reader.annot.SignPadView;

/**
 * The signature and text sheet (layout sign_panel, PdfSignFragment): first tab the text to add
 * (input, size slider with minus and plus, confirm), second tab the saved signatures and a pad to
 * draw a new one.
 */
public final class SignPanelBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View backButton;
    public final View firstTab;
    public final View secondTab;
    public final View exitButton;
    public final LinearLayout firstPanel;
    public final LinearLayout secondPanel;
    public final AppCompatEditText inputField;
    public final View decreaseButton;
    public final Slider opacitySlider;
    public final View increaseButton;
    public final View confirmButton;
    public final RecyclerView signList;
    public final SignPadView signPad;
    public final View clearButton;
    public final View saveButton;

    private SignPanelBinding(View root) {
        rootView = (LinearLayout) root;
        backButton = root.findViewById(R.id.sign_back);
        firstTab = root.findViewById(R.id.sign_first_tab);
        secondTab = root.findViewById(R.id.sign_second_tab);
        exitButton = root.findViewById(R.id.sign_exit);
        firstPanel = root.findViewById(R.id.sign_first_panel);
        secondPanel = root.findViewById(R.id.sign_second_panel);
        inputField = root.findViewById(R.id.sign_input);
        decreaseButton = root.findViewById(R.id.sign_decrease);
        opacitySlider = root.findViewById(R.id.sign_slider);
        increaseButton = root.findViewById(R.id.sign_increase);
        confirmButton = root.findViewById(R.id.sign_confirm);
        signList = root.findViewById(R.id.sign_list);
        signPad = root.findViewById(R.id.sign_pad);
        clearButton = root.findViewById(R.id.sign_clear);
        saveButton = root.findViewById(R.id.sign_save);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent supplies layout params for the root. With attachToParent false the inflated root is
     * not added to it, and parent may be null.
     */
    @NonNull
    public static SignPanelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SignPanelBinding(inflater.inflate(R.layout.sign_panel, parent, attachToParent));
    }
}

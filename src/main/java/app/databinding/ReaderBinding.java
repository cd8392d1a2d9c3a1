/*
 * Inflates the reader layout and binds it to final fields. inflate() finds most of them by id and
 * passes them to the constructor by position. Several fields are second names for a view already
 * bound, because the constructor assigns the same object twice. Setting a listener or visibility
 * through either name therefore affects both. shareButton alone is not a parameter: the
 * constructor finds it inside topBar.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.reader.widget.BottomMenu;
import com.pellezo.free.viewer.ui.reader.widget.ContentContainer;
import com.pellezo.free.viewer.ui.reader.widget.ControlPanel;
import com.pellezo.free.viewer.ui.reader.widget.PdfSignContainer;
import com.pellezo.free.viewer.ui.reader.widget.SearchPanel;
import com.pellezo.free.viewer.ui.widget.MaxHeightFrameLayout;
import com.pellezo.free.viewer.ui.widget.PdfEditHandleBar;
import com.pellezo.free.viewer.ui.widget.PdfEditToolBar;

/**
 * The PDF reader's screen (layout reader): the top bar, the search bar, the pages (pdfContainer
 * holds the reader view and its scroll bar), the thumbnails, the bottom bar and the banner; the
 * edit tools' views stay hidden outside edit mode. emailTipAnchor is the bottom bar; tipAnchor is
 * the email button. Edit mode: editToolbar (the same bar as toolbar) replaces the
 * top bar, editPanel holds the tools (editHandleBar) instead of the bottom bar and readingPanel (the
 * thumbnails); editHint is the edit button's dot, editBar the menu (bottomMenu); annotPop offers an
 * annotation's actions; signFragment holds the signature and text sheet (PdfSignFragment).
 */
public final class ReaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout topBar;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatTextView titleText;

    /** The document's share (ClickDispatcher 2). */
    @NonNull
    public final AppCompatImageView shareButton;

    @NonNull
    public final AppCompatImageView searchButton;

    @NonNull
    public final AppCompatImageView printButton;

    @NonNull
    public final AppCompatImageView moreButton;

    @NonNull
    public final SearchPanel inputPanel;

    @NonNull
    public final ContentContainer contentContainer;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout pdfContainer;

    @NonNull
    public final PdfSignContainer signContainer;

    @NonNull
    public final View editLayer;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final AppCompatTextView pageNumberText;

    /** The page indicator (pageNumberText) as TextSetHandler reads it. */
    public final AppCompatTextView pageIndicator;

    @NonNull
    public final LinearLayout bottomPanel;

    @NonNull
    public final FrameLayout pageBar;

    @NonNull
    public final RecyclerView pageList;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final View emailTipAnchor;

    @NonNull
    public final ControlPanel controlPanel;

    @NonNull
    public final AppCompatImageView toggleButton;

    @NonNull
    public final AppCompatImageView tipAnchor;

    @NonNull
    public final AppCompatImageView vipButton;

    @NonNull
    public final AppCompatImageView uploadButton;

    @NonNull
    public final AppCompatImageView toolsButton;

    @NonNull
    public final View hintView;

    @NonNull
    public final PdfEditToolBar toolbar;

    @NonNull
    public final BottomMenu bottomMenu;

    /**
     * bannerContainer and bannerPlaceholder are separate views. Nothing here adds an ad to either
     * one or changes their visibility.
     */
    @NonNull
    public final MaxHeightFrameLayout bannerContainer;

    @NonNull
    public final View bannerPlaceholder;

    public final PdfEditToolBar editToolbar;
    public final FrameLayout editPanel;
    public final PdfEditHandleBar editHandleBar;
    public final FrameLayout readingPanel;
    public final BottomMenu editBar;
    public final View editHint;
    public final LinearLayout annotPop;
    public final View annotDelete;
    public final View annotEditText;
    public final FrameLayout signFragment;

    /**
     * Thirty-seven parameters in a fixed order, with no names at the call site. Runs of one type,
     * such as backButton through moreButton or toggleButton through toolsButton, can be swapped
     * without any error. Any change to this list must move together with inflate()'s arguments.
     * The list has no parameter for shareButton, pageIndicator or the edit-mode aliases.
     */
    public ReaderBinding(
            ConstraintLayout rootLayout,
            LinearLayout topBar,
            AppCompatImageView backButton,
            AppCompatTextView titleText,
            AppCompatImageView searchButton,
            AppCompatImageView printButton,
            AppCompatImageView moreButton,
            SearchPanel inputPanel,
            ContentContainer contentContainer,
            LinearLayout contentLayout,
            RelativeLayout pdfContainer,
            PdfSignContainer signContainer,
            View editLayer,
            ProgressBar loadingView,
            AppCompatTextView pageNumberText,
            LinearLayout bottomPanel,
            FrameLayout pageBar,
            RecyclerView pageList,
            LinearLayout bottomBar,
            View emailTipAnchor,
            ControlPanel controlPanel,
            AppCompatImageView toggleButton,
            AppCompatImageView tipAnchor,
            AppCompatImageView vipButton,
            AppCompatImageView uploadButton,
            AppCompatImageView toolsButton,
            View hintView,
            PdfEditToolBar toolbar,
            BottomMenu bottomMenu,
            MaxHeightFrameLayout bannerContainer,
            View bannerPlaceholder,
            FrameLayout editPanel,
            PdfEditHandleBar editHandleBar,
            LinearLayout annotPop,
            View annotDelete,
            View annotEditText,
            FrameLayout signFragment) {
        this.rootLayout = rootLayout;
        this.topBar = topBar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.searchButton = searchButton;
        // Looked up under topBar rather than the whole layout, so share_button must sit inside
        // top_bar, or this returns null. It uses the topBar parameter, so its position among these
        // assignments does not matter.
        this.shareButton = topBar.findViewById(R.id.share_button);
        this.printButton = printButton;
        this.moreButton = moreButton;
        this.inputPanel = inputPanel;
        this.contentContainer = contentContainer;
        this.contentLayout = contentLayout;
        this.pdfContainer = pdfContainer;
        this.signContainer = signContainer;
        this.editLayer = editLayer;
        this.loadingView = loadingView;
        this.pageNumberText = pageNumberText;
        // The same object as pageNumberText, so a page number written through either field shows
        // on one TextView.
        this.pageIndicator = pageNumberText;
        this.bottomPanel = bottomPanel;
        this.pageBar = pageBar;
        this.pageList = pageList;
        this.bottomBar = bottomBar;
        this.emailTipAnchor = emailTipAnchor;
        this.controlPanel = controlPanel;
        this.toggleButton = toggleButton;
        this.tipAnchor = tipAnchor;
        this.vipButton = vipButton;
        this.uploadButton = uploadButton;
        this.toolsButton = toolsButton;
        this.hintView = hintView;
        this.toolbar = toolbar;
        this.bottomMenu = bottomMenu;
        this.bannerContainer = bannerContainer;
        this.bannerPlaceholder = bannerPlaceholder;
        // inflate() passes edit_toolbar as the toolbar argument, so toolbar and editToolbar both
        // name the view from that id.
        this.editToolbar = toolbar;
        this.editPanel = editPanel;
        this.editHandleBar = editHandleBar;
        // readingPanel and pageBar are one FrameLayout, so hiding readingPanel for edit mode also
        // hides everything pageBar holds.
        this.readingPanel = pageBar;
        // editBar and editHint likewise alias bottomMenu and hintView; a change made through one
        // name is seen through the other.
        this.editBar = bottomMenu;
        this.editHint = hintView;
        this.annotPop = annotPop;
        this.annotDelete = annotDelete;
        this.annotEditText = annotEditText;
        this.signFragment = signFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // A covariant return of ConstraintLayout, so callers can make ConstraintLayout-specific
        // calls without a cast.
        return rootLayout;
    }

    @NonNull
    public static ReaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach. The layout's root must be a
        // ConstraintLayout, and the caller puts it on screen.
        View root = inflater.inflate(R.layout.reader, null, false);
        // Each findViewById takes its type from the matching constructor parameter, so a view of a
        // different class throws ClassCastException while inflate runs, and a missing id passes
        // null. R.id.bottom_bar is passed twice, filling both bottomBar and emailTipAnchor with
        // one view.
        return new ReaderBinding((ConstraintLayout) root,
                root.findViewById(R.id.top_bar),
                root.findViewById(R.id.back_button),
                root.findViewById(R.id.title_text),
                root.findViewById(R.id.search_button),
                root.findViewById(R.id.print_button),
                root.findViewById(R.id.more_button),
                root.findViewById(R.id.input_panel),
                root.findViewById(R.id.content_container),
                root.findViewById(R.id.content_layout),
                root.findViewById(R.id.pdf_container),
                root.findViewById(R.id.sign_container),
                root.findViewById(R.id.edit_layer),
                root.findViewById(R.id.loading_view),
                root.findViewById(R.id.page_number_text),
                root.findViewById(R.id.bottom_panel),
                root.findViewById(R.id.page_bar),
                root.findViewById(R.id.page_list),
                root.findViewById(R.id.bottom_bar),
                root.findViewById(R.id.bottom_bar),
                root.findViewById(R.id.control_panel),
                root.findViewById(R.id.toggle_button),
                root.findViewById(R.id.email_button),
                root.findViewById(R.id.vip_button),
                root.findViewById(R.id.upload_button),
                root.findViewById(R.id.tools_button),
                root.findViewById(R.id.hint_view),
                root.findViewById(R.id.edit_toolbar),
                root.findViewById(R.id.bottom_menu),
                root.findViewById(R.id.banner_container),
                root.findViewById(R.id.banner_placeholder),
                root.findViewById(R.id.edit_panel),
                root.findViewById(R.id.edit_handle_bar),
                root.findViewById(R.id.annot_pop),
                root.findViewById(R.id.annot_delete),
                root.findViewById(R.id.annot_edit_text),
                root.findViewById(R.id.sign_fragment));
    }
}

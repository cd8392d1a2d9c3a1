/*
 * Inflates the search_list layout: a search input with search, clear and back icons, a Group, a
 * LinearLayout for lists, and two RecyclerViews. inflate builds the tree without a parent, finds
 * the eight children by id and passes them to the constructor, whose parameter order must match.
 * getRoot returns the ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import com.pellezo.free.viewer.all.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatEditText searchInput;

  /**
   * A ConstraintLayout Group: a visibility set on it applies to every view it references, so the
   * views it covers are toggled together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recentList;

  @NonNull
  public final RecyclerView resultList;

  public SearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView searchIcon, @NonNull AppCompatImageView clearIcon,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatEditText searchInput,
      @NonNull Group group, @NonNull LinearLayout listContainer,
      @NonNull RecyclerView recentList, @NonNull RecyclerView resultList) {
    this.rootView = rootView;
    this.searchIcon = searchIcon;
    this.clearIcon = clearIcon;
    this.backIcon = backIcon;
    this.searchInput = searchInput;
    this.group = group;
    this.listContainer = listContainer;
    this.recentList = recentList;
    this.resultList = resultList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.search_list, null, false);
    // The three AppCompatImageView arguments share a type, and so do the two RecyclerView
    // arguments, so swapping two same-class ids compiles and runs but binds the wrong views. Only
    // a mismatched class fails, with ClassCastException at the generic findViewById call.
    return new SearchListBinding((ConstraintLayout) root, root.findViewById(R.id.search_icon),
        root.findViewById(R.id.clear_icon), root.findViewById(R.id.back_icon),
        root.findViewById(R.id.search_input), root.findViewById(R.id.group),
        root.findViewById(R.id.list_container), root.findViewById(R.id.recent_list),
        root.findViewById(R.id.result_list));
  }
}

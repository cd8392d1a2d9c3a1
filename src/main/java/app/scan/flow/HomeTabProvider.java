/*
 * Supplies pager pages from the activity's tab list, in which each entry is a Pair whose second
 * element is the page fragment. No page titles are given, and destroying a page needs no work
 * here.
 */
package app.scan.flow;

import androidx.fragment.app.Fragment;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import app.doclist.DocListFragment;
import pager.TabPager;

public final class HomeTabProvider implements TabPager.TabProvider {

    public final ReaderHomeActivity activity;

    public HomeTabProvider(ReaderHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Fragment getItem(int position) {
        // position must be a valid index into getTabs(). The casts throw if an entry is not a Pair
        // or its second element is not a DocListFragment.
        return (DocListFragment) ((Pair) activity.getTabs().get(position)).getSecond();
    }

    @Override
    public final void destroyItem(@NotNull Fragment fragment, int position) {
    }

    @Override
    public final String getPageTitle(int position) {
        return null;
    }
}

/*
 * Adapts a fixed page count and a TabProvider to FragmentPagerAdapter: the adapter asks for
 * fragments and titles by position, and the provider makes them.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the fragment on screen reach the resumed state.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** A ViewPager adapter whose pages come from a TabProvider. */
class TabPager(fm: FragmentManager, private val count: Int, private val provider: TabProvider) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    interface TabProvider {
        fun getItem(position: Int): Fragment

        fun destroyItem(fragment: Fragment, position: Int)

        fun getPageTitle(position: Int): String?
    }

    override fun getCount(): Int = count

    override fun getItem(position: Int): Fragment = provider.getItem(position)

    override fun getPageTitle(position: Int): CharSequence? = provider.getPageTitle(position)

    override fun destroyItem(container: android.view.ViewGroup, position: Int, item: Any) {
        super.destroyItem(container, position, item)
        // The provider hears of a removed page only after the base adapter has detached its
        // fragment; the cast holds because every item comes from getItem.
        provider.destroyItem(item as Fragment, position)
    }
}

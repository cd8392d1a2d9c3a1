/*
 * Changes the colour of the tab indicator and of the tab's TextView when the selected tab on the
 * cloud screen changes. The selected tab gets its own colour, and the tab that is no longer
 * selected goes back to c0.
 */
package ui.cloud

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.cloud.CloudLocalFilesActivity
import com.google.android.material.tabs.TabLayout

import app.databinding.TabPagerBinding

class CloudTabSelectedListener(
    val activity: CloudLocalFilesActivity,
    val binding: TabPagerBinding
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            val context = activity.baseContext
            val color = ContextCompat.getColor(
                context,
                when (tab.position) {
                    0 -> R.color.by
                    1 -> R.color.c2
                    2 -> R.color.bx
                    3 -> R.color.bz
                    else -> R.color.c0
                }
            )
            binding.tabLayout.setSelectedTabIndicatorColor2(color)
            val t = tab.customView
            // Only a custom view that is a TextView gets recoloured, while tabs without one change
            // only the indicator.
            if (t is TextView) {
                t.setTextColor(color)
            }
        }
    }

    /**
     * The indicator is not touched here, because the next onTabSelected sets it.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        val context = activity.baseContext

        val color = ContextCompat.getColor(
            context,
            R.color.c0
        )
        val t = tab.customView
        if (t is TextView) {
            t.setTextColor(color)
        }
    }

    /**
     * Reselecting a tab leaves the colours as they are.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}

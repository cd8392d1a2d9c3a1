/*
 * Base bottom sheet that applies a fixed style, inflates a ViewBinding from the subclass and
 * clears it when the view is destroyed. It then hands the view to initViews and tells an optional
 * listener on dismiss. Because the lifecycle overrides are final, subclasses only supply
 * createBinding and initViews.
 */
package ui.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import com.pellezo.free.viewer.all.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialog<VB : ViewBinding>(var listener: DialogDismissListener? = null): BottomSheetDialogFragment() {
    /**  Binding */
    var binding: VB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.gq)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is stored before it is returned, so initViews can use it in onViewCreated.
        return createBinding(inflater, container, false).also { binding = it }.root
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): VB

    final override fun onStart() {
        super.onStart()
        view?.post {
        }
    }

    /**
     * Dismissing allows state loss, so a call after the state is saved does not throw, and any
     * other failure is ignored.
     */
    final override fun dismiss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (ex: Throwable) {
        }
    }

    abstract fun initViews(view: View)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // The listener runs after the fragment's own dismiss handling and receives this dialog.
        listener?.onDismiss(this)
    }

    /**
     * This returns false instead of throwing when show fails, and the subclass's simple class name
     * is used as the tag.
     */
    fun showSafely(manager: FragmentManager): Boolean {
        return try {
            show(manager, this::class.simpleName)
            true
        } catch (e: Exception) {
            e.message
            false
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so it does not outlive the view, and it is null until the next
        // onCreateView.
        binding = null
    }
}

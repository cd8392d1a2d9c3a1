/*
 * Base dialog fragment that inflates a ViewBinding from the subclass, hands the view to initViews
 * and clears the binding when the view is destroyed. Its theme and full-screen mode can be
 * overridden. Window flags are applied in onStart, and showing is guarded against saved state and
 * duplicates.
 */
package ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import com.pellezo.free.viewer.all.R

import dialogs.FullScreenDialog
import display.DimensionUtils

abstract class BaseDialogFragment<VB : ViewBinding>: DialogFragment() {
    /** Binding */
    var binding: VB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getThemeStyle is called here, so an override decides the theme before the dialog is
        // created.
        setStyle(STYLE_NORMAL, getThemeStyle())
    }

    @StyleRes
    open fun getThemeStyle(): Int {
        return R.style.gw
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    /** The dialog has its window and content by now, so the window's size holds. */
    override fun onStart() {
        super.onStart()
        applyWindowStyle(isFullScreen())
    }

    open fun isFullScreen(): Boolean {
        // Any subclass that implements FullScreenDialog is full screen by default, unless
        // isFullScreen is overridden.
        return (this is FullScreenDialog)
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return createBinding(inflater, container, false).also { binding = it }.root
    }

    abstract fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): VB

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
    }

    abstract fun initViews(view: View)
    /**
     * Dismissing allows state loss, so a call after onSaveInstanceState does not throw, and other
     * exceptions are ignored.
     */
    final override fun dismiss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (ex: Exception) {
        }
    }
    open fun applyWindowStyle(isFullScreen: Boolean) {
        // With no dialog or window the call does nothing.
        dialog?.window?.apply {
            DimensionUtils.applyWindowFlags(this, isFullScreen, false)
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    /**
     * Does nothing once the manager's state is saved, or when this fragment is already added or
     * its dialog is showing. This stops a second copy from stacking up, and any exception from
     * show is ignored.
     */
    fun showIfNotShowing(manager: FragmentManager) {
        try {
            if (manager.isStateSaved) return
            val isDialogNullOrNotShowing = dialog?.isShowing != true
            if (isDialogNullOrNotShowing && !isAdded) {
                show(manager, this::class.simpleName)
            }
        } catch (ignored: Exception) {
        }
    }
}

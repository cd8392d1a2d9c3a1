/*
 * Base fragment that inflates a ViewBinding from the subclass and builds its ViewModel by
 * reflection on the subclass's type arguments. It then runs initData, the toast observer and
 * initListeners in that order. The binding is cleared when the view is destroyed.
 */
package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.ToastUtils

import java.lang.reflect.ParameterizedType

import viewmodel.BaseViewModel

abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {
    /** ViewModel */
    lateinit var mViewModel: VM

    /**  Binding */
    @JvmField
    var binding: VB? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createBinding(inflater, container, false).also { binding = it }.root
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): VB

    @Suppress("UNCHECKED_CAST")
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /** Init [BaseViewModel] */
        // The ViewModel class is the first type argument of the concrete subclass
        mViewModel = ViewModelProvider(this)[(javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>]
        // The ViewModel must be set before these calls, because initData and observeToast read
        // mViewModel.
        initData()
        observeToast()
        initListeners()
    }

    fun getViewModel(): VM = mViewModel

    open fun initListeners() {
        // Implement logic here
    }

    // Initialize data in fragment
    abstract fun initData()

    // Observe toast event
    open fun observeToast() {
        // It observes with viewLifecycleOwner, so the observer ends with the view and is not added
        // twice when the view is recreated.
        mViewModel.toast.observe(viewLifecycleOwner, Observer { toastId ->
            if (toastId != null) {
                // The value is a string resource id, and null values are skipped.
                ToastUtils.showShort(getString(toastId))
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

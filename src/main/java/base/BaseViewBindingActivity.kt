package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Base of the app's screens. onCreate sets the binding's root as content, then runs the hooks in
 * this order: initData, setupViews, setupBackPressHandler, observeViewModel. The view model is
 * the second type argument of the concrete subclass, made on first use.
 */
abstract class BaseViewBindingActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    lateinit var binding: VB

    @Suppress("UNCHECKED_CAST")
    val viewModel: VM by lazy {
        ViewModelProvider(this)[(javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>]
    }

    abstract fun createBinding(): ViewBinding

    open fun initData() {}

    open fun setupViews() {}

    open fun setupBackPressHandler() {}

    open fun observeViewModel() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding() as VB
        setContentView(binding.root)
        initData()
        setupViews()
        setupBackPressHandler()
        observeViewModel()
    }
}

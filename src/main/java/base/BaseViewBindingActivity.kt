/*
 * A subclass supplies createBinding, and onCreate assigns binding before setContentView and before
 * any hook, so the hooks can use it. viewModel is found by reflection on the runtime class's
 * generic superclass and fetched through ViewModelProvider, so the same instance survives
 * configuration changes. needsReload is set after super.onStop and cleared after super.onResume.
 */
package base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.billing.ContextResolver
import java.lang.reflect.ParameterizedType

/**
 * Base of the app's screens, shown in the language the user chose. onCreate sets the binding's root
 * as content, then runs the hooks in this order: initData, setupViews, setupBackPressHandler,
 * observeViewModel. The view model is the concrete subclass's type argument that is a ViewModel
 * (the second one for direct subclasses), made on first use. needsReload is true while the screen comes back after it was stopped, until its
 * onResume has run.
 */
abstract class BaseViewBindingActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    /**
     * lateinit: reading it before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    var needsReload = false

    @Suppress("UNCHECKED_CAST")
    val viewModel: VM by lazy {
        // The runtime class's direct superclass must be parameterized with a concrete ViewModel
        // class, or the cast or first() throws. For class Home :
        // BaseViewBindingActivity<HomeBinding, HomeViewModel>, the arguments are [HomeBinding,
        // HomeViewModel], and HomeViewModel is the first one assignable to ViewModel.
        ViewModelProvider(this)[(javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
            .first { it is Class<*> && ViewModel::class.java.isAssignableFrom(it) } as Class<VM>]
    }

    /**
     * Returned as ViewBinding and cast to VB in onCreate; because of erasure, that cast checks
     * nothing at runtime.
     */
    abstract fun createBinding(): ViewBinding

    open fun initData() {}

    open fun setupViews() {}

    open fun setupBackPressHandler() {}

    open fun observeViewModel() {}

    /** The status bar's icons: dark on a light screen, light in night mode; view, if given, is kept below the bar. */
    fun applyTheme(view: View?, night: Boolean) {
        // Dark icons when not in night mode, light icons in night mode.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = !night
        view?.fitsSystemWindows = true
    }

    /**
     * attachBaseContext runs before onCreate, so every resource the screen loads goes through the
     * resolved context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextResolver.resolve(newBase))
    }

    override fun onStop() {
        super.onStop()
        needsReload = true
    }

    override fun onResume() {
        super.onResume()
        needsReload = false
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before setContentView and the hooks, which all read binding.
        binding = createBinding() as VB
        setContentView(binding.root)
        initData()
        setupViews()
        setupBackPressHandler()
        observeViewModel()
    }
}

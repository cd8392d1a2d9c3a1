/*
 * A ViewModel factory that scans every initializer whose a equals the requested class and builds
 * the result with its b. A later match replaces an earlier one, and no match throws
 * IllegalArgumentException.
 */
package c1

import androidx.lifecycle.u0_2
import androidx.lifecycle.x0_2

class b_2(
    vararg val a: d_2<*>
) : x0_2.b_2 {

    @Suppress("UNCHECKED_CAST")
    override fun <T : u0_2> a(modelClass: Class<T>, extras: c_2): T {
        var viewModel: T? = null
        for (initializer in a) {
            if (initializer.a == modelClass) {
                viewModel = initializer.b.invoke(extras) as? u0_2 as T?
            }
        }
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}

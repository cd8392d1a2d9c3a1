/*
 * Builds its layout in code: a single FrameLayout with a fixed id, returned through a lambda
 * ViewBinding. setupViews places a DocListFragment in it and passes the type's name as the
 * fragment's argument.
 */
package com.pellezo.free.viewer.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.billing.DocumentType
import app.doclist.DocListFragment
import base.BaseViewBindingActivity
import com.pellezo.free.viewer.all.R

/** One document type's documents from the library, in home's document list; opened by home's tool tiles. */
class DocCatalogActivity : BaseViewBindingActivity<ViewBinding, ViewModel>() {
    companion object {
        const val DEFAULT_STATE = 0
        private const val EXTRA_TYPE = "type"

        @JvmStatic
        fun start(context: Context, type: DocumentType) {
            context.startActivity(Intent(context, DocCatalogActivity::class.java).putExtra(EXTRA_TYPE, type.name))
        }
    }

    override fun createBinding(): ViewBinding {
        val list = FrameLayout(this).apply { id = R.id.catalog_list }
        return ViewBinding { list }
    }

    override fun setupViews() {
        // Without the type extra, the screen stays empty.
        val type = intent.getStringExtra(EXTRA_TYPE) ?: return
        // After recreation the fragment manager has already restored the list fragment into this
        // id. Adding it again would stack a second copy.
        if (supportFragmentManager.findFragmentById(R.id.catalog_list) == null) {
            val list = DocListFragment().apply { arguments = Bundle().apply { putString("qenlOxrY", type) } }
            supportFragmentManager.beginTransaction().add(R.id.catalog_list, list).commit()
        }
    }
}

/*
 * Shows conversion results in a list and keeps it current as individual results change. The
 * activity registers itself with the shared ConvertHolder as a listener while the view model is
 * observed, and unregisters in onDestroy. The list is only filled if setupViews has already
 * assigned recyclerView when the result data arrives. Per-item updates are posted to the list view
 * as a ResultUpdateRunnable.
 */
package com.pellezo.free.viewer.ui.other

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.ResultListAdapter
import base.BaseViewBindingActivity
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.widget.WrapLayoutLinearLayoutManager
import converter.ConvertHolder
import converter.ConvertListener
import converter.ConvertResult
import convertresult.ConvertResultViewModel
import convertresult.ResultUpdateRunnable
import databinding.ConvertResultBinding
import common.ActivityUtils

class ConvertResultActivity : BaseViewBindingActivity<ConvertResultBinding, ConvertResultViewModel>()
	, View.OnClickListener, ConvertListener {
	
	@JvmField
	var recyclerView: RecyclerView? = null

	companion object {
		const val INITIAL_POSITION = 0
	}
	override fun observeViewModel() {
		super.observeViewModel()
		// Removed again in onDestroy, so the shared holder stops calling back into a destroyed
		// activity.
		ConvertHolder.getInstance().listeners.add(this)
		val linearLayoutManager = WrapLayoutLinearLayoutManager()
		binding.btnBack.setOnClickListener(this)
		// Each emission builds a new adapter from the whole list, replacing the previous one.
		viewModel.dataSourceResult.observe(this) { accounts ->
			if (recyclerView != null) {
				recyclerView!!.setHasFixedSize(true)
				recyclerView!!.layoutManager = linearLayoutManager
				recyclerView!!.adapter = ResultListAdapter(accounts, this@ConvertResultActivity)
			}
		}
	}
	
	override fun createBinding(): ConvertResultBinding {
		return ConvertResultBinding.inflate(layoutInflater, null, false)
	}


	override fun onClick(view: View?) {
		// Clicks that ActivityUtils.isFastClick reports as too quick are ignored.
		if (!ActivityUtils.isFastClick()) {
			when (view?.id) {
				R.id.btn_back -> finish()
			}
		}
	}
	
	override fun onDestroy() {
		ConvertHolder.getInstance().listeners.remove(this)
		super.onDestroy()
	}
	
	override fun setupViews() {
		recyclerView = binding.rvResult
	}

	override fun onResultUpdated(position: Int, result: ConvertResult) {
		// Posting defers the update to the view's message queue; nothing is posted while
		// recyclerView is null.
		recyclerView?.post(ResultUpdateRunnable(this, position, result))
	}

}

/*
 * Lists SKUs in a three-column grid, lets the user toggle any number of them, and posts the chosen
 * SKU ids before closing. Each tap updates selectedPositions and that Sku's isSelected flag
 * together, then redraws the cell. The next-step button reaches submitSkuSelection through the
 * companion function, which maps stored positions back to adapter data, so the positions stay
 * valid only while the loaded list keeps its order.
 */
package com.zenvetia.jixiang.login

import adapter.BaseRvAdapter
import adapter.OnRvItemClickListener
import app.course.ui.DispatchClickListener
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import login.api.LoginApi
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.login.request.SkuRequestBody
import com.zenvetia.jixiang.login.response.Sku
import com.zenvetia.jixiang.login.response.SkuListResponseBody
import app.binding.ActivitySelectSkuBinding
import network.ServiceFactory
import sku.SkuAdapter

class SelectSkuActivity : BaseActivity() {

    private val logTag = SelectSkuActivity::class.simpleName
    private val skuApi = ServiceFactory.create(
        LoginApi::class.java,
        "https://api.example/"
    )
    lateinit var binding: ActivitySelectSkuBinding
    lateinit var skuAdapter: SkuAdapter

    override fun shouldConsume(): Boolean {
        return false
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** The next-step button (DispatchClickListener kind 6). */
        @JvmStatic
        fun onSkuLayoutClicked(activity: SelectSkuActivity) = activity.submitSkuSelection()
    }

    private fun submitSkuSelection() {
        // With nothing selected the tap does nothing; ids are sent in the order their positions
        // were added.
        if (selectedPositions.size > 0) {
            val skuIdList = selectedPositions.map { position ->
                (skuAdapter.data[position.toInt()] as Sku).id
            }
            val skuRequestBody = SkuRequestBody(skuIdList)
            val liveData = skuApi.addSku(skuRequestBody)
            liveData.observe(this@SelectSkuActivity) { response ->
                if (response.isSuccess) {
                    finish()
                }
            }
        }
    }

    val spanCount = 4
    /**
     * Holds adapter positions as boxed Ints; a second tap on a cell removes its position again.
     */
    val selectedPositions = ArrayList<Number>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectSkuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        skuAdapter = SkuAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = skuAdapter

        skuAdapter.onItemClickListener = object : OnRvItemClickListener {
            override fun onClick(position: Int, rvAdapter: BaseRvAdapter<*>, view: View) {
                if (selectedPositions.contains(position)) {
                    selectedPositions.remove(position)
                } else {
                    selectedPositions.add(position)
                }
                (skuAdapter.data[position] as Sku).isSelected = selectedPositions.contains(position)

                skuAdapter.notifyItemChanged(position, skuAdapter.data[position])
            }

        }

        binding.tvSelectSkip.setOnClickListener {
            (it.context as? Activity)?.finish()
        }

        binding.btNextStep.setOnClickListener(DispatchClickListener(6, this))

        skuApi.listSku().observe(this) { response ->
            if (response.isSuccess) {
                if ((response.data as? SkuListResponseBody)?.skuList != null) {
                    (response.data as SkuListResponseBody).skuList?.let {
                        skuAdapter.data.addAll(it)
                        // start is the size before appending, e.g. 5 existing plus 8 new gives 13
                        // - 8 = 5.
                        val start = skuAdapter.data.size - it.size
                        // Shift by one row when the adapter shows a header
                        skuAdapter.notifyItemRangeInserted(start + if (skuAdapter.hasHeaderLayout()) 1 else 0, it.size)
                        // True only when the adapter was empty before this batch, e.g. 8 new items
                        // into an empty list; in that case the whole list is also refreshed.
                        if (skuAdapter.data.size == it.size) {
                            skuAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

    }

}

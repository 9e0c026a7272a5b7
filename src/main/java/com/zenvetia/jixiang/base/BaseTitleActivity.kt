/*
 * Builds a shared screen frame around each subclass's page: the subclass gives a content layout id
 * and a title, and onCreate puts that content inside the base layout's frame, wires the back and
 * close icons and fills a watermark from stored values. The view fields are lateinit and are only
 * assigned in onCreate, so reading them or calling setCloseIconVisibility before then throws.
 */
package com.zenvetia.jixiang.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.qingzhou.platform.R
import course.AppStorage

abstract class BaseTitleActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VISIBILITY = View.VISIBLE
    }

    lateinit var titleBar: ConstraintLayout
    lateinit var closeIcon: ImageView
    lateinit var backIcon: ImageView
    lateinit var titleText: TextView
    lateinit var watermarkText: TextView

    abstract fun getContentLayoutId(): Int

    abstract fun getPageTitle(): String?

    fun setCloseIconVisibility(visibility: Int) {
        closeIcon.visibility = visibility
    }

    /**
     * The back icon calls this, so subclasses can change what back does; the close icon calls
     * finish directly and ignores any override.
     */
    open fun closeActivity() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_base_title)

        val contentContainer = findViewById<FrameLayout>(R.id.view_content)

        // title bar
        titleBar = findViewById(R.id.cl_title_bar)
        titleBar.visibility = DEFAULT_VISIBILITY

        // content
        val contentView = View.inflate(this, getContentLayoutId(), null)
        contentContainer.addView(contentView)

        // back icon
        backIcon = findViewById(R.id.iv_back)
        backIcon.setOnClickListener { closeActivity() }

        // title text
        titleText = findViewById(R.id.tv_title)
        titleText.text = getPageTitle()

        // close icon
        closeIcon = findViewById(R.id.iv_close)
        closeIcon.setOnClickListener {
            finish()
        }

        // watermark
        watermarkText = findViewById(R.id.tv_watermark_name)
        val mmkv = AppStorage.store
        val tenantId = mmkv.decodeString("tenant_id_str", "")
        val studentId = mmkv.decodeString("user_stu_id", "")
        // Two stored values shown on separate lines, each falling back to the given default when
        // absent.
        watermarkText.text = "$tenantId\n$studentId"
    }
}

/*
 * Shows the video-generation screen with the title "点播生成中". The base title activity takes the
 * title from getPageTitle and the layout from getContentLayoutId, and onCreate adds nothing beyond
 * the base setup.
 */
package com.zenvetia.jixiang.study

import android.os.Bundle

import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseTitleActivity

class StudyVideoGenerationActivity : BaseTitleActivity() {

    override fun getPageTitle(): String {
        return "点播生成中"
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_study_video_generation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

}

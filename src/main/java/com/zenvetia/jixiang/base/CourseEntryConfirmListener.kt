/*
 * Passes the course passcode dialog's routing result on to the activity. It logs the application
 * id and whether a nonzero lesson id is present, then runs the activity's suspend handler in the
 * activity's lifecycle scope, so the work stops when that scope is cancelled.
 */
package com.zenvetia.jixiang.base

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.course.ui.CoursePasscodeDialog
import com.zenvetia.jixiang.learn.api.CommandInfoRouterBody
import kotlinx.coroutines.launch

class CourseEntryConfirmListener(private val activity: BaseActivity) : CoursePasscodeDialog.PasscodeListener {
    override fun onRouterRequested(body: CommandInfoRouterBody?) {
        // A null body ends here, with no log line and no handler call.
        if (body == null) return
        logEntryCommand("base courseEntry dialog confirm applicationId=${body.applicationId}, hasLesson=${body.lessonId != null && body.lessonId != 0L}")
        activity.lifecycleScope.launch {
            activity.handleCourseEntryConfirm(body, activity)
        }
    }
}

// Logs under the "EntryCommand" tag, in pieces of at most 3072 characters.
private fun logEntryCommand(message: String) {
    var msg = message
    if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty("EntryCommand")) {
        // Worked example: a 7000-character message logs 3072, 3072, then 856 characters.
        while (msg.length > 3072) {
            val chunk = msg.substring(0, 3072)
            msg = msg.substring(3072)
            Log.d("EntryCommand", chunk)
        }
        Log.d("EntryCommand", msg)
    }
}

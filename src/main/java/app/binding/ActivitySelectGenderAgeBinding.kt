/*
 * Inflates the gender and birthday page and hands over its views as one holder, built in a single
 * step.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.qingzhou.platform.R

/** Views of the gender and birthday page (layout activity_select_gender_age). */
class ActivitySelectGenderAgeBinding(
    val root: View,
    val tvSelectSkip: TextView,
    val genderMale: View,
    val genderMaleChecked: View,
    val genderFemale: View,
    val genderFemaleChecked: View,
    val selectAge: View,
    val selectAgeTitle: TextView,
    val btOpenApp: Button,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivitySelectGenderAgeBinding {
            // With a null parent, the layout params of the XML root are dropped, and the caller
            // still has to attach root to a window.
            val root = inflater.inflate(R.layout.activity_select_gender_age, null)
            // Arguments are positional, and the four gender views share the type View, so a
            // swapped pair would still compile.
            return ActivitySelectGenderAgeBinding(
                root, root.findViewById(R.id.tv_select_skip), root.findViewById(R.id.gender_male), root.findViewById(R.id.gender_male_checked),
                root.findViewById(R.id.gender_female), root.findViewById(R.id.gender_female_checked), root.findViewById(R.id.select_age),
                root.findViewById(R.id.select_age_title), root.findViewById(R.id.bt_open_app),
            )
        }
    }
}

package binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Views of layout activity_main that MainActivity binds by hand. */
class MainBinding(
    val root: ConstraintLayout,
    val navView: BottomNavigationView,
    val viewDivide: View
)

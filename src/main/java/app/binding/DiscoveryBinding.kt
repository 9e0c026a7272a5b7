package app.binding

import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** The views of fragment_discovery, as DiscoveryFragment binds them. */
class DiscoveryBinding(
    @JvmField val root: FrameLayout,
    @JvmField val clTitleBar: RelativeLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val llWebview: LinearLayout,
    @JvmField val rlList: RecyclerView,
    @JvmField val swipeLayout: SmartRefreshLayout,
    @JvmField val webView: WebView,
)

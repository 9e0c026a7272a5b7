/*
 * Shows the discovery tab either as a pull-to-refresh course list or, when the server returns an
 * H5 address, as an embedded WebView. onViewCreated wires the adapter, header cover and refresh
 * layout, then calls autoRefresh, whose listener runs getDataList; that requests the course list
 * for the stored tenant id and observes the reply on the view lifecycle. A non-empty h5Url hides
 * the list and sets up the WebView with a JavaScript bridge and a WebViewClient that routes
 * Alipay, WeChat and intercepted links. Otherwise the columns are flattened into typed rows for
 * CourseListAdapter. Row taps and header-cover taps both end in handleCoursePageClick, and
 * onResume/onPause add and remove a MainActivity back handler that walks WebView history.
 */
package com.zenvetia.jixiang.discovery

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.DiscoveryApi
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.qingzhou.platform.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenvetia.jixiang.MainActivity
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.discovery.response.CourseListResponseBody
import com.zenvetia.jixiang.discovery.response.CoursePageInfo
import com.zenvetia.jixiang.discovery.response.HandleCoursePageInfoList
import com.zenvetia.jixiang.learn.api.ChangeMivoDorRequestBody
import com.zenvetia.jixiang.user.response.DiscoveryWXParam
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.therouter.TheRouter
import course.AlipayInstallClickListener
import course.CourseListAdapter
import course.CoursePageInfoComparator
import course.CoursePageInfoListComparator
import app.binding.DiscoveryBinding
import app.entry.EntryFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import network.ServiceFactory
import course.AppStorage
import unnamed.JavascriptBridge
import toast.ToastUtil
import java.net.URLEncoder
import loading.LoadingDialog as LoadingDialogView

/**
 * State shared across refreshes: headerCourseInfo and discoveryH5Type are rewritten by each
 * successful response and read later by click and page-finished callbacks.
 */
class DiscoveryFragment : EntryFragment() {
    /**
     * Assigned only in onCreateView; every other method reads it, so the back interceptor checks
     * isInitialized before touching it.
     */
    lateinit var binding: DiscoveryBinding

    /**
     * Both header views are created once in onViewCreated and added to the adapter as its header,
     * so they stay above every list rebuilt by setList.
     */
    private lateinit var mCourseHeaderCoverImageView: ImageView
    private lateinit var mCourseHeaderViewGroup: View
    private lateinit var courseAdapter: CourseListAdapter

    /**
     * Kept so onDestroyView can drop the reference at the same time as it unregisters
     * "AndroidBridge" from the WebView.
     */
    private var javascriptBridge: JavascriptBridge? = null

    /**
     * Taken from the first image of the rank-0 column on each list response, and null if that
     * column has no images. It keeps its earlier value when a response has no rank-0 column, and
     * cover taps do nothing while it is null.
     */
    var headerCourseInfo: CoursePageInfo? = null
    /**
     * Copied from the response when the H5 branch runs; onPageFinished reads this field, not the
     * response, to decide whether the title bar shows.
     */
    private var discoveryH5Type: String? = ""


    /**
     * Created once per fragment instance through ServiceFactory; getDataList is the only caller
     * shown.
     */
    private val apiService: DiscoveryApi =
        ServiceFactory.create(DiscoveryApi::class.java, "https://api.edu-platform.example/")


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent, so the layout root must be the FrameLayout that the binding
        // constructor cast below expects.
        val root = layoutInflater.inflate(R.layout.fragment_discovery, null, false)
        // 缺少必需的子视图时抛出异常
        fun missingView(id: Int): Nothing {
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val clTitleBar = root.findViewById<RelativeLayout>(R.id.cl_title_bar)
            ?: missingView(R.id.cl_title_bar)
        val ivBack = root.findViewById<ImageView>(R.id.iv_back)
            ?: missingView(R.id.iv_back)
        val llWebview = root.findViewById<LinearLayout>(R.id.ll_webview)
            ?: missingView(R.id.ll_webview)
        val rlList = root.findViewById<RecyclerView>(R.id.rl_list)
            ?: missingView(R.id.rl_list)
        val swipeLayout = root.findViewById<SmartRefreshLayout>(R.id.swipe_layout)
            ?: missingView(R.id.swipe_layout)
        val webView = root.findViewById<WebView>(R.id.web_view)
            ?: missingView(R.id.web_view)
        // The binding is assembled by hand from these lookups, so a layout missing any of the six
        // ids fails here instead of later in onViewCreated.
        binding = DiscoveryBinding(
            root as FrameLayout,
            clTitleBar,
            ivBack,
            llWebview,
            rlList,
            swipeLayout,
            webView,
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        javascriptBridge = null
        // Unregisters the bridge name so pages loaded into this WebView can no longer reach the
        // native callback once the view is being destroyed.
        binding.webView.removeJavascriptInterface("AndroidBridge")
    }

    override fun onPause() {
        super.onPause()
        // Clears the handler while paused so MainActivity stops routing back presses into this
        // fragment's WebView.
        val activity = activity
        if (activity is MainActivity) {
            activity.backInterceptor = null
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = activity
        if (activity is MainActivity) {
            // The interceptor returns true only when it consumed the press by stepping back in
            // WebView history. That happens when the binding exists, the WebView container is
            // visible and there is history; in every other case MainActivity keeps its normal back
            // behaviour.
            activity.backInterceptor = {
                if (this@DiscoveryFragment::binding.isInitialized &&
                    binding.llWebview.visibility == View.VISIBLE && binding.webView.canGoBack()
                ) {
                    binding.webView.goBack()
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 等待弹窗
        val loadingDialog = context?.let { LoadingDialogView(it) }
        courseAdapter = CourseListAdapter()

        // The header is inflated without a parent, so the adapter's header container decides its
        // layout.
        mCourseHeaderViewGroup = View.inflate(context, R.layout.header_home_unpaid, null)

        mCourseHeaderCoverImageView =
            mCourseHeaderViewGroup.findViewById(R.id.iv_course_cover)
        courseAdapter.addHeaderView(mCourseHeaderViewGroup)

        // The title-bar back arrow only steps back in history; with no history it does nothing.
        binding.ivBack.setOnClickListener {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            }
        }

        val userInfo =
            AppStorage.store.decodeParcelable("user_info", UserInfoResponseBody::class.java, null)

        binding.rlList.adapter = courseAdapter

        binding.rlList.layoutManager = LinearLayoutManager(context)

        // The empty view is set only if the adapter already reports an attached RecyclerView,
        // which is why this follows assigning the adapter to rl_list.
        courseAdapter.recyclerView?.let {
            val emptyView = LayoutInflater.from(it.context)
                .inflate(R.layout.empty_discovery, it, false)
            courseAdapter.setEmptyView(emptyView)
        }

        // Column-title rows carry no coursePageInfo, so tapping them does nothing; only image rows
        // lead to handleCoursePageClick.
        courseAdapter.setOnItemClickListener(OnItemClickListener { adapter, _, position ->
            val itemData = adapter.getItem(position) as HandleCoursePageInfoList
            itemData.coursePageInfo?.let {
                handleCoursePageClick(it)
            }
        })
        mCourseHeaderCoverImageView.setOnClickListener {
            headerCourseInfo?.let {
                handleCoursePageClick(it)
            }
        }
        // Every pull reruns getDataList, and autoRefresh starts the first load as soon as the view
        // is set up.
        binding.swipeLayout.setOnRefreshListener {
            getDataList()
        }
        binding.swipeLayout.autoRefresh()
    }

    fun handleCoursePageClick(info: CoursePageInfo) {
        // Only "customerLink", "link" and "course" are handled; any other linkType, including
        // null, makes a tap do nothing.
        when (info.linkType) {
            "customerLink" -> {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val customerLink = info.customerLink ?: ""
                intent.data = Uri.parse(
                    if (!TextUtils.isEmpty(customerLink) && (customerLink.startsWith("https://work.weixin.qq.com/ca/") ||
                                customerLink.startsWith("http://work.weixin.qq.com/ca/"))
                    ) {
                        "weixin://biz/ww/profile/" + URLEncoder.encode(customerLink, "UTF-8")
                    } else {
                        customerLink
                    }
                )
                // Any exception from startActivity, such as no app able to open the URI, shows the
                // missing-WeChat toast.
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    ToastUtil.show("未检测到微信客户端，请安装后重试。")
                }
            }

            "link", "course" -> {
                // Both link types open the in-app WebView route and pass linkUrl as the "loadUrl"
                // extra, even when it is null.
                TheRouter.build("http://zenvetia.com/jixiang/webview")
                    .withString("loadUrl", info.linkUrl)
                    .navigation()
            }
        }
    }

    fun getDataList() {
        // The tenant id comes from the same AppStorage store that holds user_info; with no id no
        // request is made.
        val tenantId = AppStorage.store.decodeString("tenant_id_str", null)

        if (tenantId != null) {
            val requestParams = ChangeMivoDorRequestBody(tenantId)
            val userRequest = apiService.getCourseList(
                requestParams
            )
            // The observer is tied to viewLifecycleOwner, so a reply arriving after the view is
            // destroyed is not delivered here.
            userRequest.observe(viewLifecycleOwner, Observer<BaseResponse<CourseListResponseBody>> { response ->
                if (response.isSuccess()) {
                    // The refresh spinner is stopped before the data is handled, so an empty or
                    // null payload still ends the refresh as successful and leaves the current
                    // list in place.
                    binding.swipeLayout.finishRefresh(true)
                    response.data?.let { data ->
                        if (!data.h5Url.isNullOrEmpty()) {
                            discoveryH5Type = data.discoveryH5Type
                            // Hiding swipe_layout here also hides pull-to-refresh, so the page
                            // stays in web mode until the view is recreated.
                            GlobalScope.launch(Dispatchers.Main) {
                                binding.webView.apply {
                                    binding.llWebview.visibility = View.VISIBLE
                                    binding.swipeLayout.visibility = View.GONE
                                    // JavaScript and DOM storage are required for the H5 page, and
                                    // compatibility mode lets an HTTPS page load some HTTP
                                    // subresources.
                                    with(settings) {
                                        javaScriptEnabled = true
                                        loadsImagesAutomatically = true
                                        domStorageEnabled = true
                                        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                                        // A marker is appended to the platform user agent so the
                                        // H5 page can recognise it is running inside this app.
                                        userAgentString =
                                            "${userAgentString}App/com.qingzhou.platform_CHECKOUT_YOUZAN"
                                    }
                                    // The bridge callback receives the method name, a JSON
                                    // parameter string and a callback id; only the method and
                                    // parameters are used below.
                                    javascriptBridge = JavascriptBridge { method, jsonParams, callBackId ->
                                        if (!TextUtils.isEmpty("JavascriptInterface call:$method")) {
                                            Log.e("EDU_APP", "JavascriptInterface call:$method")
                                        }
                                        if (!TextUtils.isEmpty("JavascriptInterface call:$jsonParams")) {
                                            Log.e("EDU_APP", "JavascriptInterface call:$jsonParams")
                                        }
                                        if (!TextUtils.isEmpty("JavascriptInterface call:$callBackId")) {
                                            Log.e("EDU_APP", "JavascriptInterface call:$callBackId")
                                        }

                                        // WebView JavaScript-interface calls arrive off the main
                                        // thread, so the work moves to Main before reading
                                        // binding.webView.url.
                                        GlobalScope.launch(Dispatchers.Main) {
                                            if (method == "openWechatMiniProgram") {
                                                // The request is silently ignored unless the page
                                                // currently shown has the same host and scheme as
                                                // the h5Url that was loaded. A link-followed page on
                                                // another host cannot launch a mini program.
                                                if (!isEntryPageOrigin(binding.webView.url, data.h5Url)) {
                                                    return@launch
                                                }
                                                try {
                                                    // The JSON must map onto DiscoveryWXParam. A parse
                                                    // failure or a null appId reaches the catch below
                                                    // and shows the failure toast.
                                                    val discoveryWXParam =
                                                        Gson().fromJson(
                                                            jsonParams,
                                                            DiscoveryWXParam::class.java
                                                        )
                                                    //通过WXAPIFactory工厂，获取IWXAPI的实例
                                                    val wxApi =
                                                        WXAPIFactory.createWXAPI(this@DiscoveryFragment.context, null)
                                                    wxApi.registerApp(discoveryWXParam.appId)
                                                    //判断是否安装了微信客户端
                                                    if (!wxApi.isWXAppInstalled) {
                                                        ToastUtil.show("未检测到微信客户端，请安装后重试。")
                                                        return@launch
                                                    }
                                                    val req = WXLaunchMiniProgram.Req()
                                                    req.userName =
                                                        discoveryWXParam.originalId // 拉起的小程序的username
                                                    req.path = discoveryWXParam.path // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                                                    req.miniprogramType = 0 // 打开正式版
                                                    // 发送调用拉起微信请求
                                                    val res = wxApi.sendReq(req)
                                                    val tag = "launch mini program sendReq result=$res"
                                                    if (!TextUtils.isEmpty(tag)) {
                                                        Log.d("EDU_APP", tag)
                                                    }
                                                    if (!res) {
                                                        ToastUtil.show("打开微信小程序失败")
                                                    }
                                                } catch (e: Exception) {
                                                    val tag =
                                                        "launch exception =" + e.localizedMessage
                                                    if (!TextUtils.isEmpty(tag)) {
                                                        Log.d("EDU_APP", tag)
                                                    }
                                                    ToastUtil.show("打开微信小程序失败")
                                                }
                                            }
                                        }
                                    }.also {
                                        // The bridge is stored in javascriptBridge and exposed to
                                        // page scripts as window.AndroidBridge.
                                        addJavascriptInterface(it, "AndroidBridge")
                                    }
                                    // Third-party cookies are enabled for this WebView alone;
                                    // first-party acceptance is global to the process.
                                    with(CookieManager.getInstance()) {
                                        setAcceptCookie(true)
                                        setAcceptThirdPartyCookies(binding.webView, true)
                                    }
                                    webViewClient = object : WebViewClient() {
                                        override fun onPageFinished(view: WebView?, url: String?) {
                                            super.onPageFinished(view, url)
                                            // The title bar shows only for the "QINGZHOU" type and
                                            // only once there is history to go back to, so the
                                            // entry page never shows it.
                                            binding.clTitleBar.visibility =
                                                if (discoveryH5Type == "QINGZHOU" && view?.canGoBack() == true) View.VISIBLE else View.GONE
                                        }

                                        // 拦截支付宝、微信及其他链接的跳转
                                        override fun shouldOverrideUrlLoading(
                                            webView: WebView,
                                            url: String
                                        ): Boolean {
                                            // Returning true from every branch below means the
                                            // WebView never navigates by itself; each URL is
                                            // either handed off, swallowed or reloaded explicitly.
                                            val context = activity
                                            return when {
                                                // Alipay schemes open the Alipay client. If the
                                                // activity is gone nothing happens, and if no app
                                                // handles the URI a dialog offers to install it.
                                                url.startsWith("alipays:") || url.startsWith("alipay") -> {
                                                    if (context != null) {
                                                        try {
                                                            context.startActivity(
                                                                Intent(
                                                                    Intent.ACTION_VIEW,
                                                                    Uri.parse(url)
                                                                )
                                                            )
                                                        } catch (e: Exception) {
                                                            AlertDialog.Builder(context)
                                                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                                                .setPositiveButton(
                                                                    "立即安装",
                                                                    AlipayInstallClickListener(context)
                                                                )
                                                                .setNegativeButton("取消", null)
                                                                .show()
                                                        }
                                                    }
                                                    true
                                                }

                                                url.startsWith("weixin://") || url.startsWith("https://work.weixin.qq.com/ca/") || url.startsWith(
                                                    "http://work.weixin.qq.com/ca/"
                                                ) -> {
                                                    val startUrl =
                                                        if (data.discoveryH5Type == "BUSINESS" || data.discoveryH5Type != "QINGZHOU" || TextUtils.isEmpty(
                                                                url
                                                            ) || (!url.startsWith("https://work.weixin.qq.com/ca/") && !url.startsWith(
                                                                "http://work.weixin.qq.com/ca/"
                                                            ))
                                                        ) {
                                                            url
                                                        } else {
                                                            "weixin://biz/ww/profile/" + URLEncoder.encode(
                                                                url,
                                                                "UTF-8"
                                                            )
                                                        }

                                                    val intent = Intent()
                                                    intent.action = Intent.ACTION_VIEW
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                    intent.data = Uri.parse(startUrl)
                                                    try {
                                                        startActivity(intent)
                                                    } catch (e: java.lang.Exception) {
                                                        // Any failure to start the activity is reported as a
                                                        // missing WeChat client, and the URL is still
                                                        // consumed.
                                                        val toast = Toast.makeText(
                                                            context,
                                                            "未检测到微信客户端，请安装后重试。",
                                                            Toast.LENGTH_SHORT
                                                        )
                                                        toast.show()
                                                        return true
                                                    }

                                                    true
                                                }

                                                else -> {
                                                    // For the "QINGZHOU" type, an exact match in
                                                    // interceptUrls is not loaded; the WebView steps
                                                    // back instead, or stays put when it has no history.
                                                    if ("QINGZHOU" == data.discoveryH5Type && data.interceptUrls != null && data.interceptUrls!!.contains(
                                                            url
                                                        )
                                                    ) {
                                                        if (binding.webView.canGoBack()) {
                                                            binding.webView.goBack()
                                                        }
                                                        return true
                                                    }

                                                    // Any scheme other than http or https, such as
                                                    // "tel:123", is swallowed with no action, since
                                                    // "https" also starts with "http".
                                                    if (!url.startsWith("http") && !url.startsWith("https")) {
                                                        return true
                                                    }

                                                    // http(s) navigations are reloaded by hand so every
                                                    // page request carries this fixed Referer header.
                                                    val extraHeaders = HashMap<String, String>()
                                                    extraHeaders["Referer"] =
                                                        "http://testpay.example"
                                                    webView.loadUrl(url, extraHeaders)
                                                    true
                                                }
                                            }
                                        }
                                    }
                                    // h5Url was checked non-empty above, so the non-null assertion
                                    // holds when the initial page loads.
                                    loadUrl(data.h5Url!!)
                                }
                            }
                        } else {
                            // The header is only ever made visible here, never hidden, so it stays
                            // shown once any list response arrives.
                            if (mCourseHeaderViewGroup.visibility == View.GONE) {
                                mCourseHeaderViewGroup.visibility = View.VISIBLE
                            }
                            // A null or empty columnList never reaches setList, so the adapter
                            // keeps whatever it showed before.
                            val showList: MutableList<HandleCoursePageInfoList> = ArrayList()
                            val columnList = data.columnList
                            if (!columnList.isNullOrEmpty()) {
                                val sortedColumnList = columnList.sortedWith(CoursePageInfoListComparator())
                                if (sortedColumnList.isEmpty().not()) {
                                    for (itemData in sortedColumnList) {
                                        // The rank-0 column feeds only the header and adds no
                                        // rows. Its first image gets showType 2, or 3 when
                                        // orderStatus is 3, plus the response-level customerLink.
                                        if (itemData.columnRank == 0) {
                                            headerCourseInfo =
                                                itemData.columnImgInfoList?.firstOrNull()?.apply {
                                                    showType =
                                                        if (data.orderStatus != 3) 2 else 3
                                                }
                                            headerCourseInfo?.customerLink =
                                                data.customerLink
                                            continue
                                        }
                                        // Each other column adds one type-1 title row, then one
                                        // row per image in CoursePageInfoComparator order. For
                                        // example, ranks 0, 1 (two images) and 2 (one image) give
                                        // five rows: 1, 2, 2, 1, 3.
                                        HandleCoursePageInfoList(1).apply {
                                            columnData = itemData
                                            showList.add(this@apply)
                                        }
                                        val columnImgInfoList = itemData.columnImgInfoList
                                        if (!columnImgInfoList.isNullOrEmpty()) {
                                            for (columnImgInfo in columnImgInfoList.sortedWith(
                                                CoursePageInfoComparator()
                                            )) {
                                                // Rank-1 images become type-2 rows, with showType 3
                                                // when orderStatus is 3 and 2 otherwise. Images in
                                                // any other rank become type-3 rows with showType 1.
                                                if (itemData.columnRank == 1) {
                                                    HandleCoursePageInfoList(2).apply {
                                                        columnImgInfo.showType =
                                                            if (data.orderStatus == 3) 3 else 2
                                                        coursePageInfo = columnImgInfo
                                                        // Every image row gets the response's customerLink,
                                                        // which handleCoursePageClick uses for the
                                                        // "customerLink" type.
                                                        coursePageInfo?.customerLink =
                                                            data.customerLink
                                                        showList.add(this@apply)
                                                    }
                                                } else {
                                                    HandleCoursePageInfoList(3).apply {
                                                        columnImgInfo.showType = 1
                                                        coursePageInfo = columnImgInfo
                                                        coursePageInfo?.customerLink =
                                                            data.customerLink
                                                        showList.add(this@apply)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The cover is loaded with an 8-pixel corner radius, and only
                                    // while the fragment has a context.
                                    context?.let {
                                        val requestOptions = RequestOptions()
                                            .transform(RoundedCorners(8))
                                        Glide.with(it).load(headerCourseInfo?.initPageImg)
                                            .apply(requestOptions)
                                            .into(mCourseHeaderCoverImageView)
                                    }
                                    // A copy of showList is handed over, so later changes to the
                                    // local list cannot alter the adapter's data.
                                    courseAdapter.setList(showList.toList())
                                }
                            }
                        }
                    }
                } else {
                    // A failed response ends the refresh as unsuccessful and leaves both the list
                    // and the web state unchanged.
                    binding.swipeLayout.finishRefresh(false)
                }
            })
        } else {
            // Without a course space there is nothing to load, so the refresh ends here.
            binding.swipeLayout.finishRefresh(false)
        }

    }

    private fun isEntryPageOrigin(pageUrl: String?, entryUrl: String?): Boolean {
        if (pageUrl.isNullOrEmpty() || entryUrl.isNullOrEmpty()) return false
        val page = Uri.parse(pageUrl)
        val entry = Uri.parse(entryUrl)
        val pageHost = page.host ?: return false
        return pageHost.equals(entry.host, ignoreCase = true) &&
                page.scheme.equals(entry.scheme, ignoreCase = true)
    }

    companion object {
        const val INDEX_DEFAULT = 0
    }
}

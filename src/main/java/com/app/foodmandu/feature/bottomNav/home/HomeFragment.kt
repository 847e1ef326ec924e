/*
 * Runs the home tab. onViewCreated binds the list, error text, progress bar and search box,
 * attaches the presenter, then asks it for the kept layout, the app info, a fresh layout, the city
 * status and any link that opened the app. The presenter answers through the HomeView callbacks.
 * Layout rows and active orders arrive separately and are kept in two fields, so either callback
 * rebuilds the adapter from both. Element taps resolve their link id and go through handleLink,
 * which logs the action and then routes by the link's type.
 */
package com.app.foodmandu.feature.bottomNav.home

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.home.HomePresenterContextAction
import app.home.HomePresenterViewAction
import app.ui.clicks.ClickDispatcher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.Notice
import com.app.foodmandu.R
import com.app.foodmandu.feature.custom.OnElementClickListener
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.DisplayPair
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.HomeInfo
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.mvpArch.feature.deliveryBoyTracking.MapActivity
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNew
import com.app.foodmandu.mvpArch.feature.deepLink.DeepLinkActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.util.DialogClass
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.routes.Routes
import com.app.foodmandu.enums.MenuType
import com.google.gson.Gson

/** The home tab: the rows of the home page layout, each leading to the screens its links name. */
class HomeFragment : Fragment(), HomeView, OnElementClickListener {
    /**
     * Created once with the fragment and kept across view recreation; it is bound to a view only
     * between attachView in onViewCreated and detachView in onDestroyView.
     */
    val presenter = HomePresenter()
    /**
     * These stay null until onViewCreated, so the ?. updates in the callbacks do nothing if an
     * answer comes before a view is bound.
     */
    private var recyclerView: RecyclerView? = null
    private var errorText: TextView? = null
    private var progress: View? = null
    /**
     * Whichever of the rows and the orders arrives second, the adapter gets both. If the orders
     * come first, the adapter is built with no rows, then built again by showRows with the rows
     * and these kept orders.
     */
    private var activeOrders: List<ActiveOrdersItem> = emptyList()
    private var rows: List<DisplayPair> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws if fragment_home has no rvHome; the layout manager is set only here.
        recyclerView = view.findViewById<RecyclerView>(R.id.rvHome)!!.apply { layoutManager = LinearLayoutManager(context) }
        errorText = view.findViewById(R.id.tvHomeError)
        progress = view.findViewById(R.id.pbHome)
        view.findViewById<View>(R.id.tvHomeSearch)!!.setOnClickListener { startActivity(Intent(requireContext(), HostActivity::class.java)) }
        // The presenter is attached before the run calls so their answers can reach this view.
        presenter.attachView(this)
        // the layout the last start kept
        presenter.run(HomePresenterViewAction(presenter, 1))
        // the app info, synced with the update check
        presenter.run(HomePresenterContextAction(presenter, requireActivity(), 1))
        // The fresh layout is requested between the two context actions, in this order.
        getHomeHttpRequest()
        presenter.run(HomePresenterContextAction(presenter, requireActivity(), 0))
        // the service status where the user is, once a location is set
        LocationPreference.latitude.toDoubleOrNull()?.takeIf { it != 0.0 }?.let { latitude ->
            presenter.callCityStatus(Location("preference").apply { this.latitude = latitude; longitude = LocationPreference.longitude.toDouble() })
        }
        // a vendor, store or category link that opened the app opens its screen from here
        DeepLinkActivity.takeLink(requireActivity().intent)?.let { handleLink(it, it.layoutName, 0, "deeplink") }
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * The stored layout is a JSON string parsed with Gson. It goes to prepareLayout with the same
     * callback object that getHomeHttpRequest uses, so kept and fetched layouts are prepared
     * alike.
     */
    override fun showHomeInfo(homeInfo: HomeInfo) {
        presenter.prepareLayout(requireActivity(), Gson().fromJson(homeInfo.layout, HomePageLayoutResponse::class.java), `HomeFragment$getHomeHttpRequest$1`(this))
    }

    /** The layout for the current location from the API, replacing the kept one. */
    fun getHomeHttpRequest() = presenter.getHomePageLayout(requireActivity(), `HomeFragment$getHomeHttpRequest$1`(this))

    /**
     * Hides a shown error but leaves the progress bar to hideProgress or hideLoading.
     */
    fun showRows(rows: List<DisplayPair>) {
        errorText?.visibility = View.GONE
        this.rows = rows
        recyclerView?.adapter = HomeLayoutAdapter(rows, this, activeOrders)
    }

    override fun showActiveOrders(orders: List<ActiveOrdersItem>) {
        activeOrders = orders
        recyclerView?.adapter = HomeLayoutAdapter(rows, this, activeOrders)
    }

    /** An active order's card opens the tracking of that order. */
    fun openActiveOrder(orderId: Int?) {
        // A null orderId puts a null extra.
        startActivity(Intent(requireContext(), MapActivity::class.java).putExtra(MapActivity.EXTRA_ORDER_ID, orderId?.toString()))
    }

    fun showError(message: String?) {
        errorText?.apply {
            // A null message falls back to something_went_wrong.
            text = message ?: getString(R.string.something_went_wrong)
            visibility = View.VISIBLE
        }
    }

    /** The app info of the last sync. */
    var appInfo: AppInfo? = null

    override fun showAppInfo(info: AppInfo) {
        appInfo = info
    }

    /** A notice with text pops up; its action button and its link text open the notice's link (ClickDispatcher 6, 7). */
    override fun showNotice(notice: Notice) {
        // Returns early when there is no text, or when the fragment is not added, because
        // requireContext would throw then.
        if (notice.text.isNullOrEmpty() || !isAdded) return
        val dialog = DialogClass(requireContext())
        dialog.setContentView(R.layout.dialog_notice)
        dialog.findViewById<TextView>(R.id.tvNoticeTitle)!!.text = notice.title
        dialog.findViewById<TextView>(R.id.tvNoticeText)!!.text = notice.text
        dialog.findViewById<TextView>(R.id.btnNoticeOk)!!.apply {
            // Without an okTitle, the platform's OK string is used.
            text = notice.okTitle ?: getString(android.R.string.ok)
            setOnClickListener { dialog.dismiss() }
        }
        dialog.findViewById<TextView>(R.id.btnNoticeAction)!!.apply {
            text = notice.actionTitle
            // The button is hidden when there is no title, though its click listener is still set.
            visibility = if (notice.actionTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener(ClickDispatcher(dialog, NoticeActionClick(this@HomeFragment, notice.link), 6))
        }
        dialog.findViewById<TextView>(R.id.tvNoticeLink)!!.apply {
            text = notice.linkText
            visibility = if (notice.linkText.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener(ClickDispatcher(NoticeLinkClick(this@HomeFragment, notice.link), dialog, 7))
        }
        // Shown only after every view of the dialog is filled.
        dialog.show()
    }

    override fun initSupportChat(credentials: HelpCrunchCredentials) = HelpcrunchInitializerUtil.initialize(requireContext(), credentials)

    /** Where the service does not run, the home says so. */
    override fun showCityStatus(status: GeneralSuccessResponse) {
        // The view is looked up on each call; nothing happens once the fragment's view is gone.
        view?.findViewById<TextView>(R.id.tvCityStatus)?.apply {
            text = status.msgText
            // The text is always set, but it is visible only when msgType is exactly "ERROR". Any
            // other type, including null, hides it.
            visibility = if (status.msgType == "ERROR") View.VISIBLE else View.GONE
        }
    }

    override fun hideProgress() {
        progress?.visibility = View.GONE
    }

    /**
     * Has the same effect as hideProgress; both hide the one progress view.
     */
    override fun hideLoading() {
        progress?.visibility = View.GONE
    }

    override fun onElementClick(layoutItemId: Int, linkId: Long) {
        // The link may come back null. Then handleLink logs the action with a null value, and no
        // branch of its when matches, so nothing opens.
        val link = ReferenceItem.getLinkInfo(linkId)
        handleLink(link, link?.layoutName, layoutItemId, "home")
    }

    /**
     * For callers with a non-null link; the source defaults to "home".
     */
    fun handleLink(link: Link, layoutName: String?, layoutId: Int) = handleLink(link, layoutName, layoutId, "home")

    /** Opens the screen the link names: a category's vendors, a web page, or a vendor (once its type is checked). */
    fun handleLink(link: Link?, layoutName: String?, layoutId: Int, source: String) {
        // Logged before routing. The value prefers layoutName over the link's type: with no
        // layoutName and type "URL", it logs ("home", "URL").
        presenter.logAction(LogAction(source, layoutName ?: link?.type))
        // A CATEGORY replaces R.id.container, with the back-stack entry named by source, and
        // prefers the link's own layoutName. A URL gets "" when layoutName is null. Any other
        // type, or a null link, only logs.
        when (link?.type) {
            "CATEGORY" -> parentFragmentManager.beginTransaction()
                .replace(R.id.container, CategoryDetailFragmentNew.newInstance(link.category_id.toInt(), link.layoutName ?: layoutName))
                .addToBackStack(source)
                .commit()
            "URL" -> Routes.navigate(requireContext(), MenuType.URL, link.url, layoutName.orEmpty())
            "VENDOR" -> startActivity(Intent(requireContext(), VendorTypeCheckerActivity::class.java)
                .putExtra(VendorTypeCheckerActivity.EXTRA_VENDOR_ID, link.vendor_id.toInt()))
        }
    }
}

/*
 * Runs the map screen. A point chosen by tap, search or favourite becomes either the teleport
 * target or a stop in the route list. Starting a run sends points as intents to VLService, whose
 * LocationEvent replies spend the free use, move the blue marker, or send the user to
 * DevelopGuideActivity on failure. Every rgMenu mode switch goes through showMode, which resets
 * the presenter, markers and point list. VlMovePresenter reports each route step through
 * onCurrentPoaintChange, which pushes it in turn. The isMocking and needCount flags tie each start
 * to its first applied point, and showBottom rebuilds the bottom bar from this shared state after
 * each change.
 */
package com.cydalin.virtuallocation

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.Purchase
import com.core.billing.BillingViewModel
import com.core.billing.OnPayListener
import com.core.location.FastLocationManager
import com.core.location.helper.LocationHelperCallback
import com.cydalin.account.CommonSettingsActivity
import com.cydalin.base.BaseViewBindingActivity
import com.cydalin.billing.BillingActivity
import com.cydalin.common.util.AppSensorsConstant
import com.cydalin.common.util.SPUtils
import com.cydalin.event.EventDialogCallback
import com.cydalin.event.EventManager
import com.cydalin.favorite.CoordinateBean
import com.cydalin.favorite.FavoriteActivity
import com.cydalin.favorite.FavoriteHelper
import com.cydalin.favorite.FavoriteItemPointBean
import com.cydalin.favorite.RouteBean
import com.cydalin.login.LoginViewModel
import com.cydalin.network.bean.ReceiptInfoBean
import com.cydalin.permission.KeepAliveFaqTool
import com.cydalin.search.NewSearchActivity
import com.cydalin.search.SearchAllActivity
import com.cydalin.virtuallocation.databinding.ActivityVlocationBinding
import com.cydalin.virtuallocation.databinding.LayoutBottomMoveBinding
import com.cydalin.virtuallocation.databinding.LayoutChooseTargetPointBinding
import com.cydalin.virtuallocation.databinding.LayoutChooseTargetPointNewBinding
import com.cydalin.widget.GlobalToast
import com.elvatia.dialog.CommonDialog
import com.google.gson.Gson
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.turf.TurfMeasurement
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The map screen: pick a target (map tap, search, favourite) and teleport there, or walk a
 * one-stop / multi-stop route; every point goes to VLService's mock providers. Free users spend
 * one free use per started run.
 */
class VLMainActivity : BaseViewBindingActivity<ActivityVlocationBinding>(), OnMoveingView,
    TopPointAdapter.OnItemClickSearchListener, EventDialogCallback {

    /**
     * Id of the saved route behind ivCollectRoute. readFavorite sets it, showMode resets it to 0,
     * and collectRoute deletes by it when the toggle is unchecked.
     */
    var routeFavoriteId: Long = 0

    private lateinit var chooseBinding: LayoutChooseTargetPointBinding
    private lateinit var chooseNewBinding: LayoutChooseTargetPointNewBinding
    private lateinit var bottomBinding: LayoutBottomMoveBinding
    private lateinit var mapHelp: AnnotationToMapHelp
    private lateinit var searchMapHelper: SearchMapHelper
    private lateinit var movePresenter: VlMovePresenter
    private lateinit var pointAdapter: TopPointAdapter
    /**
     * Main-thread scope for the delayed free-use banner. It is cancelled in onDestroy, so pending
     * launches end with the activity.
     */
    private val scope = MainScope()

    // The teleport target (red point).
    private var target: Point? = null

    // A run (teleport or move) is pushing points to the mock providers.
    private var isMocking = false

    // The next applied point is the start of a run and counts as a free use.
    private var needCount = false

    // The TopPointAdapter row a search result goes to; -1 for the teleport target.
    private var searchIndex = -1

    // The promo dialog's purchase, told to the user as BillingActivity tells its own.
    private var billModel: BillingViewModel? = null
    /**
     * Billing callbacks for a purchase started from the event dialog through onBuy. A completed
     * purchase runs checkUseFlag again, so the pro state shown on the screen updates.
     */
    private val payListener = object : OnPayListener {
        override fun onNewFinishPay(receiptInfoBean: ReceiptInfoBean?) = paid()

        override fun onPostPayInfo() {}

        override fun outRetryNum(purchase: Purchase) =
            GlobalToast.show(mContext, R.string.pay_fail, Toast.LENGTH_LONG)

        override fun onHandleCode(code: Int) = runOnUiThread {
            GlobalToast.show(mContext, R.string.pay_load_fail, Toast.LENGTH_LONG)
        }

        // Any locally known purchase counts as paid; an empty list shows nothing.
        override fun onFinishLocalPay(purchaseList: List<Purchase>) {
            if (purchaseList.isNotEmpty()) paid()
        }

        override fun onLoadError() = GlobalToast.showLong(mContext, getString(R.string.loading_error))

        private fun paid() {
            GlobalToast.show(mContext, R.string.pay_success, Toast.LENGTH_LONG)
            checkUseFlag()
        }
    }

    // rgModeChoose's buttons and the speeds they choose.
    private val speedButtons = mapOf(
        R.id.rb_walk to MoveSpeed.WALK, R.id.rb_cycle to MoveSpeed.CYCLE,
        R.id.rb_ride to MoveSpeed.RIDE, R.id.rb_car to MoveSpeed.CAR
    )

    private val searchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // A cancelled search or a result with no data leaves the points unchanged. Missing
            // extras would read as 0.0.
            if (result.resultCode == RESULT_OK && data != null) {
                onPointChosen(data.getDoubleExtra("searchLng", 0.0), data.getDoubleExtra("searchLat", 0.0))
            }
        }

    // NewSearchActivity leaves the picked point in SharedPreferences as strings.
    private val newSearchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val sp = SPUtils.getInstance(this)
            // Absent or unparsable strings become null, and both must parse before a point is
            // used. The keys are removed either way, so a later return without a pick cannot reuse
            // an old point.
            val lat = sp.getString("searchLat", "").toDoubleOrNull()
            val lng = sp.getString("searchLng", "").toDoubleOrNull()
            sp.removeKey("searchLat")
            sp.removeKey("searchLng")
            if (lat != null && lng != null) {
                onPointChosen(lng, lat)
            }
        }

    override fun getViewBinding() = ActivityVlocationBinding.inflate(layoutInflater)

    override fun initData() {
        // The target / route panels and the start bar are inflated into one bottom panel.
        val panel = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        binding.root.addView(panel, RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) })
        // Inflating with the panel as parent attaches each layout, stacking them in this order:
        // target panel, route panel, bottom bar.
        chooseBinding = LayoutChooseTargetPointBinding.inflate(layoutInflater, panel)
        chooseNewBinding = LayoutChooseTargetPointNewBinding.inflate(layoutInflater, panel)
        bottomBinding = LayoutBottomMoveBinding.inflate(layoutInflater, panel)

        mapHelp = AnnotationToMapHelp(this, binding.mapView)
        // The helper shares the target panel binding and the marker helper. initViews later reads
        // its blue coordinates for the start marker and the camera.
        searchMapHelper = SearchMapHelper(application, chooseBinding, mapHelp)
        searchMapHelper.initSearchEngine(getMapToken())
        movePresenter = VlMovePresenter(this, this)
        MapboxNavigationFunction(this).invoke()
        pointAdapter = TopPointAdapter(this)
        pointAdapter.setOnItemClickSearchListener(this)
        chooseNewBinding.rvPointList.layoutManager = LinearLayoutManager(this)
        chooseNewBinding.rvPointList.adapter = pointAdapter

        // Unregistered in onDestroy; onLocationEvent receives VLService results here on the main
        // thread.
        EventBus.getDefault().register(this)
        // Pro status and free uses are requested again in onRestart and after a purchase.
        checkUseFlag()
        EventManager.getInstance(this).showEvent(this)
        KeepAliveFaqTool.checkShowFaq(this)
    }

    override fun initListeners() {
        binding.UserOptions.setOnClickListener { startActivity(CommonSettingsActivity::class.java) }
        binding.VLMQueryText.setOnClickListener { openSearch(-1) }
        // Both search entries reset searchIndex to -1, so a toolbar pick becomes the target or a
        // new route point, never a replacement row.
        binding.flSearchToolbar.setOnClickListener {
            searchIndex = -1
            newSearchLauncher.launch(Intent(this, NewSearchActivity::class.java))
        }
        binding.ivFavorite.setOnClickListener { startActivity(FavoriteActivity::class.java) }
        binding.tvFreeUpgrade.setOnClickListener { openBilling() }
        binding.btnLocation.setOnClickListener { locateMe() }
        binding.rgMenu.setOnCheckedChangeListener { _, id -> showMode(id) }
        // While a route is moving or paused, taps leave the points alone. Returning true marks
        // every tap as handled.
        binding.mapView.getMapboxMap().addOnMapClickListener { point ->
            if (!movePresenter.isMoveOrPause()) {
                onPointChosen(point.longitude(), point.latitude())
            }
            true
        }

        chooseBinding.ivQuit.setOnClickListener { clearTarget() }
        chooseBinding.ivCollect.setOnClickListener {
            val point = target ?: return@setOnClickListener
            val address = chooseBinding.redLocAddress1.text.toString()
            // As on the point rows, a target whose address has not arrived cannot be collected.
            if (address.isEmpty()) {
                chooseBinding.ivCollect.isChecked = false
            } else if (chooseBinding.ivCollect.isChecked) {
                FavoriteHelper.collectCoordinate(this, address, point.longitude(), point.latitude())
            } else {
                FavoriteHelper.deleteCoordinate(this, address, point.longitude(), point.latitude())
            }
        }

        // Checking btnChange in rgMenu fires the group's listener, so closing the route panel runs
        // showMode for teleport.
        chooseNewBinding.ivQuitNew.setOnClickListener { binding.btnChange.isChecked = true }
        // Presenter and adapter are reversed together so their orders match. One-stop distance
        // comes from the presenter's navigation route, while showPoints recomputes the multi-stop
        // length.
        chooseNewBinding.ivSwapping.setOnClickListener {
            movePresenter.reverseTargetPoint()
            pointAdapter.reverseTargetPoint()
            showPoints()
            if (isSingle()) {
                showDistance(movePresenter.distance)
            }
        }
        // An unknown id falls back to WALK. The duration is recomputed from the presenter's
        // distance at the new speed.
        chooseNewBinding.rgModeChoose.setOnCheckedChangeListener { _, id ->
            movePresenter.currentSpeed = speedButtons[id] ?: MoveSpeed.WALK
            showDistance(movePresenter.distance)
        }

        // One button starts a teleport; in route modes it also pauses and continues.
        bottomBinding.btnMove1.setOnClickListener {
            if (isTeleport()) startTeleport() else onMoveButton()
        }
        bottomBinding.ivCloseMove.setOnClickListener { quit() }
        bottomBinding.ivCollectRoute.setOnClickListener { collectRoute(bottomBinding.ivCollectRoute.isChecked) }
    }

    override fun initViews() {
        binding.llFree.isVisible = false
        // Checking an already checked button fires no change, so showMode is also called directly
        // to set up the panels.
        binding.btnChange.isChecked = true
        showMode(R.id.btn_change)
        chooseNewBinding.rbWalk.isChecked = true
        // The screen opens with no target and the blue marker at the helper's stored start
        // coordinates.
        clearTarget()
        setBlue(searchMapHelper.blueLng, searchMapHelper.blueLat)
        moveCamera(searchMapHelper.blueLng, searchMapHelper.blueLat)
        // An intent carrying a favourite opens the screen with that place or route already set;
        // onNewIntent does the same for an open screen.
        readFavorite(intent)
    }

    // Back from log-in, billing or AppConstantActivity: pro status and free uses are asked again.
    override fun onRestart() {
        super.onRestart()
        checkUseFlag()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readFavorite(intent)
    }

    /**
     * billModel exists only after onBuy. The presenter's move is quit so it stops stepping once
     * the screen is gone.
     */
    override fun onDestroy() {
        billModel?.onDestroy("MapScreen")
        EventBus.getDefault().unregister(this)
        searchMapHelper.destroy()
        movePresenter.quitMove()
        scope.cancel()
        super.onDestroy()
    }

    fun initNavigation() {
        // Navigation is built with the same token from getMapToken that the search engine received
        // in initData.
        movePresenter.setNavigation(MapboxNavigation(NavigationOptions.Builder(this).accessToken(getMapToken()).build()))
    }

    private fun checkUseFlag() {
        // The view model comes from MyApp's application-wide store, so activities share one
        // LoginViewModel. The !! throws if MyApp.instance is unset.
        ViewModelProvider(MyApp.getInstance()!!, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(LoginViewModel::class.java).requestUserOrder(CheckUseFlagCallback(this))
    }

    fun showFreeTimesLayout() {
        // Passes false; onLocationEvent passes true after a free use is spent.
        scope.launch { showFreeTimesLayoutDelayed(false) }
    }

    fun vibrate() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect needs API 26. Older devices use the millisecond overload; both vibrate
        // for 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(100)
        }
    }

    /**
     * Teleport is btnChange checked and one-stop is btnSingle checked; anything else is treated as
     * multi-stop.
     */
    private fun isTeleport() = binding.btnChange.isChecked

    private fun isSingle() = binding.btnSingle.isChecked

    private fun showMode(id: Int) {
        // Every switch stops the current move first, so a route never keeps stepping under another
        // mode.
        movePresenter.quitMove()
        val teleport = id == R.id.btn_change
        chooseBinding.layoutChooseMode.isVisible = teleport
        chooseNewBinding.layoutChooseMode1.isVisible = !teleport
        // btn_change and any other id map to NONE.
        movePresenter.currentMode = when (id) {
            R.id.btn_single -> MoveMode.ONE_STOP_ROUTE
            R.id.btn_mulite -> MoveMode.MULTI_STOP_ROUTE
            else -> MoveMode.NONE
        }
        chooseNewBinding.tvChooseTitle.setText(if (id == R.id.btn_single) R.string.one_stop_mode else R.string.multi_stop_mode)
        // The route list is emptied on every switch; the flag is true only for one-stop.
        pointAdapter.setData(emptyList(), id == R.id.btn_single)
        if (teleport) {
            // The teleport target outlives mode switches. Returning to teleport redraws its
            // marker, and route modes hide it.
            target?.let { mapHelp.setTarget(it.longitude(), it.latitude()) } ?: mapHelp.clearTarget()
        } else {
            mapHelp.clearTarget()
        }
        // Points in a new mode are never a saved route, so the route link and its toggle reset.
        routeFavoriteId = 0
        bottomBinding.ivCollectRoute.isChecked = false
        showBottom()
    }

    private fun showBottom() {
        val teleport = isTeleport()
        // The start bar shows in teleport only with a target, and in route modes only with two or
        // more points; e.g. one multi-stop point hides it.
        bottomBinding.rlMoveOperation.isVisible = if (teleport) target != null else pointAdapter.pointList.size >= 2
        bottomBinding.tvDistance.isVisible = !teleport
        bottomBinding.tvDuration.isVisible = !teleport
        bottomBinding.ivCollectRoute.isVisible = !teleport
        // In route modes the label follows the presenter: Pause while moving, Continue while
        // paused, Move otherwise.
        bottomBinding.btnMove1.setText(
            when {
                teleport -> R.string.btn_move
                movePresenter.isMoving() -> R.string.btn_pause
                movePresenter.currentMoveStatus == MoveStatus.PAUSE -> R.string.btn_continue
                else -> R.string.btn_move
            }
        )
    }

    /**
     * searchIndex is kept until the result returns, so onPointChosen knows which row the point
     * goes to.
     */
    private fun openSearch(index: Int) {
        searchIndex = index
        searchLauncher.launch(Intent(this, SearchAllActivity::class.java))
    }

    private fun openBilling() {
        startActivity(Intent(this, BillingActivity::class.java).putExtra(AppSensorsConstant.PRICE_FROM, AppSensorsConstant.FuncButton))
    }

    /** A tapped or searched point: the teleport target, or a route point (row searchIndex, else added). */
    private fun onPointChosen(lng: Double, lat: Double) {
        if (isTeleport()) {
            setTarget(lng, lat)
        } else {
            // With no row chosen in one-stop mode and two points already listed, the point goes to
            // index 1, the end row. Otherwise the chosen index is used, and -1 adds a row.
            val index = if (searchIndex == -1 && isSingle() && pointAdapter.pointList.size >= 2) 1 else searchIndex
            pointAdapter.addPoint(LocationBean(lat, lng, latLngText(lat, lng)), index)
            showPoints()
            // fetchRoute acts only in one-stop mode with exactly two points.
            fetchRoute()
        }
        // Reset so the next tap or search does not go to the same row.
        searchIndex = -1
        moveCamera(lng, lat)
    }

    private fun setTarget(lng: Double, lat: Double) {
        target = Point.fromLngLat(lng, lat)
        mapHelp.setTarget(lng, lat)
        chooseBinding.layoutTarget1.isVisible = true
        chooseBinding.layoutNoTarget1.isVisible = false
        // The address starts empty, and while it is empty the ivCollect listener refuses to save
        // the target.
        chooseBinding.redLocAddress1.text = ""
        chooseBinding.redLocLatlng1.text = latLngText(lat, lng)
        // A new target starts uncollected; readFavorite checks the toggle again after calling
        // here.
        chooseBinding.ivCollect.isChecked = false
        searchMapHelper.redLng = lng
        searchMapHelper.redLat = lat
        searchMapHelper.searchRed()
        showBottom()
    }

    private fun clearTarget() {
        target = null
        mapHelp.clearTarget()
        chooseBinding.layoutTarget1.isVisible = false
        chooseBinding.layoutNoTarget1.isVisible = true
        showBottom()
    }

    private fun setBlue(lng: Double, lat: Double) {
        mapHelp.setSource(lng, lat)
        chooseBinding.blueLocLatlng1.text = latLngText(lat, lng)
        searchMapHelper.blueLng = lng
        searchMapHelper.blueLat = lat
        searchMapHelper.searchBlue()
    }

    /** Route points: blue at the start, red at the end. */
    private fun showPoints() {
        // One point draws only the blue start, and two or more also draw the red end. Multi-stop
        // distance is the straight-line polyline length in metres. One-stop distance comes from
        // the fetched route instead.
        val points = pointAdapter.pointList
        if (points.isNotEmpty()) {
            mapHelp.setSource(points.first().longitude, points.first().latitude)
        }
        if (points.size >= 2) {
            mapHelp.setTarget(points.last().longitude, points.last().latitude)
        }
        if (!isSingle() && points.size >= 2) {
            showDistance(TurfMeasurement.length(points.map { Point.fromLngLat(it.longitude, it.latitude) }, "meters"))
        }
        showBottom()
    }

    private fun showDistance(distance: Double) {
        bottomBinding.tvDistance.text = CoordinateUtil.getDistanceUnit(distance)
        // Seconds are distance over speed in metres per second, truncated; e.g. 900 m walking at
        // 1.5 m/s gives 600.
        bottomBinding.tvDuration.text = CoordinateUtil.getDuationUnit((distance / movePresenter.currentSpeed.speed).toInt())
    }

    private fun moveCamera(lng: Double, lat: Double) {
        binding.mapView.getMapboxMap().setCamera(CameraOptions.Builder().center(Point.fromLngLat(lng, lat)).zoom(14.0).build())
    }

    private fun latLngText(lat: Double, lng: Double) =
        CoordinateUtil.getSixDecimalCoordinate(lat) + "," + CoordinateUtil.getSixDecimalCoordinate(lng)

    /** Location permission, then a free use left (pro users are not counted). */
    private fun ableToStart(): Boolean {
        // Permission is checked first, so a free user without permission is sent to
        // LocationPermitActivity before seeing the upgrade dialog.
        if (!LocationPermitActivity.isGrantedLocationPermit(this)) {
            startActivity(LocationPermitActivity::class.java)
            return false
        }
        // Pro users skip the free-use check. A free user with none left gets the upgrade dialog,
        // and nothing starts.
        if (!isPro() && !FreeTimesUtil.isAbleFree()) {
            CommonDialog.Builder(this).setDialogBean(
                CommonDialog.DialogBean()
                    .setTitle(getString(R.string.msg_no_try_title))
                    .setInfo(getString(R.string.msg_no_try_content))
                    .setConfirm(getString(R.string.Upgrade))
                    .setOnConfirmClickListener { openBilling() }
                    .setCancel(getString(R.string.cancel))
            ).build()
            return false
        }
        return true
    }

    private fun startTeleport() {
        // With no target there is nothing to teleport to; showBottom hides the button then.
        val point = target ?: return
        if (!ableToStart()) {
            return
        }
        // The first successful LocationEvent after this spends the free use.
        needCount = true
        // userStart true adds the "flag" extra to the service intent.
        pushPoint(point.latitude(), point.longitude(), true)
    }

    private fun onMoveButton() {
        when (movePresenter.currentMoveStatus) {
            MoveStatus.MOVING -> movePresenter.pauseMove()
            MoveStatus.PAUSE -> movePresenter.continueMove()
            MoveStatus.NOT_START -> {
                val single = isSingle()
                // One-stop also needs the presenter's fetched route to hold at least two points.
                // ableToStart runs last, so a short list never opens the permission screen or the
                // dialog.
                if ((single && movePresenter.singlePotintList.size < 2) || pointAdapter.pointList.size < 2 || !ableToStart()) {
                    return
                }
                needCount = true
                isMocking = true
                // The presenter then reports each step through onCurrentPoaintChange.
                if (single) movePresenter.singleMoveStart() else movePresenter.multiMoveStart(pointAdapter.pointList)
            }
        }
        showBottom()
    }

    /** Stops the move and the mocking; the device is back at its own location. */
    private fun quit() {
        movePresenter.quitMove()
        isMocking = false
        needCount = false
        VLService.stopMockingLocation(this)
        // Requests the one-stop route again so the pair is ready for the next start.
        fetchRoute()
        showBottom()
    }

    /** A one-stop run walks the navigation route between its two points; quitting or finishing clears it. */
    private fun fetchRoute() {
        val beans = pointAdapter.pointList
        if (isSingle() && beans.size == 2) {
            movePresenter.fetchARoute(Point.fromLngLat(beans[0].longitude, beans[0].latitude),
                Point.fromLngLat(beans[1].longitude, beans[1].latitude)) { showDistance(movePresenter.distance) }
        }
    }

    /** Hands a point to VLService, which keeps pushing it to the GPS and network test providers. */
    private fun pushPoint(lat: Double, lng: Double, userStart: Boolean) {
        // Set on every push, so later route steps keep their LocationEvents accepted.
        isMocking = true
        val intent = Intent(this, VLService::class.java)
            .putExtra("touchByAndroid", true)
            .putExtra("lat", lat)
            .putExtra("lng", lng)
        if (userStart) {
            intent.putExtra("flag", true)
        }
        // On API 26 and above this starts VLService as a foreground service; below that it is a
        // plain service start. Each point arrives as a new intent.
        ContextCompat.startForegroundService(this, intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationEvent(event: LocationEvent) {
        // Events arriving while no run is active, e.g. after quit, are ignored.
        if (!isMocking) {
            return
        }
        // Type 1 means the point was applied. Only the first success of a start spends a free use,
        // and only for non-pro users. The banner refreshes either way.
        if (event.type == 1) {
            if (needCount) {
                needCount = false
                if (!isPro()) {
                    FreeTimesUtil.updateIncrement(this)
                }
                scope.launch { showFreeTimesLayoutDelayed(true) }
            }
            // In teleport mode the applied point becomes the blue current location.
            if (isTeleport()) {
                setBlue(event.lng, event.lat)
            }
        } else {
            // The app is not the selected mock-location app.
            isMocking = false
            // Clearing both flags makes the presenter's late steps and events do nothing until the
            // next start.
            needCount = false
            movePresenter.quitMove()
            showBottom()
            startActivity(DevelopGuideActivity::class.java)
        }
    }

    override fun onCurrentPoaintChange(lng: Double, lat: Double, distance: Double) {
        // needCount stays true until the first applied point, so route steps before it also carry
        // the start flag.
        pushPoint(lat, lng, needCount)
        mapHelp.setSource(lng, lat)
        showDistance(distance)
    }

    /**
     * At the end of a route the label returns to Move, and a one-stop pair gets its route again.
     */
    override fun onFinishMove(isFixed: Boolean) {
        bottomBinding.btnMove1.setText(R.string.btn_move)
        fetchRoute()
    }

    override fun onItemSearch(index: Int) {
        openSearch(index)
    }

    override fun onItemCollect(longitude: Double, latitude: Double, address: String) {
        FavoriteHelper.collectCoordinate(this, address, longitude, latitude)
    }

    override fun onItemDelete(longitude: Double, latitude: Double, address: String) {
        FavoriteHelper.deleteCoordinate(this, address, longitude, latitude)
    }

    /**
     * Each purchase makes a new billing model under "MapScreen", the tag onDestroy releases.
     */
    override fun onBuy(sku: String) {
        billModel = BillingViewModel.newInstance(this).apply { setBillingUpdatesListener("MapScreen", payListener) }
        billModel?.purchase(sku)
    }

    private fun collectRoute(collect: Boolean) {
        // Unchecking removes the saved route by routeFavoriteId.
        if (!collect) {
            FavoriteHelper.deleteRouteById(this, routeFavoriteId)
            return
        }
        val beans = pointAdapter.pointList
        if (beans.size < 2) {
            return
        }
        val single = isSingle()
        // One-stop saves the navigation route's points and length, and multi-stop saves the stops
        // with their straight-line length in metres. The speed is saved as its ordinal, which
        // readFavorite maps back.
        val points = if (single) movePresenter.singlePotintList.toList() else beans.map { Point.fromLngLat(it.longitude, it.latitude) }
        val distance = if (single) movePresenter.distance else TurfMeasurement.length(points, "meters")
        FavoriteHelper.collectRoute(this, single, movePresenter.currentSpeed.ordinal, distance,
            beans.first().address, beans.last().address, points, RouteFavoriteIdSetter(this))
    }

    /** A favourite sent back by FavoriteActivity: a place becomes the target, a route is made ready. */
    private fun readFavorite(intent: Intent) {
        if (intent.getBooleanExtra(Constant.KEY_IS_ROUTE, false)) {
            val route = intent.getSerializableExtra(Constant.KEY_ROUTE_BEAN) as? RouteBean ?: return
            // pointList holds JSON text of point beans, read through the type token and turned
            // into coordinates.
            val points = Gson().fromJson<List<FavoriteItemPointBean>>(route.pointList, FavoriteListTypeToken().type)
                .map { Point.fromLngLat(it.longitude, it.latitude) }
            // A saved route with fewer than two points is ignored.
            if (points.size < 2) {
                return
            }
            // Checking the mode first lets showMode clear the old points and route link before
            // they are filled below; this fires only when the mode changes.
            binding.rgMenu.check(if (route.isSingleType) R.id.btn_single else R.id.btn_mulite)
            // An out-of-range speedType falls back to WALK, as in MoveSpeed.getSpeed.
            val speed = MoveSpeed.values().getOrElse(route.speedType) { MoveSpeed.WALK }
            chooseNewBinding.rgModeChoose.check(speedButtons.filterValues { it == speed }.keys.first())
            // One-stop keeps only the two end points with their saved addresses. Multi-stop rows
            // use coordinate text as their address.
            val beans = if (route.isSingleType) {
                listOf(LocationBean(points.first().latitude(), points.first().longitude(), route.first_address),
                    LocationBean(points.last().latitude(), points.last().longitude(), route.last_address))
            } else {
                points.map { LocationBean(it.latitude(), it.longitude(), latLngText(it.latitude(), it.longitude())) }
            }
            pointAdapter.setData(beans, route.isSingleType)
            // The presenter gets the saved points and length directly.
            movePresenter.updateFavoritePoint(points, route.distance)
            routeFavoriteId = route.id
            bottomBinding.ivCollectRoute.isChecked = true
            showPoints()
            // The saved distance replaces whatever showPoints computed.
            showDistance(route.distance)
            moveCamera(points.first().longitude(), points.first().latitude())
        } else {
            val bean = intent.getSerializableExtra(Constant.KEY_COORDINATE_BEAN) as? CoordinateBean ?: return
            // Teleport is checked before setTarget, so showMode's reset runs before the new
            // target.
            binding.btnChange.isChecked = true
            setTarget(bean.longitude, bean.latitude)
            // Set after setTarget, which unchecks it.
            chooseBinding.ivCollect.isChecked = true
            moveCamera(bean.longitude, bean.latitude)
        }
    }

    /** The device's own location (FastLocationManager) becomes the blue point. */
    private fun locateMe() {
        if (!LocationPermitActivity.isGrantedLocationPermit(this)) {
            startActivity(LocationPermitActivity::class.java)
            return
        }
        // Each call replaces the earlier callback. A last known fix is shown at once; the first
        // live update is shown, then updates stop.
        FastLocationManager.getInstance().setLocationHelperCallback(object : LocationHelperCallback {
            override fun onLastKnownLocation(location: Location) {
                showMyLocation(location)
            }

            override fun onLocationChanged(location: Location) {
                showMyLocation(location)
                FastLocationManager.getInstance().stopLocationUpdates()
            }
        })
        FastLocationManager.getInstance().startLocationUpdates()
    }

    private fun showMyLocation(location: Location) {
        setBlue(location.longitude, location.latitude)
        moveCamera(location.longitude, location.latitude)
    }
}

/*
 * Runs a three-page introduction to the teleport, one-stop and multi-stop modes, then opens
 * TokenMainActivity. onCreate sizes the ViewPager from the screen height. initViews inflates the
 * three page layouts into viewList and hands them to ViewPagerAdapter. A page-change listener then
 * swaps the tip, title and indicator image, and cross-fades each page's animated and static
 * images. currentPageIndex is written by that listener and read by the start button, which reports
 * the selected mode to analytics.
 */
package com.cydalin.virtuallocation

import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.socks.library.KLog
import com.cydalin.base.BaseViewBindingActivity
import com.cydalin.common.util.AppAnalytics
import com.cydalin.util.DensityUtil
import com.cydalin.virtuallocation.databinding.ActivityGuideBinding

import kotlin.math.abs

class GuideActivity : BaseViewBindingActivity<ActivityGuideBinding>() {
    /**
     * Holds the three page views in page order; the adapter and the page-index mapping both index
     * into it.
     */
    private val viewList: MutableList<View> = ArrayList()
    private var lavTeleport: LottieAnimationView? = null
    private var lavOneStop: LottieAnimationView? = null
    private var ivTeleportStatic: ImageView? = null
    private var ivOneStopStatic: ImageView? = null
    private var ivAnim: ImageView? = null
    private var anim: AnimationDrawable? = null
    private var ivMultiStopStatic: ImageView? = null

    /**
     * Updated on every page selection so the start button can report which mode was showing.
     */
    private var currentPageIndex: Int = 0

    override fun getViewBinding(): ActivityGuideBinding {
        return ActivityGuideBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppAnalytics.getInstance().collect("VLA_Introduction_Page_Of_Function")

        try {
            val point = Point()
            val displayMetrics = DisplayMetrics()
            val display: Display = this.windowManager.defaultDisplay
            display.getSize(point)
            display.getMetrics(displayMetrics)
            val width: Int = point.x
            val height: Int = point.y
            //将像素单位转换为dp单位
            val widthDP: Int = DensityUtil.px2dip(this, width.toFloat())
            //将像素单位转换为dp单位
            val heightDP: Int = DensityUtil.px2dip(this, height.toFloat())

            // Leaves 260dp for the rest of the screen and caps the pager at 485dp. For example,
            // 640dp gives 380dp, while 800dp (540) or anything under 260dp (negative) falls back
            // to 485dp.
            var pageHeight = heightDP - 260
            if (pageHeight !in 0..485){
                pageHeight = 485
            }

            KLog.v("bill widthDP=$widthDP heightDP=$heightDP，pageHeight=$pageHeight")

            // The cast requires the pager's parent to be a LinearLayout. Any exception here is
            // swallowed by the catch, and the pager keeps its layout height.
            val layoutParams = binding.viewPager.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = DensityUtil.dip2px(this, pageHeight.toFloat())

            binding.viewPager.layoutParams = layoutParams
        }catch (e:Exception){

        }

    }

    override fun initViews() {

        setWarningTextView(binding.tvGuideTip, getString(R.string.teleport_mode_tip), R.drawable.ic_rocket)
        val view1 = layoutInflater.inflate(R.layout.layout_guide_page1, null, false)
        lavTeleport = view1.findViewById(R.id.iv_teleport)
        ivTeleportStatic = view1.findViewById(R.id.iv_teleport_static)
        viewList.add(view1)

        val view2 = layoutInflater.inflate(R.layout.layout_guide_page2, null, false)
        lavOneStop = view2.findViewById(R.id.iv_one_stop)
        ivOneStopStatic = view2.findViewById(R.id.iv_one_stop_static)
        viewList.add(view2)

        val view3 = layoutInflater.inflate(R.layout.layout_guide_page3, null, false)
        ivAnim = view3.findViewById(R.id.iv_anim)
        // The cast requires iv_anim's drawable to be an AnimationDrawable; anim stays null when
        // the view is absent.
        if (ivAnim != null) {
            anim = ivAnim!!.drawable as AnimationDrawable
        }
        ivMultiStopStatic = view3.findViewById(R.id.iv_multi_stop_static)
        viewList.add(view3)


        binding.viewPager.adapter = ViewPagerAdapter(viewList)
        binding.viewPager.currentItem = 0

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPageIndex = position
                // Maps the adapter position onto a page index. With mLooperCount 1 the count
                // equals viewList.size, so positions are already 0..2.
                when (position % viewList.size){
                    0 -> {
                        setWarningTextView(binding.tvGuideTip, getString(R.string.teleport_mode_tip), R.drawable.ic_rocket)
                        binding.tvGuideTitle.text = getString(R.string.teleport_mode)
                        binding.ivViewPager.setImageResource(R.drawable.ic_indicator_all3_1)

                        // Page 0's only neighbour is page 1, so this branch restores only the
                        // one-stop images. FIT_START undoes the FIT_END alignment set on page 2.
                        anim?.stop()
                        ivOneStopStatic?.scaleType = ImageView.ScaleType.FIT_START
                        setFadeOutAnim(ivTeleportStatic as View)
                        setFadeInAnim(lavTeleport as View)
                        setFadeOutAnim(lavOneStop as View)
                        setFadeInAnim(ivOneStopStatic as View)
                    }
                    1 -> {
                        setWarningTextView(binding.tvGuideTip, getString(R.string.one_stop_mode_tip), R.drawable.ic_games)
                        binding.tvGuideTitle.text = getString(R.string.one_stop_mode)
                        binding.ivViewPager.setImageResource(R.drawable.ic_indicator_all3_2)

                        setFadeOutAnim(ivOneStopStatic as View)
                        setFadeInAnim(lavOneStop as View)


                        setFadeOutAnim(lavTeleport as View)
                        setFadeInAnim(ivTeleportStatic as View)

                        // Page 1 can be reached from page 2, so the frame animation is hidden and
                        // stopped and the multi-stop static image is shown again.
                        setFadeOutAnim(ivAnim as View)
                        setFadeInAnim(ivMultiStopStatic as View)

                        anim?.stop()
                    }
                    2 -> {
                        setWarningTextView(binding.tvGuideTip, getString(R.string.multi_stop_mode_tip), R.drawable.ic_multi_stop)
                        binding.tvGuideTitle.text = getString(R.string.multi_stop_mode)
                        binding.ivViewPager.setImageResource(R.drawable.ic_indicator_all3_3)

                        // The frame animation plays only on page 2. FIT_END changes how the
                        // one-stop static image sits while page 2 is showing.
                        anim?.start()
                        ivOneStopStatic?.scaleType = ImageView.ScaleType.FIT_END
                        setFadeOutAnim(ivMultiStopStatic as View)
                        setFadeInAnim(ivAnim as View)

                        setFadeOutAnim(lavOneStop as View)
                        setFadeInAnim(ivOneStopStatic as View)

                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })



        binding.llBtnStart.setOnClickListener {
            // The source label follows currentPageIndex; any index other than 0 or 1 is reported
            // as the multi-stop mode.
            AppAnalytics.getInstance().collect("VLA_Introduction_Page_Of_Function_Click_Start_Free_Trial","Source_Func", when (currentPageIndex) {
                0 -> "Teleport Mode"
                1 -> "One-stop Mode"
                else -> "Multi-stop Mode"
            })
            startActivityAndFinish(TokenMainActivity::class.java)
            finish()
        }
    }


    /**
     * Starts a 300 ms fade from opaque to transparent and sets the view GONE in the same call.
     */
    private fun setFadeOutAnim(view: View){
        val alphaAnimation = AlphaAnimation(1f, 0f)
        alphaAnimation.duration = 300
        view.startAnimation(alphaAnimation)
        view.visibility = View.GONE
    }

    /**
     * Starts a 1000 ms fade in and makes the view VISIBLE straight away, so it grows in over a
     * longer time than the outgoing view fades.
     */
    private fun setFadeInAnim(view: View){
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 1000
        view.startAnimation(alphaAnimation)
        view.visibility = View.VISIBLE
    }

    /**
     * Shows content followed by an inline icon. Two spaces are appended and the ImageSpan replaces
     * only the last one, leaving a single space as a gap. For example, "Tip" becomes "Tip  "
     * (length 5), with the icon spanning [4,5). The bounds are set to the drawable's intrinsic
     * size because ImageSpan draws using them.
     */
    private fun setWarningTextView(
        textView: TextView,
        content: String,
        drawId: Int
    ) {
        val ss = SpannableString("$content  ")
        val drawable: Drawable = resources.getDrawable(drawId)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        ss.setSpan(ImageSpan(drawable), ss.length - 1, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = ss
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initData() {
    }

    override fun initListeners() {
    }

    /**
     * Returns a start position near the middle of the looped range, rounded up to a multiple of
     * the page count so that position % size is page 0. With 3 pages and mLooperCount 1, 3*1/2 =
     * 1, which steps up to 3.
     */
    private fun getStartItem(): Int {
        // 直接返回0
        if (getRealCount() == 0) {
            return 0
        }

        var currentItem: Int = viewList.size * ViewPagerAdapter.mLooperCount / 2

        // 向后取到第一个 getRealCount() 的倍数
        while (currentItem % getRealCount() != 0) {
            currentItem++
        }

        return currentItem
    }

    /**
     * Returns 0 for an empty list so that getStartItem returns before taking a modulo by zero.
     */
    private fun getRealCount(): Int {
        return if (viewList.isEmpty())  0 else  viewList.size
    }

    /**
     * Serves the same View objects repeatedly across mLooperCount copies of the page list, so the
     * count is the page count times mLooperCount.
     */
    class ViewPagerAdapter(
        private val mListViews: List<View>
    ) :
        PagerAdapter() {
        override fun getCount(): Int {
            return mListViews.size * mLooperCount
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Identity check, because instantiateItem returns the page View itself as its key.
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Folds the adapter position back into the list; a negative remainder is shifted up by
            // the list size.
            val position = position % mListViews.size
            var  positionValue = position
            if (positionValue < 0) {
                positionValue = position + mListViews.size
            }
            val view: View = mListViews[positionValue]
            val parentView: ViewParent? = view.parent
            // 如果该view已经添加到父控件中，必须先remove掉，不然会闪退的
            if (parentView != null) {
                val parent: ViewGroup = parentView as ViewGroup
                parent.removeView(view)
            }

            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        }

        companion object {
            val mLooperCount: Int = 1
        }


    }

    class GalleryPageTransformer : ViewPager.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            // Scales pages by 1 - |offset|, but never below 0.85. For example, an offset of 0.1
            // gives 0.9, while 0.5 or beyond gives 0.85. Pages left of -1 keep whatever scale they
            // last had.
            val scaleFactor: Float = MIN_SCALE.coerceAtLeast(1 - abs(position))

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
            } else if (position < 0) { // [-1,0)
                page.setScaleX(scaleFactor)
                page.setScaleY(scaleFactor)
            } else if (position >= 0 && position < 1) { // [0,1)
                page.setScaleX(scaleFactor)
                page.setScaleY(scaleFactor)
            } else if (position >= 1) { // [1,+Infinity)
                page.setScaleX(scaleFactor)
                page.setScaleY(scaleFactor)
            }
        }

        companion object {
            private const val MIN_SCALE: Float = 0.85f
        }
    }
}

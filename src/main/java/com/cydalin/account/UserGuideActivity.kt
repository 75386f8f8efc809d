/*
 * Highlights key words inside the user guide's string resources and places the styled text on
 * screen. Each helper loads a full text and a key from resources and spans the first occurrence of
 * the key in the text. The key is always coloured with text_main_color. It can also be made
 * clickable, either opening the key as a URI or opening FeedbackActivity. showSpans then finds the
 * on-screen TextViews that contain the plain text and swaps in the styled version.
 */
package com.cydalin.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cydalin.base.BaseBackActivity
import com.cydalin.virtuallocation.R

/**
 * 使用引导
 */
class UserGuideActivity : BaseBackActivity() {
    /**
     * Runs after super.onCreate so that showSpans has window views to search. The four title/step
     * pairs only get colour, the content line gets an external link, and the last line gets an
     * in-app link.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTextColor(R.string.guide_activity_title1,R.string.guide_activity_step1)
        setTextColor(R.string.guide_activity_title2,R.string.guide_activity_step2)
        setTextColor(R.string.guide_activity_title3,R.string.guide_activity_step3)
        setTextColor(R.string.guide_activity_title4,R.string.guide_activity_step4)

        setTextLink(R.string.guide_activity_content1, R.string.guide_activity_link1)
        setContactUs(R.string.guide_activity_last, R.string.contact_us)
    }

    override fun getInflateId(): Int {
        return R.layout.activity_user_guide
    }

    private fun setContactUs(textRes: Int, keyRes: Int) {
        val text = getString(textRes)
        val key = getString(keyRes)
        // indexOf returns only the first match. For the text "Step 1: tap Start" and the key "tap"
        // it returns 8, so the span covers 8 up to 11. A missing key gives -1, and the text is
        // shown unstyled.
        val keyIndex = text.indexOf(key)

        val spannableStringBuilder = SpannableStringBuilder(text)
        if (keyIndex >= 0) {
            spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_main_color)),
                    keyIndex, keyIndex + key.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Tapping the highlighted words opens FeedbackActivity inside this app.
                    startActivity(Intent(this@UserGuideActivity, FeedbackActivity::class.java))
                }
            }, keyIndex, (keyIndex + key.length),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        showSpans(text, spannableStringBuilder)
    }

    private fun setTextLink(textRes: Int, keyRes: Int) {
        val text = getString(textRes)
        val key = getString(keyRes)
        val keyIndex = text.indexOf(key)

        val spannableStringBuilder = SpannableStringBuilder(text)
        if (keyIndex >= 0) {
            spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_main_color)),
                    keyIndex, keyIndex + key.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The key string is both the visible link text and the address that is opened,
                    // handed to whatever app handles ACTION_VIEW for it.
                    val uri: Uri = Uri.parse(key)
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            }, keyIndex, (keyIndex + key.length),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        showSpans(text, spannableStringBuilder)
    }

    fun setTextColor(textRes: Int, keyRes: Int){
        val text = getString(textRes)
        val key = getString(keyRes)
        val keyIndex = text.indexOf(key)
        val spannableStringBuilder = SpannableStringBuilder(text)
        if (keyIndex >= 0) {
            spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_main_color)),
                    keyIndex, keyIndex + key.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        showSpans(text, spannableStringBuilder)
    }

    /**
     * Puts the styled text on the guide's TextViews that show the plain text.
     */
    private fun showSpans(text: String, spans: CharSequence) {
        val views = ArrayList<View>()
        // findViewsWithText matches every view whose text contains the search string, ignoring
        // case, so a TextView with longer text that includes it is replaced too.
        window.decorView.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
        for (view in views) {
            if (view is TextView) {
                view.text = spans
                // LinkMovementMethod is what lets a ClickableSpan receive taps; it is set even on
                // views that have only colour spans.
                view.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}

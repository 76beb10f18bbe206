/*
 * Shows a privacy consent screen with three permission toggles that all start selected. Confirming
 * returns the matching Android permission names to the caller as an activity result, and
 * cancelling just closes the screen. Callers open it through start, which launches it for a result
 * and turns off the transition animation; finish turns the animation off again on the way out.
 * onCreate builds a styled consent paragraph from five string resources, with the third part as a
 * tappable link, and then wires the buttons. The toggles' selection state is read only when the
 * confirm button is pressed.
 */
package shark.com.moudule_main.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import shark.com.component_base.base.mvp.BaseActivity
import shark.com.component_base.util.StatusBarUtil
import shark.com.component_data.arouter.RouterCenter
import shark.com.moudule_main.R

class PrivacyPermissionActivity : BaseActivity() {


    /**
     * Assigned in onCreate and read later by the confirm listener.
     */
    private lateinit var storagePermission: View
    private lateinit var locationPermission: View
    private lateinit var devicePermission: View


    companion object {

        /**
         * Does nothing when activity is null. The caller must match request code 200 in its result
         * handler.
         */
        fun start(activity: Activity?) {
            if (activity != null) {
                val intent = Intent(activity, PrivacyPermissionActivity::class.java)
                activity.startActivityForResult(intent, 200)
                activity.overridePendingTransition(0, 0)
            }
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.activity_privacy_permission
    }

    override fun setImmeriveStatuBar() {
        StatusBarUtil.setStatusBar(true, resources.getColor(shark.com.component_data.R.color.titlebar_bg), this)


    }

    override fun initTitle() {
    }

    override fun initView() {
    }

    /**
     * Turns off the exit animation, matching the zero animation used in start.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupPrivacyText()
        // The !! throws NullPointerException if the layout lacks any of these ids.
        storagePermission = findViewById<View>(R.id.storagePermission)!!
        locationPermission = findViewById<View>(R.id.locationPermission)!!
        devicePermission = findViewById<View>(R.id.devicePermission)!!

        // Because every toggle starts selected, confirming without changes requests all four
        // permissions.
        storagePermission.isSelected = true
        locationPermission.isSelected = true
        devicePermission.isSelected = true


        findViewById<View>(R.id.privacyOkBtn)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The list follows a fixed order. Example: if only location is selected, it holds
                // the coarse and then the fine location permission. If nothing is selected, an
                // empty list is still returned with RESULT_OK.
                var permissionlist = ArrayList<String>()
                if (storagePermission.isSelected) {
                    permissionlist.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }

                if (locationPermission.isSelected) {
                    permissionlist.add(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    permissionlist.add(android.Manifest.permission.ACCESS_FINE_LOCATION)
                }

                if (devicePermission.isSelected) {
                    permissionlist.add(android.Manifest.permission.READ_PHONE_STATE)
                }

                val intent = Intent()
                // The reader of the result must use this same key.
                intent.putStringArrayListExtra("PERMISSION_LIST", permissionlist)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })

        findViewById<View>(R.id.privacyCancelBtn)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // No result is set here, so the caller receives RESULT_CANCELED.
                finish()
            }
        })

    }


    private fun setupPrivacyText() {
        val privacyText = findViewById<TextView>(R.id.privacyText)!!


        val text1 = getString(R.string.sk_privacy_text1)
        val text2 = getString(R.string.sk_privacy_text2)
        val text3 = getString(R.string.sk_privacy_text3)
        val text4 = getString(R.string.sk_privacy_text4)
        val text5 = getString(R.string.sk_privacy_text5)
        // The span offsets below are sums of the part lengths, so the parts must stay in this
        // order.
        val fullText=text1+text2+text3+text4+text5


        val content = SpannableString(fullText)


        // Bolds parts 2 to 4. Example: with lengths 10, 5, 6 and 7, the bold span covers [10, 28)
        // and the link below covers [15, 21).
        content.setSpan(
            StyleSpan(Typeface.BOLD),
            text1.length,
            text1.length + text2.length + text3.length + text4.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        content.setSpan(
            ForegroundColorSpan(Color.parseColor("#488DD8")),
            text1.length + text2.length,
            text1.length + text2.length + text3.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Same range as the colour span, so only part 3 is tappable.
        content.setSpan(
            LinkSpan(),
            text1.length + text2.length,
            text1.length + text2.length + text3.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Finds the marker inside part 5 and shifts it by the length of the first four parts to
        // bold it in the full text.
        var index= text5.indexOf("友盟+")
        content.setSpan(
            StyleSpan(Typeface.BOLD),
            text1.length + text2.length + text3.length+text4.length+index,
            text1.length + text2.length + text3.length+text4.length+index+"友盟+".length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )


        privacyText.text = content
        // ClickableSpan receives taps only with LinkMovementMethod. A transparent highlight hides
        // the press background.
        privacyText.movementMethod = LinkMovementMethod.getInstance()
        privacyText.highlightColor = Color.TRANSPARENT
    }

    /**
     * Leaving updateDrawState empty skips ClickableSpan's default link colour and underline, so
     * the link's look comes only from the ForegroundColorSpan.
     */
    class LinkSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            RouterCenter.toYinsi()
        }

        override fun updateDrawState(ds: TextPaint) {

        }
    }

}

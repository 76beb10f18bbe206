/*
 * Text view that draws text in a font loaded from assets and renders everything from the first dot
 * onward at a separate pixel size. That size comes from the decimalTextSize XML attribute, or 15
 * px without one. setDecimalText splits the text at dots and applies two absolute-size spans.
 */
package com.fennovo.common.textview;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import com.fennovo.common.R;

public class DecimalTextView extends android.support.v7.widget.AppCompatTextView {
    /**
     * Pixel size for the dot and everything after it; the attribute overrides this default.
     */
    private int decimalTextSize = 15;

    public DecimalTextView(Context context) {
        this(context, null);
    }

    public DecimalTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecimalTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    R.styleable.DecimalTextView);
            decimalTextSize = ta.getDimensionPixelSize(
                    R.styleable.DecimalTextView_decimalTextSize,
                    decimalTextSize);
            ta.recycle();
        }

        AssetManager mgr = getContext().getAssets();
        // The font file is loaded again for every instance that is constructed.
        this.setTypeface(Typeface.createFromAsset(mgr, "EU-XFZ.TTF"));
    }

    public void setDecimalText(final CharSequence value) {
        // value must not be null.
        String strValue = value.toString();
        String[] strs = strValue.split("\\.");
        // Only text made up entirely of dots, such as "...", yields an empty array, and it is
        // shown unstyled.
        if (strs.length == 0) {
            this.setText(strValue);
            return;
        }

        SpannableString ss = new SpannableString(strValue);
        // The part before the first dot keeps the view's current text size. For "12.50", strs[0]
        // is "12", so 0..2 stays at the normal size and 2..5 (".50") uses decimalTextSize.
        AbsoluteSizeSpan bigSpan = new AbsoluteSizeSpan((int)this.getTextSize(), false);
        AbsoluteSizeSpan smallerSpan = new AbsoluteSizeSpan(decimalTextSize, false);
        ss.setSpan(bigSpan, 0, strs[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(smallerSpan,
                strs[0].length(),
                strValue.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.setText(ss);
    }
}

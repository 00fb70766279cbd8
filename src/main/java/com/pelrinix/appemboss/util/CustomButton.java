/*
 * Button whose typeface comes from an asset path in the customFont attribute of the TextViewPlus
 * styleable, falling back to the asset font3.ttf when none is given. Every constructor ends in the
 * String overload of setCustomFont, which can also be called later to switch fonts.
 */
package com.pelrinix.appemboss.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.pelrinix.appemboss.R;

public class CustomButton extends AppCompatButton {

    private static final String TAG = "Button";

    public CustomButton(Context context) {
        super(context);
        // The cast picks the String overload, so buttons built in code get the fallback font.
        setCustomFont(context, (String) null);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        String customFont = ta.getString(R.styleable.TextViewPlus_customFont);
        setCustomFont(context, customFont);
        // Recycled only after the attribute is read, since the TypedArray must not be used once
        // recycled.
        ta.recycle();
    }

    public void setCustomFont(Context context, String asset) {
        Typeface tf = null;
        try {
            if (!TextUtils.isEmpty(asset)) {
                tf = Typeface.createFromAsset(context.getAssets(), asset);
            } else {
                tf = Typeface.createFromAsset(context.getAssets(), "font3.ttf");
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to load typeface: " + e.getMessage());
        }
        setTypeface(tf);
    }

}

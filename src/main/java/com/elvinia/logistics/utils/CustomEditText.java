package com.elvinia.logistics.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The search box of the quotation, status and history tabs. It is declared in their layouts, so
 * the inflater builds it through the (Context, AttributeSet) constructor.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the DiscreteSlider library (com.etiennelawlor.discreteslider): only the members this app
// calls. DisplayUtility converts dp to pixels for the screen's density.
package com.etiennelawlor.discreteslider.library.utilities;

import android.content.Context;
import android.util.TypedValue;

public class DisplayUtility {
    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}

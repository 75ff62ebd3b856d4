// Stand-in for the BlurredImageView library (ru.egslava.blurredview): only the members this app calls.
// The real widget draws its image blurred by a radius; this one draws it plain and keeps the radius.
package ru.egslava.blurredview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BlurredImageView extends ImageView {
    private float radius;

    public BlurredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }
}

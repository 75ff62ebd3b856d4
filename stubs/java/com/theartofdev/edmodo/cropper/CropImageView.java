// Stand-in for the Android-Image-Cropper library (com.theartofdev.edmodo.cropper): only the members this
// app calls. The real view shows an image under a movable crop window; here only the Guidelines option
// that CropImage.ActivityBuilder takes is used.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** When the crop window shows its rule-of-thirds lines. */
    public enum Guidelines {
        ON
    }
}

package com.wellatia.superspin.winspin.Utilities;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops a loaded image to a circle; Glide's own CircleCrop does the work.
 */
public class CircleTransform extends CircleCrop {

    public CircleTransform(Context context) {
        super();
    }
}

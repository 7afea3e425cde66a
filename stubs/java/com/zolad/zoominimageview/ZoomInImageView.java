// Stand-in for the ZoomInImageView library (not served here): a plain image view, without the zoom.
package com.zolad.zoominimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ZoomInImageView extends AppCompatImageView {
    public ZoomInImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

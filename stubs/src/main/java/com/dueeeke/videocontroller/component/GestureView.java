// Stand-in for dkplayer-ui 3.2 (com.dueeeke): the slide-gesture view (position, volume,
// brightness), handed on to dkplayer-ui 3.3.7's xyz.doikki.videocontroller.component.GestureView.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class GestureView extends xyz.doikki.videocontroller.component.GestureView {

    public GestureView(Context context) {
        super(context);
    }
}

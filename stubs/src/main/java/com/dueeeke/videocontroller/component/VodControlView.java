// Stand-in for dkplayer-ui 3.2 (com.dueeeke): the on-demand control bar, handed on to dkplayer-ui
// 3.3.7's xyz.doikki.videocontroller.component.VodControlView.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class VodControlView extends xyz.doikki.videocontroller.component.VodControlView {

    public VodControlView(Context context) {
        super(context);
    }
}

// Stand-in for dkplayer-ui 3.2 (com.dueeeke): the cover shown before playback (with the ImageView
// `thumb`), handed on to dkplayer-ui 3.3.7's xyz.doikki.videocontroller.component.PrepareView.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class PrepareView extends xyz.doikki.videocontroller.component.PrepareView {

    public PrepareView(Context context) {
        super(context);
    }
}

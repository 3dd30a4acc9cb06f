// Stand-in for dkplayer-ui 3.2 (com.dueeeke): the view shown on a playback error, handed on to
// dkplayer-ui 3.3.7's xyz.doikki.videocontroller.component.ErrorView.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class ErrorView extends xyz.doikki.videocontroller.component.ErrorView {

    public ErrorView(Context context) {
        super(context);
    }
}

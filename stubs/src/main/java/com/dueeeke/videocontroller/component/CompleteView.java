// Stand-in for dkplayer-ui 3.2 (com.dueeeke): the view shown when playback completes, handed on to
// dkplayer-ui 3.3.7's xyz.doikki.videocontroller.component.CompleteView.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class CompleteView extends xyz.doikki.videocontroller.component.CompleteView {

    public CompleteView(Context context) {
        super(context);
    }
}

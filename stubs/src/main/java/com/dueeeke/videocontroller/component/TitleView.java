// Stand-in for dkplayer-ui 3.2 (com.dueeeke): the title bar, handed on to dkplayer-ui 3.3.7's
// xyz.doikki.videocontroller.component.TitleView.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class TitleView extends xyz.doikki.videocontroller.component.TitleView {

    public TitleView(Context context) {
        super(context);
    }
}

// Stand-in for dkplayer-ui 3.2 (com.dueeeke): the standard controller, handed on to dkplayer-ui
// 3.3.7's xyz.doikki.videocontroller.StandardVideoController.
package com.dueeeke.videocontroller;

import android.content.Context;

public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }
}

// Stand-in for dkplayer 3.2 (com.dueeeke): the video view, handed on to dkplayer 3.3.7's
// xyz.doikki.videoplayer.player.VideoView. P only keeps the 3.2 form VideoView<P>; the player
// itself comes from the 3.3.7 player factory.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

public class VideoView<P extends AbstractPlayer> extends xyz.doikki.videoplayer.player.VideoView {

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

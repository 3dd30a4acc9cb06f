// Stand-in for dkplayer 3.2 (com.dueeeke): the player type, handed on to dkplayer 3.3.7's
// xyz.doikki.videoplayer.player.AbstractPlayer.
package com.dueeeke.videoplayer.player;

public abstract class AbstractPlayer extends xyz.doikki.videoplayer.player.AbstractPlayer {
}

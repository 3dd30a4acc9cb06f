/*
 * Ties a player that a subclass assigns to the activity lifecycle. The player is paused in
 * onPause, resumed in onResume and released in onDestroy, and it gets the first chance at a back
 * press. Every hook checks for null, so the player may stay unset.
 */
package cn.melrirex.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.player.VideoView;

@SuppressLint("Registered")
public abstract class BaseVideoActivity<T extends VideoView> extends BaseActivity {

   public T player;

    @Override
    public void onBackPressed() {
        // The activity handles back itself only when there is no player or the player's
        // onBackPressed returns false, meaning it did not consume the press.
        if (player == null || !player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null)
            player.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow closes the screen, but the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }
}

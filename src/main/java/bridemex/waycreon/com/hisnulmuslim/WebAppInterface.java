package bridemex.waycreon.com.hisnulmuslim;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class WebAppInterface {
    Context mContext;
    // Player
    private static MediaPlayer mp;

    private static String sound;
    private static boolean isPlaying;

    /**
     * Instantiate the interface and set the context
     */
    WebAppInterface(Context c) {
        mContext = c;
        // The player is shared, so a page built again keeps the one that may be playing.
        if (mp == null) mp = new MediaPlayer();
    }

    /**
     * Plays the raw sound named after the clicked element's title, or toggles
     * pause/resume when the same sound is requested again.
     */
    @JavascriptInterface
    public void playSound(String name) {

        Log.d("WebAppInterface", "javascript called");

        // Prefixes "sound" and turns "-" and "_" into "0". For example, title "12-3" becomes
        // "sound1203", the raw resource name looked up below.
        name = "sound" + name.replaceAll("-|_", "0");

        // sound is static, so a repeat of the same name from any instance toggles pause and resume
        // instead of restarting.
        if (!name.equals(sound)) {

            stop();

            sound = name;

            mp = MediaPlayer.create(mContext, mContext.getResources().getIdentifier(sound, "raw", mContext.getPackageName()));

            mp.setOnCompletionListener(new WebappCompletion());

            play();

        } else
            if (isPlaying) pause();
            else resume();
    }

    private class WebappCompletion implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer player) {
            // stop() clears sound, so tapping the same item after it ends starts it again.
            stop();
        }
    }

    public void play() {
        mp.start();
        isPlaying = true;
    }

    public void resume() {
        mp.start();
        isPlaying = true;
    }

    public void pause() {
        mp.pause();
        isPlaying = false;
    }

    public static void stop() {

        Log.d("Mediaplayer", "Realeased");
        mp.stop();
        mp.reset();
        mp.release();
        mp = new MediaPlayer();

        isPlaying = false;

        sound = null;
    }
}

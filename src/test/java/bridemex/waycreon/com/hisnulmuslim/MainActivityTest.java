package bridemex.waycreon.com.hisnulmuslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.RadioGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String page(MainActivity main) {
        return shadowOf(main.webView).getLastLoadDataWithBaseURL().data;
    }

    private static String title(MainActivity main) {
        return main.getSupportActionBar().getTitle().toString();
    }

    private static ShadowMediaPlayer player() {
        return shadowOf((MediaPlayer) ReflectionHelpers.getStaticField(WebAppInterface.class, "mp"));
    }

    private static WebAppInterface startWithSound(ActivityController<MainActivity> controller) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return (WebAppInterface) shadowOf(controller.setup().get().webView).getJavascriptInterface("Android");
    }

    @Test
    public void startShowsAmharicPageInsideWrapper() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(2, MainActivity.lang);
        assertEquals(main.getString(R.string.app_name), title(main));
        ShadowWebView.LoadDataWithBaseURL load = shadowOf(main.webView).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/", load.baseUrl);
        assertTrue(load.data.startsWith("<html>"));
        // The template's percent signs and font size come out as valid CSS.
        assertTrue(load.data.contains(".judul_bab{color: #FFF;\tfont-size : 140%;"));
        assertTrue(load.data.contains("font-size:12pt\">\t<div id='RR_Content' class='main_content'>"
                + "<div><div class=\"judul_bab\">ከመብላት በፊትና በኋላ</div>"));
        assertTrue(load.data.endsWith(TextHtml.html_end));
        assertTrue(main.webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void settingsStoresEnglishAndMainShowsItOnReturn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SettingActivity.class.getName(), request.getComponent().getClassName());

        Robolectric.buildActivity(SettingActivity.class, request).setup().get().findViewById(R.id.eng).performClick();
        SharedPreferences prefs = main.getSharedPreferences("LANG_PREFS", Activity.MODE_PRIVATE);
        assertEquals(1, prefs.getInt("lang_code", -1));
        assertEquals("en", prefs.getString("lang_name", null));
        assertEquals(R.id.eng, prefs.getInt("lang_btn_id", 0));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, request).setup().get();
        assertEquals(R.id.eng, ((RadioGroup) settings.findViewById(R.id.language)).getCheckedRadioButtonId());
        settings.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        assertEquals(main.getString(R.string.app_name), title(main));
        assertTrue(page(main).contains(">Before and after eating<"));
    }

    @Test
    public void urduChoiceGivesUrduTitleAndPage() {
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.urdu).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.app_name_ar), title(main));
        assertTrue(page(main).contains(">کھانے سے پہلے اور بعد<"));
    }

    @Test
    public void tappedDuaPlaysItsSoundUntilThePageIsLeft() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        WebAppInterface android = startWithSound(controller);
        assertTrue(page(controller.get()).contains("title=\"1-2\" onclick=\"divClicked(this)\""));
        android.playSound("1-2");
        ShadowMediaPlayer playing = player();
        assertEquals(R.raw.sound102, playing.getSourceResId());
        assertEquals(State.STARTED, playing.getState());
        // A page built again while the sound plays keeps the same player, so its tap pauses it.
        startWithSound(Robolectric.buildActivity(MainActivity.class)).playSound("1-2");
        assertEquals(State.PAUSED, playing.getState());
        controller.pause();
        assertEquals(State.END, playing.getState());
    }

    @Test
    public void sameTitleTogglesAnotherSwitchesAndAnEndedOneStartsAgain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        WebAppInterface android = startWithSound(controller);
        android.playSound("1-2");
        ShadowMediaPlayer first = player();
        android.playSound("1-2");
        assertEquals(State.PAUSED, first.getState());
        android.playSound("1-2");
        assertEquals(State.STARTED, first.getState());

        android.playSound("1-1");
        assertEquals(State.END, first.getState());
        assertEquals(R.raw.sound101, player().getSourceResId());
        assertEquals(State.STARTED, player().getState());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        android.playSound("1-1");
        assertEquals(State.STARTED, player().getState());
        controller.pause();
    }
}

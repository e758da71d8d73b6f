/*
 * Lets the user pick the app language from a radio group and keeps the choice in the private
 * "LANG_PREFS" preferences. onCreate restores the saved button, then starts listening, and each
 * change stores a numeric code, a short language name and the button id. Leaving by the back key
 * or the toolbar home arrow both return RESULT_OK to the caller before finishing.
 */
package bridemex.waycreon.com.hisnulmuslim;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioGroup;

public class SettingActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    String lang;
    String appName;
    static SharedPreferences prefs;
    RadioGroup rg;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setActionBarTitle();
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.backbtn);

        // The same prefs file that onCheckedChanged writes to.
        prefs =  getSharedPreferences("LANG_PREFS", MODE_PRIVATE);
        rg = findViewById(R.id.language);
        // Restores the last saved button, falling back to the amharic one on first run; checking
        // before the listener is attached keeps this restore from writing the prefs again.
        rg.check(prefs.getInt("lang_btn_id",R.id.amharic));
        rg.setOnCheckedChangeListener(this);
    }

    public void setActionBarTitle() {

        // Language code 0 selects the Arabic app name; every other value uses the default name.
        if (MainActivity.lang == 0) {
            appName = getString(R.string.app_name_ar);
        } else {
            appName = getString(R.string.app_name);
        }
        SpannableString title = new SpannableString(appName);

        // The span runs from 0 to the title's length, so the whole title uses the custom font.
        title.setSpan(new CustomTypefaceSpan(this, "ArchitectsDaughter.ttf"), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(title);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_general, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                setResult(Activity.RESULT_OK, new Intent());
                this.finish();
                break;
        }
        // Returns true for every item, marking it handled even when it is not home.
        return true;

    }
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK, new Intent());
        this.finish();
    }
    @SuppressWarnings("all")
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        Log.w("SettingActivity","Radio Changed");
        SharedPreferences.Editor editor = getSharedPreferences("LANG_PREFS", MODE_PRIVATE).edit();
        // Each button maps to a code and name pair, e.g. the urdu button stores 0 and "ar"; an id
        // matching no case writes neither key.
        switch (radioGroup.getCheckedRadioButtonId()){
            case R.id.urdu:
                editor.putInt("lang_code",0);
                editor.putString("lang_name","ar");
                Log.d("Checked","urdu");
                break;
            case R.id.eng:
                editor.putInt("lang_code",1);
                editor.putString("lang_name","en");
                Log.d("Checked","english");
                break;
            case R.id.amharic:
                editor.putInt("lang_code",2);
                editor.putString("lang_name","am");
                Log.d("Checked","amharic");
                break;

        }
        // Saved whatever the checked id is, so onCreate can check the same button next time.
        editor.putInt("lang_btn_id",radioGroup.getCheckedRadioButtonId());
        // commit writes synchronously, so the values are stored when this method returns.
        editor.commit();

    }
}

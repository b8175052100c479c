/*
 * Writes a 512 KB file into the app cache, opens the main screen's third tab and checks the cache
 * size it shows. It then confirms clearing and checks that the size reads zero and the file is
 * gone. Next it opens 关于我们 in the web screen and checks its title and loaded page. Last, it taps
 * the city item inside the settings fragment to reach the city screen.
 */
package com.quanotor.partner.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.quanotor.partner.R;
import com.quanotor.partner.ui.CordovaWebActivity;
import com.quanotor.partner.ui.MainActivity;
import com.quanotor.partner.ui.findplant.activity.CityActivity;
import com.quanotor.partner.zg.AppHost;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older app's settings: clearing the cache empties the cache folder; 关于我们 opens the about
 * page in the web screen; 城市 opens the city choice.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Test
    public void clearsTheCacheAndOpensTheAboutPage() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 512 × 1024 bytes is 0.5 MB, which the page shows as 0.5M. The file must exist before
            // the screen is built and reads the size.
            out.write(new byte[512 * 1024]);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(MainActivity.TAB_THIRD).performClick();
        AppHost.run(500);
        View settings = null;
        // Keeps the settings fragment's own view so its tv_city is found there. main.findViewById
        // could match another tab's view that has the same id.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof SettingFragment) settings = f.getView();
        TextView memory = main.findViewById(R.id.tv_memory);
        assertEquals("0.5M", memory.getText().toString());

        main.findViewById(R.id.ll_clear_memory).performClick();
        // The confirm dialog is read as the latest dialog shown at this point.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();
        AppHost.run(500);
        assertEquals("0.0M", memory.getText().toString());
        // Checking the file proves the cache folder itself was emptied, not just the label.
        assertFalse(cached.exists());

        main.findViewById(R.id.tv_about).performClick();
        CordovaWebActivity web = (CordovaWebActivity) AppHost.follow(main);
        assertEquals("关于我们", ((TextView) web.findViewById(R.id.view_tv_title)).getText().toString());
        WebView page = (WebView) web.findViewById(R.id.cordova_id);
        assertEquals("http://app.company.example/app/about/index.htm", shadowOf(page).getLastLoadedUrl());

        settings.findViewById(R.id.tv_city).performClick();
        assertEquals(CityActivity.class, AppHost.follow(main).getClass());
    }
}

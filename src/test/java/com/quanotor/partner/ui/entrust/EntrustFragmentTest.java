/*
 * Drives the main screen's first tab through an entrust. It fills the name, phone and requirement
 * fields, commits, and checks that the server received the requirement. After more waiting it
 * follows the screen the main activity started. It then checks that the record screen's title
 * count and list show that same entrust.
 */
package com.quanotor.partner.ui.entrust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quanotor.partner.R;
import com.quanotor.partner.ui.MainActivity;
import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.server.PlaceServer;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older app's entrust page: the entrust filled in goes to the server; the hint then closes by
 * itself and the entrust record lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class EntrustFragmentTest {

    /**
     * Stops the shared server once all tests in this class have finished.
     */
    @AfterClass
    public static void stopServer() {
        PlaceServer.stopShared();
    }

    @Test
    public void entrustGoesToTheServerAndIntoTheRecord() throws Exception {
        PlaceServer server = AppHost.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(MainActivity.TAB_FIRST).performClick();
        AppHost.run(500);

        ((EditText) main.findViewById(R.id.tv_name)).setText("陈先生");
        ((EditText) main.findViewById(R.id.tv_phone)).setText("13900001234");
        ((EditText) main.findViewById(R.id.tv_requirment)).setText("求租龙岗2000平米厂房");
        main.findViewById(R.id.btn_commit).performClick();
        AppHost.run(1000);
        assertTrue(server.demands().toString(), server.demands().contains("求租龙岗2000平米厂房"));

        // The extra 4000 ms gives the hint time to close by itself and the record screen time to
        // start before the test follows it.
        AppHost.run(4000);
        EntrustRecordActivity record = (EntrustRecordActivity) AppHost.follow(main);
        // The count in the title is 1: the single entrust just sent.
        assertEquals("委托记录(1)", ((TextView) record.findViewById(R.id.tv_title_plant)).getText().toString());
        List<String> shown = AppHost.texts(record.findViewById(R.id.lv_entrust_record));
        assertTrue(shown.toString(), shown.contains("求租龙岗2000平米厂房"));
    }
}

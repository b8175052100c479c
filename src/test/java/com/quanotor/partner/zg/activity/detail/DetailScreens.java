package com.quanotor.partner.zg.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.login.LoginActivity;
import com.quanotor.partner.zg.activity.main.house.ListScreens;
import com.quanotor.partner.zg.common_lib.filter.DbManager;
import com.quanotor.partner.zg.common_lib.location.footprint.FootprintDao;
import com.quanotor.partner.zg.server.PlaceServer;

import java.io.IOException;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Drives the detail pages as a user would. */
public final class DetailScreens {

    /** The seed's user who logs in through the SMS login screen. */
    public static final String PHONE = "13900009001";

    private DetailScreens() {
    }

    /** Taps the list's row showing the title and returns the detail page it opens. */
    public static Activity open(Activity list, String title) throws Exception {
        for (RecyclerView rows : ListScreens.all(list.getWindow().getDecorView(), RecyclerView.class)) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (AppHost.texts(rows.getChildAt(i)).contains(title)) {
                    rows.getChildAt(i).performClick();
                    Activity detail = AppHost.follow(list);
                    AppHost.run(3000);
                    return detail;
                }
            }
        }
        throw new AssertionError("no row shows " + title);
    }

    /** Logs in on the SMS login screen the app opened last, with the code the server sent. */
    public static void login(Activity from) throws Exception {
        Activity login = AppHost.follow(from);
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.edit_phone)).setText(PHONE);
        login.findViewById(R.id.get_code_layout).performClick();
        AppHost.run(1000);
        ((EditText) login.findViewById(R.id.edit_code)).setText(AppHost.smsCode(server(), PHONE));
        login.findViewById(R.id.bt_login).performClick();
        AppHost.run(3000);
    }

    /** Taps call and then the dialog's call button: the report reaches the server, then the dialer is asked. */
    public static void call(Activity detail, int callButton, String consultantId, String phone) throws Exception {
        detail.findViewById(callButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppHost.click(dialog.getWindow().getDecorView(), "拨打电话");
        AppHost.run(1000);
        assertEquals(List.of(consultantId + ":" + phone), server().calls());
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertTrue(dial.getDataString(), dial.getDataString().startsWith("tel:"));
    }

    /** Whether the footprint table holds the listing. */
    public static boolean footprint(String id) {
        try {
            return !new FootprintDao().getFootprintsBySourceId(id).isEmpty();
        } finally {
            DbManager.getInstance().release();
        }
    }

    private static PlaceServer server() throws IOException {
        return PlaceServer.shared(java.net.URI.create(com.quanotor.partner.zg.common_lib.StorageManager.getInstance().getServerUrl()).getPort());
    }
}

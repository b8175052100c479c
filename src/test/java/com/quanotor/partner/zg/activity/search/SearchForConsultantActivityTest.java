/*
 * Uses the consultant list's search bar three times and follows the search screen each tap starts.
 * First, a keyword sent with the search action filters the list behind the search screen. Second,
 * a name typed into the suggestions opens that consultant's profile. Third, an empty field shows
 * the history until the clear button empties it. Later rounds read the history the earlier rounds
 * stored, so the rounds must stay in this order.
 */
package com.quanotor.partner.zg.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.quanotor.partner.zg.AppHost;
import com.quanotor.partner.zg.R;
import com.quanotor.partner.zg.activity.main.consultant.ConsultantActivity;
import com.quanotor.partner.zg.activity.main.consultant.ConsultantDetailActivity;
import com.quanotor.partner.zg.common_lib.PrefsHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The consultant search suggests the server's consultants and opens one's profile, hands
 * a typed keyword back to the consultant list (which then shows the server's matches), and keeps
 * its history until cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchForConsultantActivityTest {

    @Test
    public void searchesConsultantsWithHistory() throws Exception {
        AppHost.server();
        PrefsHelper.setChooseCityCode(RuntimeEnvironment.getApplication(), 440300);
        ConsultantActivity consultants = Robolectric.buildActivity(ConsultantActivity.class).setup().get();
        // The list loads before the bar is tapped, so the filtered result can be read from it
        // afterwards.
        AppHost.run(1000);
        consultants.findViewById(R.id.tv_search_bar).performClick();
        Activity search = AppHost.follow(consultants);
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("宝安");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // After the wait, consultantList holds only the keyword's matches; a consultant outside
        // the match must be gone.
        AppHost.run(1000);
        List<String> shown = AppHost.texts(consultants.findViewById(R.id.consultantList));
        assertTrue(shown.toString(), shown.contains("李强"));
        assertFalse(shown.toString(), shown.contains("张敏"));

        consultants.findViewById(R.id.tv_search_bar).performClick();
        search = AppHost.follow(consultants);
        // The first round's keyword is already in history_recyclerView when the search screen
        // opens again.
        AppHost.run(300);
        assertTrue(AppHost.texts(search.findViewById(R.id.history_recyclerView)).contains("宝安"));
        ((EditText) search.findViewById(R.id.search_edit)).setText("张敏");
        AppHost.run(1000);
        AppHost.click(search.findViewById(R.id.fuzzy_recyclerView), "张敏");
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(ConsultantDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The suggestion row's click starts the profile with the consultant's id C101 under
        // consultant_id.
        assertEquals("C101", profile.getStringExtra("consultant_id"));

        // The third round leaves the field empty, so the history shows instead of suggestions. It
        // holds the name typed in the second round, even though that name was only picked from
        // suggestions and never sent with the search action.
        consultants.findViewById(R.id.tv_search_bar).performClick();
        search = AppHost.follow(consultants);
        ((EditText) search.findViewById(R.id.search_edit)).setText("");
        AppHost.run(300);
        assertTrue(AppHost.texts(search.findViewById(R.id.history_recyclerView)).contains("张敏"));
        search.findViewById(R.id.clear_history_button).performClick();
        AppHost.run(300);
        // After the clear, no text is left in the history list.
        assertTrue(AppHost.texts(search.findViewById(R.id.history_recyclerView)).isEmpty());
    }
}

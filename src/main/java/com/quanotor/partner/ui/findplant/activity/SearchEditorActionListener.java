package com.quanotor.partner.ui.findplant.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The keyboard's search key: searches the plants by the words typed (page 1) and keeps the words
 * in the search history; empty words search nothing.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final SearchPlantActivity activity;

    SearchEditorActionListener(SearchPlantActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String words = v.getText().toString().trim();
        if (words.isEmpty()) {
            return true;
        }
        activity.listParams.title = words;
        activity.listParams.currentPage = 1;
        activity.saveSearchHistory();
        activity.searchPlants();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        return true;
    }
}

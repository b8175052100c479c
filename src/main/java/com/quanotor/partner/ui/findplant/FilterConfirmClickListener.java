/*
 * Turns the min/max text typed into the filter popup into the price or area filter. Nothing
 * happens when applyFilterInput rejects the input. Otherwise it stores the text, marks the filter
 * as set and clears the list bracket's highlight. It then relabels the tab, closes the popup and
 * reloads from page 1.
 */
package com.quanotor.partner.ui.findplant;

import android.view.View;

/**
 * The popup's confirm button: the typed price or area range becomes the filter (it replaces the
 * bracket chosen from the list) and the list shows the plants that match.
 */
class FilterConfirmClickListener implements View.OnClickListener {

    private final FindPlantFragment fragment;

    FilterConfirmClickListener(FindPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When applyFilterInput returns false the popup stays open and no field changes.
        if (!fragment.applyFilterInput()) {
            return;
        }
        String max = fragment.maxEditText.getText().toString().trim();
        String min = fragment.minEditText.getText().toString().trim();
        // Examples: min "50" with max "" gives "50以上"; max "200" with min "" gives "200以下"; both
        // filled gives "50-200".
        String label = max.isEmpty() ? min + "以上" : min.isEmpty() ? max + "以下" : min + "-" + max;
        if (FindPlantFragment.KEY_AREA.equals(fragment.currentFilterKey)) {
            fragment.areaMaxText = max;
            fragment.areaMinText = min;
            fragment.hasAreaFilter = true;
            // -1 removes the highlight from any chosen bracket, because the typed range replaces
            // it.
            fragment.areaAdapter.setSelectedPosition(-1);
            fragment.tvArea.setText(label);
        } else if (FindPlantFragment.KEY_RENT_OR_PRICE.equals(fragment.currentFilterKey)) {
            fragment.rentMaxText = max;
            fragment.rentMinText = min;
            // Rent and sale keep separate bracket lists, so only the list for the current trade
            // type loses its highlight.
            if (FindPlantFragment.VALUE_HIRE.equals(fragment.tradeType)) {
                fragment.hasRentFilter = true;
                fragment.hireAdapter.setSelectedPosition(-1);
            } else {
                fragment.hasSaleFilter = true;
                fragment.salePriceAdapter.setSelectedPosition(-1);
            }
            fragment.tvRentOrPrice.setText(label);
        }
        fragment.listParams.currentPage = 1;
        fragment.dismissFilterPopup();
        fragment.requestPlantList();
    }
}

/*
 * Applies one option from the open filter popup to the plant list query, according to the
 * fragment's currentFilterKey. A district, rent/sale, price or area choice updates listParams, the
 * tab's label and the fragment's filter flags. It then resets to page 1, closes the popup and
 * requests the list again. In a level-3 city, a district choice only fills the town list and
 * leaves the popup open; TownItemClickListener finishes that choice.
 */
package com.quanotor.partner.ui.findplant;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.quanotor.partner.adapter.FilterItemAdapter;
import com.quanotor.partner.base.AreaDbManager;
import com.quanotor.partner.bean.MaxMinBean;
import com.quanotor.partner.dao.District;

/**
 * An option of the open filter tab (the popup's list shows the tab's options): a district (in a
 * city of level 3 it shows the district's towns instead), rent or sale, a price or an area bracket.
 * The list then shows the plants that match.
 */
class DistrictItemClickListener implements AdapterView.OnItemClickListener {

    private final FindPlantFragment fragment;

    DistrictItemClickListener(FindPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter shown = parent.getAdapter();
        // The list can hand back a HeaderViewListAdapter wrapping the real one, so it is unwrapped
        // to reach the FilterItemAdapter and its count, items and selection.
        FilterItemAdapter adapter = (FilterItemAdapter) (shown instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) shown).getWrappedAdapter() : shown);
        if (position >= adapter.getCount()) {
            return; // the unit footer
        }
        Object item = adapter.getItem(position);
        String label = ((TextView) view).getText().toString();
        adapter.setSelectedPosition(position);
        String key = fragment.currentFilterKey;
        if (FindPlantFragment.KEY_DISTRICT.equals(key)) {
            District district = (District) item;
            fragment.selectedDistrictId = district.getDistrictId();
            // A district choice here does not filter yet. It returns before the page reset,
            // dismissal and request, so the popup stays open for a town pick.
            if (fragment.cityLevel == 3) {
                fragment.townItems.clear();
                fragment.townItems.addAll(AreaDbManager.getInstance().getTownsByDistrictId(district.getDistrictId()));
                // -1 clears the town highlighted for the previously chosen district.
                fragment.townAdapter.setSelectedPosition(-1);
                fragment.townListView.setVisibility(View.VISIBLE);
                return;
            }
            fragment.districtLabel = district.getDistrictName();
            fragment.tvDistrict.setText(fragment.districtLabel);
            fragment.listParams.areaId = district.getDistrictId();
            fragment.listParams.townId = "";
        } else if (FindPlantFragment.KEY_TYPE.equals(key)) {
            // Row 0 means rent and any other row means sale. houseType is the row plus one, so
            // rent sends 1 and sale sends 2.
            fragment.tradeType = position == 0 ? FindPlantFragment.VALUE_HIRE : FindPlantFragment.VALUE_SALE;
            fragment.listParams.houseType = position + 1;
            fragment.hasTypeFilter = true;
            fragment.tvType.setText(label);
        } else if (FindPlantFragment.KEY_RENT_OR_PRICE.equals(key)) {
            MaxMinBean bracket = (MaxMinBean) item;
            fragment.listParams.rentMin = bracket.getMin();
            // A max of -1 marks an open-ended bracket. It is sent as 0 and shown as empty text: a
            // bracket with min 500 and max -1 gives rentMin 500, rentMax 0, rentMinText "500" and
            // rentMaxText "".
            fragment.listParams.rentMax = bracket.getMax() == -1 ? 0 : bracket.getMax();
            fragment.rentMinText = String.valueOf(bracket.getMin());
            fragment.rentMaxText = bracket.getMax() == -1 ? "" : String.valueOf(bracket.getMax());
            // The same tab holds rent or sale brackets, so the flag set depends on the trade type
            // chosen earlier.
            if (FindPlantFragment.VALUE_HIRE.equals(fragment.tradeType)) {
                fragment.hasRentFilter = true;
            } else {
                fragment.hasSaleFilter = true;
            }
            fragment.tvRentOrPrice.setText(label);
        } else if (FindPlantFragment.KEY_AREA.equals(key)) {
            MaxMinBean bracket = (MaxMinBean) item;
            fragment.listParams.houseSizeMin = bracket.getMin();
            fragment.listParams.houseSizeMax = bracket.getMax() == -1 ? 0 : bracket.getMax();
            fragment.areaMinText = String.valueOf(bracket.getMin());
            fragment.areaMaxText = bracket.getMax() == -1 ? "" : String.valueOf(bracket.getMax());
            fragment.hasAreaFilter = true;
            fragment.tvArea.setText(label);
        }
        // A changed filter starts again from page 1, so PlantListCallback replaces the rows
        // instead of appending to them.
        fragment.listParams.currentPage = 1;
        fragment.dismissFilterPopup();
        fragment.requestPlantList();
    }
}

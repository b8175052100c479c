package com.quanotor.partner.adapter;

import android.content.Context;

import com.quanotor.partner.dao.District;
import com.quanotor.partner.dao.Town;

import java.util.ArrayList;

/**
 * The districts (type "district") or towns (type "town") of the city to filter by; in a city of
 * level 3 a district row shows that towns lie under it.
 */
public class AreaFilterAdapter extends FilterItemAdapter {

    private final String type;
    private int level;

    public AreaFilterAdapter(Context context, ArrayList<Object> items, String type) {
        super(context, items);
        this.type = type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    protected String textOf(Object item) {
        if (item instanceof Town) {
            return ((Town) item).getTownName();
        }
        String name = ((District) item).getDistrictName();
        return "district".equals(type) && level == 3 ? name + "  ›" : name;
    }
}

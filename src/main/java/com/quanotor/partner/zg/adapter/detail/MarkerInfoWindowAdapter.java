/*
 * Supplies AMap with a marker info window that shows only the marker's title. A new view is
 * inflated from map_info_window on every request.
 */
package com.quanotor.partner.zg.adapter.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.netease.nim.uikit.R;

public class MarkerInfoWindowAdapter implements AMap.InfoWindowAdapter {
    private Context context;
    private TextView infoTextView;
    private String  title;

    public MarkerInfoWindowAdapter(Context context) {
        super();
        this.context = context;
    }

    private void updateTitle(Marker marker) {
        title = marker.getTitle();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The title must be stored before createInfoView reads it from the field.
        updateTitle(marker);
        return createInfoView();
    }

    @SuppressLint("InflateParams")
    private View createInfoView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null root because the view has no parent yet; that is why InflateParams
        // is suppressed.
        View infoContainer = inflater.inflate(R.layout.map_info_window, null, false);
        infoTextView = (TextView) infoContainer.findViewById(R.id.textView_title);
        infoTextView.setText(title);
        return infoContainer;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null, so the info window content comes only from getInfoWindow.
        return null;
    }
}

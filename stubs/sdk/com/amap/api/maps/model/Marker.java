/*
 * Stand-in for AMap's Marker (map SDK): a point the app put on the map, with what it set on it.
 * The map that made it (Host) shows and hides its info window and drops it when removed.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

import java.util.ArrayList;

public final class Marker {

    /** The map side of a marker: AMap implements it. */
    public interface Host {
        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);

        void remove(Marker marker);
    }

    private final Host host;
    private final MarkerOptions options;
    private LatLng position;
    private ArrayList<BitmapDescriptor> icons = new ArrayList<>();
    private boolean visible = true;
    private boolean infoWindowShown;
    private Object object;
    private Animation animation;

    public Marker(MarkerOptions options, Host host) {
        this.options = options;
        this.host = host;
        this.position = options.getPosition();
        if (options.getIcon() != null) {
            icons.add(options.getIcon());
        }
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public float getZIndex() {
        return options.getZIndex();
    }

    /** Whether a tap or showInfoWindow opens an info window (MarkerOptions.infoWindowEnable). */
    public boolean isInfoWindowEnable() {
        return options.isInfoWindowEnable();
    }

    public void setIcon(BitmapDescriptor icon) {
        icons = new ArrayList<>();
        icons.add(icon);
    }

    public void setIcons(ArrayList<BitmapDescriptor> icons) {
        this.icons = new ArrayList<>(icons);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible && infoWindowShown) {
            hideInfoWindow();
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        host.hideInfoWindow(this);
    }

    /** Called by the Host when it shows or hides this marker's info window. */
    public void setInfoWindowShown(boolean shown) {
        this.infoWindowShown = shown;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Nothing is drawn here, so there is nothing to animate: true when an animation is set. */
    public boolean startAnimation() {
        return animation != null;
    }

    public void remove() {
        host.remove(this);
    }
}

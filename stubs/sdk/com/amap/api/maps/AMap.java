/*
 * Stand-in for AMap's AMap controller (map SDK). The map view here is a renderer that can't be
 * had: this keeps what the app puts on the map (markers, circles, camera, settings, listeners),
 * shows a marker's info window as a child view of the MapView, and calls back as the SDK does:
 * camera listeners after each camera move, the loaded listener once the view first resumes, and
 * marker/map click listeners for a tap on the MapView (Web Mercator projection of the camera).
 * Callbacks are posted to the main looper, as the SDK delivers them.
 */
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private static final float MAX_ZOOM = 19f;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    /** The SDK's default camera: Beijing at zoom 10. */
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(39.90923, 116.397428), 10);
    private float minZoom = 3f;
    private int centerX = -1;
    private int centerY = -1;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindowView;
    private MyLocationStyle myLocationStyle;
    private float myLocationRotateAngle;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean loaded;
    private boolean destroyed;

    private final Marker.Host markerHost = new Marker.Host() {
        @Override
        public void showInfoWindow(Marker marker) {
            AMap.this.showInfoWindow(marker);
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (marker == infoWindowMarker) {
                AMap.this.hideInfoWindow();
            }
        }

        @Override
        public void remove(Marker marker) {
            hideInfoWindow(marker);
            markers.remove(marker);
        }
    };

    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Nothing is drawn here, so the blue dot's position is not kept.
                }
            };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markerHost);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    /** Removes every marker and circle (and the info window). */
    public void clear() {
        hideInfoWindow();
        markers.clear();
        circles.clear();
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    /** Nothing is drawn, so the animation ends at once: same as moveCamera. */
    public void animateCamera(CameraUpdate update) {
        applyCamera(update);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMinZoomLevel(float zoom) {
        minZoom = zoom;
        if (camera.zoom < zoom) {
            camera = CameraPosition.fromLatLngZoom(camera.target, zoom);
        }
    }

    /** Puts the camera target at this screen point instead of the view's centre. */
    public void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationRotateAngle(float angle) {
        myLocationRotateAngle = angle;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** On: activates the location source, which then reports its positions. Off: deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !myLocationEnabled && locationSource != null) {
            locationSource.activate(myLocationListener);
        } else if (!enabled && myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        myLocationEnabled = enabled;
    }

    private void applyCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = Float.isNaN(update.zoom) ? camera.zoom : update.zoom;
        if (update.bounds != null) {
            LatLng sw = update.bounds.southwest;
            LatLng ne = update.bounds.northeast;
            target = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            int width = mapView.getWidth() - 2 * update.padding;
            int height = mapView.getHeight() - 2 * update.padding;
            if (width > 0 && height > 0) {
                // Spans in pixels at zoom 0, where the world is 256 pixels wide.
                double spanX = (worldX(ne.longitude) - worldX(sw.longitude)) * 256;
                double spanY = (worldY(sw.latitude) - worldY(ne.latitude)) * 256;
                double fitX = spanX > 0 ? log2(width / spanX) : MAX_ZOOM;
                double fitY = spanY > 0 ? log2(height / spanY) : MAX_ZOOM;
                zoom = (float) Math.min(fitX, fitY);
            }
        }
        zoom = Math.max(minZoom, Math.min(MAX_ZOOM, zoom));
        camera = CameraPosition.fromLatLngZoom(target, zoom);
        final CameraPosition position = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(position);
                    cameraChangeListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    private void showInfoWindow(Marker marker) {
        if (!marker.isInfoWindowEnable() || !markers.contains(marker)) {
            return;
        }
        hideInfoWindow();
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (view == null) {
            if (marker.getTitle() == null && marker.getSnippet() == null) {
                return;
            }
            TextView text = new TextView(mapView.getContext());
            text.setText(marker.getSnippet() == null ? marker.getTitle()
                    : marker.getTitle() == null ? marker.getSnippet() : marker.getTitle() + "\n" + marker.getSnippet());
            view = text;
        }
        float[] point = toScreen(marker.getPosition());
        view.setTranslationX(point[0]);
        view.setTranslationY(point[1]);
        mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        infoWindowView = view;
        infoWindowMarker = marker;
        marker.setInfoWindowShown(true);
    }

    private void hideInfoWindow() {
        if (infoWindowMarker != null) {
            mapView.removeView(infoWindowView);
            infoWindowMarker.setInfoWindowShown(false);
            infoWindowMarker = null;
            infoWindowView = null;
        }
    }

    /** A tap on the map view at (x, y): the topmost visible marker within reach, else the map. */
    void onTap(float x, float y) {
        float reach = 24 * mapView.getResources().getDisplayMetrics().density;
        Marker hit = null;
        double hitDistance = 0;
        for (Marker marker : markers) {
            if (!marker.isVisible()) {
                continue;
            }
            float[] point = toScreen(marker.getPosition());
            double distance = Math.hypot(point[0] - x, point[1] - y);
            if (distance <= reach && (hit == null || marker.getZIndex() > hit.getZIndex()
                    || (marker.getZIndex() == hit.getZIndex() && distance < hitDistance))) {
                hit = marker;
                hitDistance = distance;
            }
        }
        if (hit != null) {
            boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(hit);
            if (!consumed) {
                showInfoWindow(hit);
            }
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    /** The view resumed: the first time, the map has loaded. */
    void onResume() {
        if (!loaded) {
            loaded = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed && mapLoadedListener != null) {
                        mapLoadedListener.onMapLoaded();
                    }
                }
            });
        }
    }

    void onDestroy() {
        destroyed = true;
        clear();
    }

    private float[] toScreen(LatLng point) {
        double scale = 256 * Math.pow(2, camera.zoom);
        float x = (float) ((worldX(point.longitude) - worldX(camera.target.longitude)) * scale) + originX();
        float y = (float) ((worldY(point.latitude) - worldY(camera.target.latitude)) * scale) + originY();
        return new float[]{x, y};
    }

    private LatLng fromScreen(float x, float y) {
        double scale = 256 * Math.pow(2, camera.zoom);
        double wx = worldX(camera.target.longitude) + (x - originX()) / scale;
        double wy = worldY(camera.target.latitude) + (y - originY()) / scale;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
        return new LatLng(latitude, wx * 360 - 180);
    }

    private int originX() {
        return centerX >= 0 ? centerX : mapView.getWidth() / 2;
    }

    private int originY() {
        return centerY >= 0 ? centerY : mapView.getHeight() / 2;
    }

    /** Web Mercator: x of a longitude as a fraction of the world's width. */
    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Web Mercator: y of a latitude as a fraction of the world's height, 0 at the top. */
    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}

/*
 * Shows a city's house counts on an AMap map and lists the houses of a tapped town in a
 * pull-to-refresh list. initData starts a background Geocoder lookup of the city name, requests
 * the city's district and town data and registers the map callbacks; the geocoded point later
 * recentres the camera through onMapLoaded. Districts get one count marker each, and each town
 * with houses gets a small marker plus a hidden larger twin. onCameraChange swaps district and
 * town markers at zoom 11.5. Tapping a town resets the page to 1 and requests its house list
 * through the HttpClient that loadMapHouses creates.
 */
package com.quanotor.partner.ui.findplant.activity;

import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.quanotor.partner.R;
import com.quanotor.partner.adapter.PlantInfoAdapterForMap;
import com.quanotor.partner.base.BaseActivity;
import com.quanotor.partner.base.LoadingDialog;
import com.quanotor.partner.bean.CityPlantInfoBean;
import com.quanotor.partner.bean.DistrictPlantInfoBean;
import com.quanotor.partner.corelib.pulltorefresh.LLRefreshListView;
import com.quanotor.partner.corelib.pulltorefresh.PullToRefreshBase;
import com.quanotor.partner.utils.DimensionUtils;
import com.quanotor.partner.utils.ToastUtils;
import com.quanotor.partner.utils.http.HttpClient;
import com.quanotor.partner.utils.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapActivity extends BaseActivity implements AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener {
	/**
	 * The starting zoom set in setupMap. It is below zoomThreshold (10.5 < 11.5), so the map opens
	 * at district level.
	 */
	private static float zoomDefault = 10.5f;
	/**
	 * At or above this zoom, town markers replace district markers. A tap on a district marker
	 * jumps the camera to exactly this level.
	 */
	private static float zoomThreshold = 11.5f;
	@BindView(R.id.mapView)
	MapView mMapView;
	@BindView(R.id.lv_map_address)
	LLRefreshListView mLvMapAddress;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_location)
	TextView tvLocation;

	/**
	 * Taken from mMapView in initData before setupMap runs; all marker and camera calls go through
	 * it.
	 */
	AMap aMap;

	/*----------------定位相关-----------------*/
	private boolean locationStarted = false;

	@BindView(R.id.tv_count)
	TextView tvCount;
	@BindView(R.id.iv_close)
	ImageView ivClose;
	@BindView(R.id.ll_plants_info)
	LinearLayout llPlantsInfo;
	/**
	 * The centre used by onMapLoaded. Both values stay 0 until the geocoder or a district tap sets
	 * them.
	 */
	private double longitude;
	private double latitude;
	/**
	 * The last marker tapped. onMapClick hides its info window, and resetTargetMarkers shows it
	 * again.
	 */
	private Marker selectedMarker;
	ArrayList<CityPlantInfoBean.DataBean.DistrictPlantInfo> districtList = new ArrayList<>();
	private ArrayList<CityPlantInfoBean.TownPlantInfo> townList = new ArrayList<>();
	private String cityId;
	private String cityName;
	private Geocoder geocoder;
	private TextView tvPrimary;
	private TextView tvSecondary;
	LoadingDialog loadingDialog;
	private AMapLocationClient locationClient;
	private GeocodeSearch geocodeSearch;
	private LocationSource.OnLocationChangedListener locationListener;
	private AMapLocationClientOption locationOption;
	PlantInfoAdapterForMap plantAdapter;
	/**
	 * The adapter is given this same list object in initViews, so the list must be changed in
	 * place; assigning a new list would leave the adapter on the old one.
	 */
	ArrayList<DistrictPlantInfoBean.DataBean.PlantInfo> plantList = new ArrayList<>();
	private HttpClient httpClient;
	/**
	 * The page number sent by loadHouseList. Each town tap resets it to 1.
	 */
	int currentPage = 1;
	/*---------------- 点加载相关-----------------*/
	boolean loadingMore = false;
	/**
	 * A quarter of the display height left under the title bar, set in initViews.
	 */
	int listHeight;
	private ArrayList<Marker> townMarkers = new ArrayList<>();
	private ArrayList<Marker> districtMarkers = new ArrayList<>();
	/**
	 * Holds the larger twin of each town marker. createMarker adds one twin for each town marker
	 * it returns, so this list grows in step with townMarkers.
	 */
	private ArrayList<Marker> hiddenTownMarkers = new ArrayList<>();
	/**
	 * Updated on every camera change. It starts equal to zoomDefault, and onMapLoaded reuses it,
	 * so recentring keeps the user's zoom.
	 */
	public float currentZoom = 10.5f;
	/*---------------- 点击相关-----------------*/
	CityPlantInfoBean.TownPlantInfo selectedTown;

	@Override protected int getLayoutId() {
		return R.layout.activity_map;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The MapView needs its own onCreate with the saved state. mMapView is read right after
		// super.onCreate, so the views must be bound by then.
		mMapView.onCreate(savedInstanceState);
	}

	@Override protected void initViews() {
		int titleHeight = DimensionUtils.dimenToPx(MapActivity.this, R.dimen.dp_60);
		// Integer division. Example: a 1920 px display with a 180 px title gives (1920 − 180) / 4
		// = 435 px.
		listHeight = (getWindowManager().getDefaultDisplay().getHeight() - titleHeight) / 4;

		tvTitle.setText("地图");
		ivBack.setOnClickListener(new BackClickListener(this));
		loadingDialog = new LoadingDialog(this);
		ivClose.setOnClickListener(new CloseClickListener(this));
		// BOTH allows pulling at either end of the list.
		mLvMapAddress.setMode(PullToRefreshBase.Mode.BOTH);
		mLvMapAddress.setRefreshListener(new MapListRefreshListener(this));
		plantAdapter = new PlantInfoAdapterForMap(MapActivity.this, plantList);
		mLvMapAddress.setAdapter(plantAdapter);
		mLvMapAddress.setOnItemClickListener(new PlantItemClickListener(this));
	}

	/**
	 * 隐藏所有大标记，并重新显示当前点击的标记
	 */
	final void resetTargetMarkers() {
		// Hides every larger twin, then shows the last tapped marker. This expects onMarkerClick
		// to have set selectedMarker first.
		for (Marker marker : hiddenTownMarkers) {
			marker.setVisible(false);
		}
		selectedMarker.setVisible(true);
	}

	@Override protected void initData() {
		// cityId goes into the map data request, and cityName goes into the geocoder lookup.
		cityId = getIntent().getStringExtra("cityId");
		cityName = getIntent().getStringExtra("cityName");
		geocoder = new Geocoder(this, Locale.CHINA);
		// The lookup blocks, so it runs off the main thread; its result recentres the map when it
		// comes after onMapLoaded.
		new Thread(new Runnable() {
			@Override
			public void run() {
				geocodeCity();
			}
		}).start();
		// Creates httpClient, which loadHouseList reuses, so this call has to come before any town
		// tap.
		loadMapHouses();
		// The map is fetched once; setupMap needs aMap to be non-null.
		if (aMap == null) {
			aMap = mMapView.getMap();
		}
		setupMap();
		// Search results from this object go to onGeocodeSearched and onRegeocodeSearched below.
		geocodeSearch = new GeocodeSearch(appContext);
		geocodeSearch.setOnGeocodeSearchListener(this);
	}

	private void geocodeCity() {
		try {
			// Blocking geocoder lookup for at most one result, handed back to the main thread. An
			// empty result or an IOException leaves latitude and longitude at 0, and onMapLoaded
			// then keeps the default camera. A null cityName makes Geocoder throw
			// IllegalArgumentException.
			final List<Address> fromLocationName = geocoder.getFromLocationName(cityName, 1);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Example: a name the geocoder cannot match returns an empty list, so a toast
					// is shown and the coordinates stay 0.
					if (fromLocationName.size() == 0) {
						ToastUtils.show(MapActivity.this, "网络异常，当前无法定位");
					} else {
						Address location = fromLocationName.get(0);
						latitude = location.getLatitude();
						longitude = location.getLongitude();
						// A screen closed during the lookup has released its map.
						if (!isFinishing()) {
							// Called directly so the camera moves even when the map finished
							// loading before the lookup returned. If the map loads later, its own
							// callback reads these fields.
							onMapLoaded();
						}
					}
				}
			});
		} catch (IOException e) {
			// Unlike the empty-result branch, no toast is shown here.
			e.printStackTrace();
		}
	}

	private void loadMapHouses() {
		loadingDialog.show();
		httpClient = new HttpClient(MapActivity.this);
		RequestParams params = new RequestParams();
		params.put("id", cityId);
		// The city id goes to partner/house/findHouseForMap, and the response is handed to
		// MapHousesCallback along with this activity.
		httpClient.request(params, "partner/house/findHouseForMap", new MapHousesCallback(this));
	}

	final void addDistrictMarkers() {
		// createMarker returns null for a district with no houses, and that district is skipped.
		// districtMarkers can therefore be shorter than districtList.
		for (int i = 0; i < districtList.size(); i++) {
			CityPlantInfoBean.DataBean.DistrictPlantInfo districtEntity = districtList.get(i);
			LatLng districtLatLng = new LatLng(districtEntity.getLat(), districtEntity.getLng());
			Marker marker = createMarker(districtEntity);
			if (marker != null) {
				districtMarkers.add(marker);
			}
		}

	}

	final void addTownMarkers() {
		// Example: a district with no towns and 40 houses gets one town marker at its own point
		// showing 40. A district with 3 towns gets up to 3 markers, one for each town that has
		// houses.
		for (int i = 0; i < districtList.size(); i++) {
			CityPlantInfoBean.DataBean.DistrictPlantInfo districtEntity = districtList.get(i);
			ArrayList<CityPlantInfoBean.TownPlantInfo> towns = districtEntity.getTowns();
			if (towns != null && towns.size() > 0) {
				for (int j = 0; j < towns.size(); j++) {
					CityPlantInfoBean.TownPlantInfo town = towns.get(j);
					Marker marker = createMarker(town);
					if (marker != null) {
						townMarkers.add(marker);
					}
				}
			} else {
				// 没有镇区数据时，用区本身作为镇区标记
				CityPlantInfoBean.TownPlantInfo town = new CityPlantInfoBean.TownPlantInfo();
				// The district id is turned into a String because a town's id is what
				// loadHouseList sends. Tapping this marker therefore requests the house list by
				// the district's id.
				town.setId("" + districtEntity.getId());
				town.setName(districtEntity.getName());
				town.setLat(districtEntity.getLat());
				town.setLng(districtEntity.getLng());
				town.setTotalHouse(districtEntity.getTotalHouse());
				Marker marker = createMarker(town);
				if (marker != null) {
					townMarkers.add(marker);
				}
			}

		}
	}

	/**
	 * Renders layout_marker into an icon. A district with houses gets one visible marker. A town
	 * with houses gets two hidden markers at the same point: the plain one, which is returned, and
	 * a blue-circle twin, which goes into hiddenTownMarkers. Zero houses yields null and adds
	 * nothing. Any object that is not a DistrictPlantInfo is cast to TownPlantInfo. Each marker
	 * stores its bean, which onMarkerClick uses to tell districts from towns.
	 */
	private Marker createMarker(Object districtEntity) {
		MarkerOptions markerOptions = new MarkerOptions();
		MarkerOptions targetOptions = new MarkerOptions();
		markerOptions.draggable(false);
		targetOptions.draggable(false);
		View testView = View.inflate(MapActivity.this, R.layout.layout_marker, null);
		TextView tvName = (TextView) testView.findViewById(R.id.tv_name);
		TextView tvCount = (TextView) testView.findViewById(R.id.tv_count);
		ImageView ivMarker = (ImageView) testView.findViewById(R.id.iv_marker);
		Marker marker;
		if (districtEntity instanceof CityPlantInfoBean.DataBean.DistrictPlantInfo) {
			CityPlantInfoBean.DataBean.DistrictPlantInfo district = (CityPlantInfoBean.DataBean.DistrictPlantInfo) districtEntity;
			if (district.getTotalHouse() > 0) {//只添加有房源的区域
				tvName.setText(district.getName());
				tvCount.setText(district.getTotalHouse() + "");
				markerOptions.position(new LatLng(district.getLat(), district.getLng()));
				// fromView captures the view as it is now, so the name and count are set before
				// it.
				markerOptions.icon(BitmapDescriptorFactory.fromView(testView));
				marker = aMap.addMarker(markerOptions);
				marker.setObject(districtEntity);
				return marker;
			}
		} else {
			CityPlantInfoBean.TownPlantInfo town = (CityPlantInfoBean.TownPlantInfo) districtEntity;
			if (town.getTotalHouse() > 0) {
				tvName.setText(town.getName());
				tvCount.setText(town.getTotalHouse() + "");
				LatLng townLatLng = new LatLng(town.getLat(), town.getLng());
				markerOptions.position(townLatLng);
				BitmapDescriptor fromView = BitmapDescriptorFactory.fromView(testView);
				markerOptions.icon(fromView);
				marker = aMap.addMarker(markerOptions);
				marker.setObject(districtEntity);
				// Stays hidden until onCameraChange reaches zoomThreshold.
				marker.setVisible(false);//默认隐藏
				// The image changes only after the first capture, so only the twin's icon shows
				// the blue circle.
				ivMarker.setImageResource(R.drawable.bg_circle_blue_map);
				targetOptions.position(townLatLng);
				BitmapDescriptor fromView2 = BitmapDescriptorFactory.fromView(testView);
				targetOptions.icon(fromView2);
				Marker targetBigMarker = aMap.addMarker(targetOptions);
				targetBigMarker.setVisible(false);//默认隐藏
				targetBigMarker.setObject(districtEntity);

				ArrayList<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
				bitmapDescriptors.add(fromView2);
				targetBigMarker.setIcons(bitmapDescriptors);
				hiddenTownMarkers.add(targetBigMarker);
				return marker;
			} else {
				return null;
			}
		}
		return null;
	}

	private void addSampleMarkers() {
		String title = null;
		LatLng latLng = null;
		for (int i = 0; i < 3; i++) {
			if (i == 0) {
				latLng = new LatLng(22.560157, 113.884615);
				title = "宝安区 1315套";
			} else if (i == 1) {
				latLng = new LatLng(22.541413, 113.943164);
				title = "南山区 1315套";
			} else if (i == 2) {
				latLng = new LatLng(22.536244, 114.022540);
				title = "福田区 1315套";
			}
			MarkerOptions options = new MarkerOptions();
			options.position(latLng);
			options.draggable(false);
			View testView = View.inflate(this, R.layout.layout_marker, null);
			options.icon(BitmapDescriptorFactory.fromView(testView));
			options.title(title);
			Marker marker = aMap.addMarker(options);
		}
	}

	public static Bitmap viewToBitmap(View view) {
		// Measures the view at its natural size with UNSPECIFIED specs, then lays it out at that
		// size. After that, the drawing cache holds the bitmap that is returned.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache(); // 创建DrawingCache位图
		Bitmap bitmap = view.getDrawingCache();
		return bitmap;
	}

	private void setupMap() {
		MyLocationStyle mMyLocationStyle = new MyLocationStyle();
		mMyLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));// 设置小蓝点的图标
		// The camera starts at zoomDefault; onMapLoaded later keeps whatever zoom is current.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomDefault));// 设置缩放等级
		aMap.setMyLocationStyle(mMyLocationStyle);// 设置定位蓝点样式
		aMap.setMyLocationRotateAngle(180);
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(false);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
		aMap.getUiSettings().setScaleControlsEnabled(true);
		aMap.getUiSettings().setZoomControlsEnabled(true);
		// All map callbacks in this class are registered here, so none of them fires before
		// initData reaches this point.
		aMap.setOnMapLoadedListener(this);
		aMap.setOnCameraChangeListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setInfoWindowAdapter(this);
		aMap.setOnMapClickListener(this);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onDestroy() {
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		if (locationClient != null) {
			// After onPause has run deactivate, locationClient is already null and this step is
			// skipped.
			locationClient.onDestroy();
		}
		super.onDestroy();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onResume() {
		if (mMapView != null) {
			mMapView.onResume();
		}
		super.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onPause() {
		if (mMapView != null) {
			mMapView.onPause();
			// Location stops on every pause. The client is destroyed, and the next activate builds
			// a new one.
			deactivate();
		}
		super.onPause();
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		// A client is created only when none exists. Activation marks location as started, so
		// the new client starts its requests.
		locationListener = listener;
		locationStarted = true;
		if (locationClient == null) {
			locationClient = new AMapLocationClient(appContext);
			locationOption = new AMapLocationClientOption();
			// 设置定位监听
			locationClient.setLocationListener(this);
			// 设置为高精度定位模式
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			// 设置定位参数
			locationClient.setLocationOption(locationOption);
			// 仅在已开始定位时发起定位请求
			if (locationStarted) {
				locationClient.startLocation();
			}
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		// Clearing the listener first makes any later onLocationChanged call skip its body.
		locationListener = null;
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}

	/**
	 * 定位成功后回调函数
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Ignored after deactivate. A non-zero error code is only logged.
		if (locationListener != null && amapLocation != null) {
			if (amapLocation != null && amapLocation.getErrorCode() == 0) {
				locationListener.onLocationChanged(amapLocation);// 显示系统小蓝点
				if (locationStarted) {
					// Each successful fix posts a LocationUpdateTask 100 ms later on a Handler
					// bound to the calling thread's Looper.
					new Handler().postDelayed(new LocationUpdateTask(this, amapLocation), 100);
				}
			} else {
				String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
				Log.e("AmapErr", errText);
			}
		}
	}

	@Override
	public void onMapLoaded() {
		// A value of exactly 0 in either coordinate leaves the camera alone. Example: before the
		// geocoder answers, both are 0, so the map stays at its start position.
		if (latitude != 0.0 && longitude != 0.0) {
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), currentZoom));
		}
	}

	/**
	 * 按缩放等级切换区标记和镇区标记
	 */
	@Override
	public void onCameraChange(CameraPosition position) {
		// Runs on every camera move. Example: zooming from 10.5 to 11.8 shows all town markers and
		// hides the district markers, and zooming back to 11.0 reverses this. The larger twins are
		// not touched here.
		currentZoom = position.zoom;
		if (currentZoom >= zoomThreshold) {
			for (int i = 0; i < townMarkers.size(); i++) {
				townMarkers.get(i).setVisible(true);
			}
			for (Marker marker : districtMarkers) {
				marker.setVisible(false);
			}
		} else {
			for (int i = 0; i < townMarkers.size(); i++) {
				townMarkers.get(i).setVisible(false);
			}
			for (Marker marker : districtMarkers) {
				marker.setVisible(true);
			}
		}
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		selectedMarker = marker;
		Object object = marker.getObject();
		if (object instanceof CityPlantInfoBean.TownPlantInfo) {
			CityPlantInfoBean.TownPlantInfo town = (CityPlantInfoBean.TownPlantInfo) object;
			// The page resets before loading, so each newly tapped town's list starts at page 1.
			currentPage = 1;
			loadHouseList(town.getId());
			selectedTown = town;
			findTargetMarker(marker);
		} else if (object instanceof CityPlantInfoBean.DataBean.DistrictPlantInfo) {
			CityPlantInfoBean.DataBean.DistrictPlantInfo district = (CityPlantInfoBean.DataBean.DistrictPlantInfo) object;
			// 点击区标记时放大到镇区级别
			if (currentZoom < zoomThreshold) {
				latitude = district.getLat();
				longitude = district.getLng();
				currentZoom = zoomThreshold;
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), currentZoom));
				for (int i = 0; i < townMarkers.size(); i++) {
					townMarkers.get(i).setVisible(true);
				}
			}
		}
		// Returning false lets AMap apply its default marker-click handling as well.
		return false;
	}

	/**
	 * 查找与点击标记位置相同的大标记
	 */
	private void findTargetMarker(Marker marker) {
		for (int i = 0; i < hiddenTownMarkers.size(); i++) {
			Marker targetMarker = hiddenTownMarkers.get(i);
			LatLng position = marker.getPosition();
			LatLng targetPosition = targetMarker.getPosition();
			if (position.longitude == targetPosition.longitude && position.latitude == targetPosition.latitude) {
			}
		}
	}

	void loadHouseList(String id) {
		// Reuses the httpClient from loadMapHouses. It sends the id and currentPage, as an
		// Integer, to partner/house/findHouseList.
		loadingDialog.show();
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("currentPage", Integer.valueOf(currentPage));
		httpClient.request(params, "partner/house/findHouseList", new HouseListCallback(this));
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// A tap on the map only closes the info window; selectedMarker stays set.
		if (selectedMarker != null) {
			selectedMarker.hideInfoWindow();
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
	}
}

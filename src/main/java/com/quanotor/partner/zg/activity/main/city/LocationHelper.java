/*
 * Runs a single high-accuracy AMap location fix and reports the outcome through LocationCallback.
 * The constructor creates and starts the client at once. The fix arrives asynchronously and the
 * listener uses the callback field directly, so setCallback belongs right after construction. On
 * success, the located city name is looked up in CityManager's cached city list to find its code,
 * and the coordinates are posted to the server. Permission problems and other errors go to their
 * own callback methods.
 */
package com.quanotor.partner.zg.activity.main.city;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.quanotor.partner.zg.common_lib.CityManager;
import com.quanotor.partner.zg.common_lib.bean.Data;
import com.quanotor.partner.zg.common_lib.bean.ReqSaveLocation;
import com.quanotor.partner.zg.common_lib.bean.ResAllCity;
import com.quanotor.partner.zg.common_lib.network.ApiException;
import com.quanotor.partner.zg.common_lib.network.ApiResponse;
import com.quanotor.partner.zg.common_lib.network.RequestObserver;
import com.quanotor.partner.zg.common_lib.request.CityRequests;
import com.quanotor.partner.zg.common_lib.utils.LocationUtils;

import retrofit2.Response;

import java.util.List;

/**
 * @Description: 定位相关操作
 */
public class LocationHelper {
    /**
     * Both fields are public so callers can reach them; each initLocation call replaces them with
     * new objects.
     */
    public AMapLocationClientOption clientOption = null;
    public AMapLocationClient locationClient = null;
    public boolean started = false;

    private Context context;

    private LocationCallback callback;

    public LocationHelper(Context context) {
        this.context = context;
        initLocation();

    }

    /**
     * Builds a new client every time it is called. Location starts only if the device's location
     * service is on; otherwise no fix and no callback arrive, yet started still becomes true.
     */
    public void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(context);
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);

        clientOption = new AMapLocationClientOption();

        // GPS和网络辅助定位
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置单次定位、设置定位间隔
        clientOption.setOnceLocation(true);
        clientOption.setInterval(1000);
        // 设置需要返回地址信息
        clientOption.setNeedAddress(true);
        // Network timeout for the address lookup, in milliseconds (20 s).
        clientOption.setHttpTimeOut(20000);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(clientOption);

        //开启了定位服务时才启动定位
        if (LocationUtils.isLocationEnabled(context)) {
            //启动定位
            locationClient.startLocation();
        }
        started = true;
    }

    /**
     * The listener reads this field when the fix arrives, so whichever callback is set at that
     * moment receives the result.
     */
    public void setCallback(LocationCallback callback){
        this.callback = callback;
    }

    /**
     * 定位回调
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // 单次定位已返回结果，释放定位客户端
            locationClient.onDestroy();
            // A null location is dropped and no callback fires.
            if (aMapLocation != null) {

                if (aMapLocation.getErrorCode() == 0) {

                    // Stays null when the cached city list is absent or no entry's name equals the
                    // located city. The loop never stops early, so if several entries share the
                    // name, the last one's code wins.
                    String city = null;
                    if (CityManager.getInstance().getAllCities()!=null){
                        List<ResAllCity.AllBean> cityBeans = CityManager.getInstance().getAllCities();
                        for (int i=0;i<cityBeans.size();i++){
                            if (aMapLocation.getCity().equals(cityBeans.get(i).getName())){
                                city = cityBeans.get(i).getCode();
                            }
                        }
                    }
                    // The city name is always passed; the code may be null, as described above.
                    callback.onCityResolved(aMapLocation.getCity(),city); // 定位成功回调信息，设置相关消息

                    // Coordinates are sent as decimal strings built by concatenation, e.g.
                    // longitude 116.4 becomes "116.4". The response and any failure are ignored,
                    // so the caller is not told whether saving worked.
                    CityRequests.saveLocation(new ReqSaveLocation(""+aMapLocation.getLongitude(),""+aMapLocation.getLatitude()), new RequestObserver<Data>() {
                        @Override
                        public void onStart(io.reactivex.disposables.Disposable d) {

                        }

                        @Override
                        public void onResponses(Response<ApiResponse<Data>> t) {
                        }

                        @Override
                        public void onFailures(ApiException e) {
                        }
                    });

                } else if (aMapLocation.getErrorCode() == 12) {
                    // Error code 12 is reported as a missing permission instead of a generic
                    // location error.
                    callback.onMissingPermission();
                } else {
                    callback.onLocationError(aMapLocation.getErrorCode(),aMapLocation.getErrorInfo()); // 定位失败
                }
            }
        }
    };

    public interface LocationCallback{
        void onMissingPermission();
        void onLocationError(int errorCode, String errorInfo);
        void onCityResolved(String city, String cityCode);
    }

}

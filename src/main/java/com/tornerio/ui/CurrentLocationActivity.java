/*
 * Shows the device's current position on a 2D map. onCreate passes the saved state to the MapView,
 * then setupMap styles the location marker, registers this activity as the map's location source,
 * and starts a high-accuracy location client that polls every 2 s. The map calls activate to hand
 * over the listener kept in locationSource. The first successful fix is sent to that listener, the
 * camera is centred on it at zoom 17, and polling stops. Lifecycle calls are forwarded to the
 * MapView, and onDestroy also releases the location client.
 */
package com.tornerio.ui;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;

/**
 * 展示当前位置
 */

public class CurrentLocationActivity extends CommonBaseActivity implements AMapLocationListener, AMap.OnCameraChangeListener, LocationSource {
    /**
     * Null until the map calls activate, and while it is null onLocationChanged ignores every fix.
     */
    private LocationSource.OnLocationChangedListener locationSource;

    /**
     * 地图
     */
    private MapView mapView;
    /**
     * 地图管理类
     */
    private AMap aMap;

    /**
     * 定位服务类
     */
    private AMapLocationClient locationClient;
    /**
     * 定位参数
     */
    private AMapLocationClientOption locationOption = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_location);
        mapView = (MapView) findViewById(R.id.mv_current_location);
        mapView.onCreate(savedInstanceState);
        setupMap();
    }

    /**
     * 初始化地图
     */
    private void setupMap() {
        findViewById(R.id.title_left_iv).setOnClickListener(new CloseClickListener2(this));
        ((TextView) findViewById(R.id.title_mid_tv)).setText("当前位置");
        aMap = mapView.getMap();
        MyLocationStyle i_locationStyle=new MyLocationStyle();
        i_locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location));
        // A zero colour is fully transparent in ARGB, and together with the zero stroke width the
        // accuracy circle is hidden, leaving only the icon.
        i_locationStyle.strokeColor(0);
        i_locationStyle.radiusFillColor(0);
        i_locationStyle.strokeWidth(0.0F);
        aMap.setMyLocationStyle(i_locationStyle);
        aMap.setLocationSource((LocationSource) this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Enabling the location layer makes the map use the location source registered on this
        // activity.
        aMap.setMyLocationEnabled(true);
        aMap.setLocationSource((LocationSource) this);
        aMap.setOnCameraChangeListener((AMap.OnCameraChangeListener) this);
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The gap between fixes is 2000 ms, and polling continues until stopLocation runs after a
        // good fix.
        locationOption.setInterval(2000L);
        locationClient.setLocationOption(locationOption);// 设置定位参数
        locationClient.startLocation();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // The MapView gets the same bundle so it can restore its own state; this is the overload
        // that takes a PersistableBundle.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();

        // The listener is removed before the client is destroyed, so no callback reaches this
        // finished activity.
        locationClient.unRegisterLocationListener(this);
        locationClient.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    @Override
    public void onLocationChanged(AMapLocation i_aMapLocation) {
        if (locationSource != null && i_aMapLocation != null) {
            // Only error code 0 counts as success; failed fixes are dropped and the client keeps
            // polling.
            if (i_aMapLocation.getErrorCode() == 0) {
                locationSource.onLocationChanged(i_aMapLocation);// 显示系统小蓝点
                // 设置缩放级别
                double latitude = i_aMapLocation.getLatitude();
                double longitude = i_aMapLocation.getLongitude();
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17.0F);
                aMap.moveCamera(cameraUpdate);
                // Stopping after the first good fix means the marker and camera do not follow
                // later movement.
                locationClient.stopLocation();
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationSource = onLocationChangedListener;
    }

    /**
     * Does nothing, so locationSource keeps the last listener after the map deactivates the
     * source.
     */
    @Override
    public void deactivate() {
    }
}

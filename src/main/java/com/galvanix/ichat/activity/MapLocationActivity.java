/*
 * Lets the user choose a location on an AMap map and hands it back to the calling screen as a
 * result. On creation the map's location layer and a high-accuracy location client start. The
 * first successful fix writes latitude, longitude and city into mapData and then stops the client.
 * After that, each time the camera stops moving, the map centre is reverse-geocoded, and the
 * answer replaces the marker and overwrites the same mapData keys. Tapping send takes a map
 * screenshot, which a background thread saves as a JPEG in the cache directory. The main-thread
 * handler then returns mapData and closes the screen.
 */
package com.galvanix.ichat.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMap.OnCameraChangeListener;
import com.amap.api.maps2d.AMap.OnMapScreenShotListener;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.LocationSource.OnLocationChangedListener;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.util.BitmapUtil;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * 获取定位
 *
 */
public class MapLocationActivity extends CommonBaseActivity implements OnClickListener, AMapLocationListener, OnCameraChangeListener, OnMapScreenShotListener, LocationSource, OnGeocodeSearchListener {
    /**
     * Holds the screenshot passed to onMapScreenShot; the worker thread then replaces it with the
     * bitmap decoded back from the saved file.
     */
    Bitmap mbitmap;
    private AMap aMap;
    private MapView mapView;
    private ImageView chatBackTV;
    private TextView chatTopBtn;
    private TextView chatTitleTV;
    // -----------定位----------
    private TextView contentTV;
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;
    private GeocodeSearch geocoderSearch;
    private OnLocationChangedListener mListener;
    // -----------end----------
    HashMap<String, Object> mapData = new HashMap<String, Object>();

    /**
     * Built while the activity is constructed on the main thread, so anything posted to it runs on
     * the UI thread.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * Posted from the screenshot thread as the final step; it returns the whole mapData map as a
     * Serializable extra and closes the activity.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Intent i = new Intent();
            i.putExtra("mapData", mapData);
            setResult(Activity.RESULT_OK, i);
            finish();
        }
    };

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_view);

        mapView = (MapView) findViewById(R.id.mapView);
        // The map view has to get onCreate with the saved state before getMap is called below.
        mapView.onCreate(savedInstanceState); // 此方法必须重写
        if (aMap == null) {
            aMap = mapView.getMap();

        }
        chatBackTV = (ImageView) findViewById(R.id.imageView_back);
        chatTopBtn = (TextView) findViewById(R.id.title_right_tv);
        chatTitleTV = (TextView) findViewById(R.id.back_name);
        contentTV = (TextView) findViewById(R.id.text);
        chatBackTV.setVisibility(View.VISIBLE);
        chatBackTV.setOnClickListener(this);
        chatTopBtn.setText(R.string.common_send);
        chatTopBtn.setGravity(Gravity.CENTER);
        chatTopBtn.setBackgroundResource(R.drawable.selector_icon068);
        chatTopBtn.setOnClickListener(this);
        chatTitleTV.setText(R.string.tip_location);
        // setUpMap needs aMap, so it must run after getMap above.
        setUpMap();
    }

    /**
     * Sets up the location layer, registers this activity as its LocationSource and camera
     * listener, and creates the geocoder whose reverse-geocode answers arrive in
     * onRegeocodeSearched.
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location));
        myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        // Alpha 100 out of 255 gives the accuracy circle a fill that is roughly 39% opaque blue.
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色

        myLocationStyle.strokeWidth(1.0F);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        aMap.setOnCameraChangeListener(this);

        // The client is created only when none exists; deactivate sets it back to null.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);

            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mlocationClient.startLocation();

        }
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * The listener stored here is what onLocationChanged needs before it acts on a fix.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
    }

    /**
     * Called by the map, by onPause and after the first good fix; the null check lets repeated
     * calls pass without effect.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 通过LatLonPoint获取附近的地址，逆地理编码
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        // Searches within 200 metres of the point; the answer comes back asynchronously in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client whenever the screen leaves the foreground.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Send does not return right away: it asks for a screenshot, and onMapScreenShot does the
        // rest.
        switch (v.getId()) {
            case R.id.title_left_iv:
            case R.id.imageView_back:
                this.finish();
                break;
            case R.id.title_right_tv:
                aMap.getMapScreenShot(this);
                aMap.invalidate();
                break;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    // 地图移动结束后，对中心点进行逆地理编码
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The camera target is the point under the map centre, so the picked location follows
        // where the user drags the map.
        LatLng latLng = cameraPosition.target;
        getAddress(new LatLonPoint(latLng.latitude, latLng.longitude));
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * 响应逆地理编码
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

        // Only a successful answer that has a formatted address moves the marker and updates the
        // coordinates.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                // The marker goes at the queried point, which is the camera centre, rather than at
                // any position the geocoder reports.
                LatLonPoint point = result.getRegeocodeQuery().getPoint();
                double latitude = point.getLatitude();
                double longitude = point.getLongitude();
                LatLng marker1 = new LatLng(latitude, longitude);
                // 清除已有的marker
                if (aMap != null) {
                    // Clearing first keeps a single marker on the map.
                    aMap.clear();
                }
                MarkerOptions options = new MarkerOptions();
                options.position(marker1);
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location));
                aMap.addMarker(options);

                mapData.put("latitude", latitude);
                mapData.put("longitude", longitude);
                contentTV.setText(regeocodeAddress.getFormatAddress());
            } else {
                contentTV.setText(R.string.not_location_info);
            }
        } else {
            contentTV.setText(R.string.not_location_info);
        }
        // Runs on every branch, so after a failed lookup MyAddress holds the not-found text while
        // latitude and longitude keep their earlier values.
        mapData.put("MyAddress", contentTV.getText().toString());

    }

    /**
     * 定位结果回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A fix is used only after activate has supplied a listener and the SDK reports success.
        if (mListener != null && amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            // Passing the fix to the map's listener lets the location layer draw the blue dot.
            mListener.onLocationChanged(amapLocation);
            List<Marker> elist = aMap.getMapScreenMarkers();
            if (elist != null && elist.size() > 0) {
                Marker marker = elist.get(0);
                if (marker != null) {
                    // Moves the first on-screen marker to screen pixel 400,400.
                    marker.setPositionByPixels(400, 400);
                }
            }
            chatTopBtn.setVisibility(View.VISIBLE);
            chatTitleTV.setText(R.string.common_location);
            chatTopBtn.setVisibility(View.VISIBLE);
            double geoLat = amapLocation.getLatitude();
            double geoLng = amapLocation.getLongitude();
            LatLng dot1 = new LatLng(geoLat, geoLng);
            new LatLngBounds.Builder().include(dot1).build();

            mListener.onLocationChanged(amapLocation);

            String cityAddress = amapLocation.getCity();
            StringBuilder tmpSb = new StringBuilder();
            tmpSb.append(cityAddress);
            contentTV.setVisibility(View.VISIBLE);
            // The shown text and the stored MyAddress hold only the city, not a full street
            // address.
            contentTV.setText(getString(R.string.common_current_location, tmpSb.toString()));
            //----储存坐标
            mapData.put("latitude", geoLat);
            mapData.put("longitude", geoLng);
            mapData.put("MyAddress", tmpSb.toString());
            // Stops updates after this single fix, so every later change to the location comes
            // from camera moves and reverse geocoding.
            this.deactivate();
        }
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        // A UUID name gives each screenshot its own file in the cache directory.
        final File file = new File(Constant.CACHE_DIR, StringUtils.getUUID());
        mbitmap = bitmap;
        // Compressing and file I/O happen on a worker thread so the UI thread stays free.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Writes the screenshot at JPEG quality 100, reads it back, and passes it to
                    // BitmapUtil with 600; the bitmap that call returns is recycled at once.
                    mbitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(file));
                    mbitmap = BitmapFactory.decodeStream(new FileInputStream(file));
                    BitmapUtil.compressionAndSavePhoto(600, mbitmap, file).recycle();
                    mapData.put("map_file", file.getName());
                    mapData.put("tw", "200");
                    mapData.put("th", "150");
                    // setResult and finish must run on the UI thread, so the runnable goes through
                    // the handler.
                    handler.post(runnable);

                } catch (Exception e) {
                    // If any step throws, the runnable is never posted, so no result is set and
                    // the screen stays open.
                    e.printStackTrace();
                }
            }
        }).start();
    }

}

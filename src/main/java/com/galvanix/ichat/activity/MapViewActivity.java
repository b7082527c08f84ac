/*
 * Shows one location read-only, taken from the intent. When a mapData JSON string is present, its
 * latitude, longitude and MyAddress place the marker and centre the camera straight away.
 * Otherwise a MyAddress string is forward-geocoded asynchronously, and onGeocodeSearched moves the
 * camera and marker to the first match. When the map finishes loading, onMapLoaded moves the
 * camera to the latitude and longitude fields. These fields are filled only on the JSON path; on
 * the address path they keep their default of 0.0.
 */
package com.galvanix.ichat.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMap.OnMapLoadedListener;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.tornerio.utils.AppHelper;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.util.StringUtils;

public class MapViewActivity extends CommonBaseActivity implements OnClickListener, OnMapLoadedListener, OnGeocodeSearchListener {
    private AMap aMap;
    private MapView mapView;
    private ImageView chatBackTV;
    private TextView chatTopBtn;
    private TextView chatTitleTV;
    private double longitude;
    private double latitude;
    private String addr;
    private TextView contentTV;
    private String mapData;
    private Marker geoMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_view);
        mapView = (MapView) findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        initViews();
    }

    private void initViews() {
        if (aMap == null) {
            aMap = mapView.getMap();

        }

        chatBackTV = (ImageView) findViewById(R.id.imageView_back);
        chatBackTV.setOnClickListener(this);
        chatTitleTV = (TextView) findViewById(R.id.back_name);
        contentTV = (TextView) findViewById(R.id.text);
        chatTopBtn = (TextView) findViewById(R.id.title_right_tv);
        // The send button is hidden because this screen only displays a location.
        chatTopBtn.setVisibility(View.GONE);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        chatBackTV.setVisibility(View.VISIBLE);
        chatBackTV.setOnClickListener(this);
        chatTitleTV.setText(R.string.common_location);
        contentTV.setVisibility(View.VISIBLE);
        mapData = getIntent().getStringExtra("mapData");
        // The JSON path is chosen whenever mapData is present; the plain address extra is read
        // only when it is absent.
        if (StringUtils.isNotEmpty(mapData)) {

            JSONObject location = JSON.parseObject(mapData);
            latitude = JSON.parseObject(mapData).getDoubleValue("latitude");
            longitude = JSON.parseObject(mapData).getDoubleValue("longitude");
            String str_Address = location.getString("MyAddress");
            contentTV.setText(str_Address);
            // An anchor of 0.5, 0.5 centres the icon on the point; the address becomes the marker
            // title.
            geoMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)).title(str_Address));
            LatLonPoint point = new LatLonPoint(latitude, longitude);

            // Animates to zoom 15, closer than the starting zoom of 14.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AppHelper.toLatLng(point), 15));
            geoMarker.setPosition(AppHelper.toLatLng(point));
        } else {
            this.addr = getIntent().getStringExtra("MyAddress");
            // On this path the marker has no position until onGeocodeSearched sets one.
            geoMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)).title(addr));
            if (StringUtils.isNotEmpty(addr))
                searchPlace(addr);
        }

    }

    /**
     * 带有搜索条件的搜索地址
     *
     */
    private void searchPlace(String address) {
        contentTV.setVisibility(View.GONE);
        // A new geocoder is made on each call, and its answer returns to onGeocodeSearched.
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(address, "");
        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                this.finish();
                break;
            default:
                break;
        }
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
    public void onRegeocodeSearched(RegeocodeResult arg0, int arg1) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Acts only on the address path; when mapData was given, geocode answers are ignored.
        if (!StringUtils.isNotEmpty(mapData)) {
            if (rCode == 1000) {
                // Of several matches, only the first is used.
                if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                    GeocodeAddress address = result.getGeocodeAddressList().get(0);
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AppHelper.toLatLng(address.getLatLonPoint()), 15));
                    geoMarker.setPosition(AppHelper.toLatLng(address.getLatLonPoint()));
                    geoMarker.showInfoWindow();
                    Toast.makeText(MapViewActivity.this, "" + address.getFormatAddress(), Toast.LENGTH_LONG).show();
                }
            } else {
                // Every rCode other than 1000 shows this fixed message and leaves the marker where
                // it was.
                Toast.makeText(MapViewActivity.this, "用户MD5安全码未通过", Toast.LENGTH_LONG).show();
                if ("release".equals("debug")) {
                    LatLonPoint latLonPoint2 = new LatLonPoint(40.003662, 116.465271);
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AppHelper.toLatLng(latLonPoint2), 15));
                    geoMarker.setPosition(AppHelper.toLatLng(latLonPoint2));
                }
            }
        }
    }

    @Override
    public void onMapLoaded() {
        LatLng northSouthWest = new LatLng(latitude, longitude);
        LatLngBounds bounds = new LatLngBounds.Builder().include(northSouthWest).build();
        // Bounds built from one point collapse onto that point, and 10 is the padding in pixels
        // around them.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
    }
}

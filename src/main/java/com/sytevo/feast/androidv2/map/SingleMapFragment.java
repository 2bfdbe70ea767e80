package com.sytevo.feast.androidv2.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.a_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.r;
import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;

import rocks.wildmud.android.libs.JsonModel;

/**
 * Shows a single shop. shop and detail must be assigned before the view is created. Otherwise the
 * null access is caught and logged, and no marker is placed.
 */
public class SingleMapFragment extends RootFragment {


    private MapView mapView;
    private com.google.android.gms.maps.c map;

    public JsonModel shop;
    public JsonModel detail;

    @Override
    public void C() {
        super.C();
        mapView.a();
    }

    @Override
    public void D() {
        super.D();
        mapView.b();
    }

    @Override
    public void E() {
        super.E();
        mapView.c();
    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);

        AppUtils.trackPageView(m(),"StoreMapVC");



        this.showBack = true;


        mapView = (MapView) view.findViewById(R.id.map);

        mapView.a(savedInstanceState);

        mapView.a();


        r.a(m());

        map = mapView.getMap();
        try {
            // A bad coordinate string throws here and aborts the whole block, so neither the
            // marker nor the camera is set.
            double latitude = Double.valueOf(shop.getText("latitude"));
            double longitude = Double.valueOf(shop.getText("longitude"));

            String markerName = detail.getText("name");
            JsonModel[] locations = detail.getModelArray("location");

            // The suffix is added when detail lists any location, but the suffix text comes from
            // shop. For example, name "A" and location "B" give "A-B".
            if (locations != null && locations.length > 0) {
                String location = shop.getText("location");
                if(location.length() > 0 && !location.equals(markerName)) {
                    markerName = markerName + "-" + location;
                }
            }

            LatLng location = new LatLng(latitude, longitude);




            MarkerOptions markerOptions = new MarkerOptions().a(location);
            markerOptions.a(markerName);
            markerOptions.b(shop.getText("address"));

            map.a(markerOptions);
            a_2 cameraUpdate = com.google.android.gms.maps.b.a(location, 14.0F);
            map.a(cameraUpdate);


        }catch(Exception e){
            e.printStackTrace();
        }
        return view;
    }


    @Override
    public void d(Bundle savedInstanceState) {


        super.d(savedInstanceState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.d();
    }
}

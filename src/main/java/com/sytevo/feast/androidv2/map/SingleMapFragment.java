/*
 * Shows a single shop on a map: onCreateView places one marker and jumps the camera to it. Callers
 * set shop, which supplies coordinates, branch name and address, and detail, which supplies the
 * name and location array, before the view is created. A missing key or unparsable number is
 * logged before the marker is added, leaving an empty map.
 */
package com.sytevo.feast.androidv2.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.MapsInitializer;
import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;

import rocks.wildmud.android.libs.JsonData;

public class SingleMapFragment extends RootFragment {


    private MapView mapView;
    private com.google.android.gms.maps.GoogleMap map;

    public JsonData shop;
    public JsonData detail;

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);

        AppUtils.trackPageView(getActivity(),"StoreMapVC");



        this.showBack = true;


        mapView = (MapView) view.findViewById(R.id.map);

        mapView.onCreate(savedInstanceState);

        // Resumed here so the map draws at once; onResume forwards the call again when the
        // fragment resumes.
        mapView.onResume();


        MapsInitializer.initialize(getActivity());

        map = mapView.getMap();
        try {
            double latitude = Double.valueOf(shop.getString("latitude"));
            double longitude = Double.valueOf(shop.getString("longitude"));

            // The name comes from detail, while the coordinates, branch and address come from
            // shop.
            String markerName = detail.getString("name");
            JsonData[] locations = detail.getArray("location");

            // Example: name Noodle House with branch Central gives Noodle House-Central; unlike
            // MapFragment, any non-empty location array allows the suffix, not only a single
            // entry.
            if (locations != null && locations.length > 0) {
                String location = shop.getString("location");
                if(location.length() > 0 && !location.equals(markerName)) {
                    markerName = markerName + "-" + location;
                }
            }

            LatLng location = new LatLng(latitude, longitude);




            MarkerOptions markerOptions = new MarkerOptions().position(location);
            markerOptions.title(markerName);
            markerOptions.snippet(shop.getString("address"));

            map.addMarker(markerOptions);
            // moveCamera jumps without animation, centring the marker at zoom level 14.
            CameraUpdate cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(location, 14.0F);
            map.moveCamera(cameraUpdate);


        }catch(Exception e){
            e.printStackTrace();
        }
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {


        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}

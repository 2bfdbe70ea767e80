/*
 * Shows nearby shops on a Google map. onCreateView starts the MapView, takes one GPSTracker
 * reading as lastLocation and calls loadNearbyShops, which shows a progress dialog and requests
 * shops around a point; NearbyShopsCallback gets the reply and redraws through reloadMarkers.
 * loadMarkers rebuilds every marker from the shops array and installs the tap, location and load
 * listeners, while MapCameraListener calls loadNearbyShops again after a pan of over 2 km.
 */
package com.sytevo.feast.androidv2.map;

import android.app.ProgressDialog;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.MapsInitializer;
import com.sytevo.feast.androidv2.ApiClient;
import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.GPSTracker;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import rocks.wildmud.android.libs.RocksUtils;

public class MapFragment extends RootFragment {

    private MapView mapView;
    com.google.android.gms.maps.GoogleMap map;
    /**
     * Shop objects from the latest reply; loadMarkers draws from it and MarkerClickListener
     * searches it, so it must be non-null before loadMarkers runs.
     */
    JSONArray shops;
    boolean firstLoad = true;
    /**
     * Reference point for MapCameraListener's distance check, replaced whenever that check
     * triggers a reload.
     */
    Location lastLocation;

    // Lets the request callback redraw the markers.
    static void reloadMarkers(MapFragment fragment, boolean refresh) {
        fragment.loadMarkers(refresh);
    }

    private void loadMarkers(boolean refresh){


        // Clearing first drops the previous request's markers, so a reload replaces them rather
        // than adding to them.
        map.clear();


        com.google.android.gms.maps.model.LatLngBounds.Builder latLngBuilder = new com.google.android.gms.maps.model.LatLngBounds.Builder();
        for (int i = 0; i < shops.length(); i++) {
            // A shop missing a key or holding a non-numeric coordinate throws inside this try and
            // is logged and skipped; the other shops still get markers.
            try {
                JSONObject shop = shops.getJSONObject(i);

                double latitude = Double.valueOf(shop.getString("latitude"));
                double longitude = Double.valueOf(shop.getString("longitude"));

                LatLng location = new LatLng(latitude, longitude);

                String markerName = shop.getString("name");
                JSONArray locations = shop.getJSONArray("location");

                // Example: a shop named Noodle House with one branch Central gets the title Noodle
                // House-Central; an empty branch, a branch equal to the name, or two or more
                // branches leave just the name.
                if (locations != null && locations.length() == 1) {

                    JSONObject branch = locations.getJSONObject(0);
                    String branchName = branch.getString("location");
                    if(branchName.length() > 0 && !branchName.equals(shop.getString("name"))) {
                        markerName = shop.getString("name") + "-" + branchName;
                    }
                }

                latLngBuilder.include(map.addMarker(
                        new MarkerOptions().position(location).title(markerName)
                                .snippet(shop.getString("address"))).
                        getPosition());
            }catch(Exception e){
                e.printStackTrace();
            }
        }


        // These setters replace any earlier listener, so running this on every reload still leaves
        // one of each.
        map.setOnInfoWindowClickListener(new MarkerClickListener(this));
        map.setOnMyLocationChangeListener(new MyLocationChangeListener(this));
        map.setOnMapLoadedCallback(new MapLoadedCallback(this));

    }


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
        // mapView is still null if onCreateView never ran, so the guard avoids a
        // NullPointerException.
        if(mapView!=null)
            mapView.onDestroy();


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);

        AppUtils.trackPageView(getActivity(),"MapVC");

        this.showBack = true;
        this.title = "食在附近";


        mapView = (MapView) view.findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);

        // Resuming here lets the map draw as soon as the view appears; onResume forwards the call
        // again when the fragment resumes.
        mapView.onResume();

        MapsInitializer.initialize(getActivity());

        map = mapView.getMap();

        map.setMyLocationEnabled(true);

        map.setOnCameraChangeListener(new MapCameraListener(this));



        final GPSTracker gpsTracker = new GPSTracker(getActivity());

        // The first request and the camera reference both start from the same GPS reading.
        lastLocation = new Location("pp");
        lastLocation.setLatitude(gpsTracker.getLatitude());
        lastLocation.setLongitude(gpsTracker.getLongitude());

        loadNearbyShops(gpsTracker.getLatitude(),gpsTracker.getLongitude());



        return view;
    }


    /**
     * Each call opens its own dialog and issues a fresh request; coordinates are sent as strings
     * and limit asks for at most 20 shops.
     */
    public void loadNearbyShops(double latitude,double longitude){
        // The dialog shown here is dismissed by NearbyShopsCallback once the request reports End.
        final ProgressDialog dialog = RocksUtils.createProgressDialog(getActivity(),
                getString(R.string.singup_processing));
        dialog.show();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        params.put("limit", "20");

        ApiClient.get("api_new_map", params, new NearbyShopsCallback(this,dialog));
    }



    @Override
    public void onRequestPermissionsResult(int requestCode,
                  String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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

/*
 * Shows a map: when a GoogleApiClient with location services connects, the camera moves to the
 * last known location at zoom 16, or to a fixed fallback point at zoom 10, and four fixed agent
 * markers are added, each titled with its reverse-geocoded address. The client is connected in
 * onStart and disconnected in onStop, and onConnected does the work only when fine or coarse
 * location permission is already granted. Every map access goes through getMapAsync, so camera
 * moves and markers wait until the map is ready. Tapping a marker slides a detail panel in the
 * host activity up, and tapping the map slides it down. The field count tracks whether the panel
 * is showing.
 */
package com.SYREVIK.ppob.LokasiAgen;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.SELRERIA.ppob.MainActivity_;
import com.SYREVIK.ppob.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;

public class LokasiAgenFragment extends SupportMapFragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,GoogleMap.OnInfoWindowClickListener,GoogleMap.OnMapLongClickListener,
        GoogleMap.OnMapClickListener,GoogleMap.OnMarkerClickListener {
    private Marker currentMarker = null;
    /**
     * Panel state shared by onMarkerClick and onMapClick: 0 means hidden, 1 means shown. Each
     * handler acts only from the opposite state.
     */
    private int count = 0;
    private Animation animation1,animation2;
    private RelativeLayout rl_text;
    private ImageView image;

    private final int[] MAP_TYPES = { GoogleMap.MAP_TYPE_SATELLITE,
            GoogleMap.MAP_TYPE_NORMAL,
            GoogleMap.MAP_TYPE_HYBRID,
            GoogleMap.MAP_TYPE_TERRAIN,
            GoogleMap.MAP_TYPE_NONE };
    private int curMapTypeIndex = 0;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Set only in onConnected, from the fused provider's last known location; it may be null.
     */
    private Location mCurrentLocation;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);
        // The client is built here but not connected; connect happens in onStart, and onConnected
        // then fires asynchronously.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        initListeners();

    }

    private void initListeners() {
        // The four listeners are attached once the map is ready; until then, taps on markers and
        // on the map are not handled.
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.setOnMapClickListener(LokasiAgenFragment.this);
                googleMap.setOnMapLongClickListener(LokasiAgenFragment.this);
                googleMap.setOnMarkerClickListener(LokasiAgenFragment.this);
                googleMap.setOnInfoWindowClickListener(LokasiAgenFragment.this);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disconnects only a connected client, so stopping before the connection completes does
        // nothing here.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Either permission is enough. This code never requests one, so when neither is granted
        // the camera is not moved and no markers are added.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED){
            // getLastLocation returns null when no location is cached, which leads to the fallback
            // branch.
            mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (mCurrentLocation != null) {
                initCamera(mCurrentLocation);
            } else if (mCurrentLocation == null) {
                // Fallback target, used at the wider zoom of 10.
                initCamera(-6.2293867, 106.6894284);

            }
            // Each address lookup runs before its marker is queued, so onConnected waits for four
            // geocoder calls.
            alamatAgen(-6.23827,106.97557);
            alamatAgen(-6.285702,106.9192);
            alamatAgen(-6.286277,106.9190);
            alamatAgen(-6.286138,106.9197);
        }

    }

    // Adds the marker of one agent location to the map
    private void alamatAgen(double lat, double ln){
        // The title is resolved at once from the same coordinates; an empty string results when no
        // address is found.
        MarkerOptions markerOption = new MarkerOptions().position(new LatLng(lat, ln));
        markerOption.title(getAddressFromLatLng(new LatLng(lat, ln)));
        markerOption.icon(BitmapDescriptorFactory.defaultMarker());
        // The marker is added only when the map is ready, after this method has returned.
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.addMarker(markerOption);
            }
        });
    }

    /**
     * Fallback camera: zoom 10, bearing 0 (north up) and tilt 0 (straight down).
     */
    private void initCamera(double lat, double lng) {
        // The permission check is repeated here, so this method does nothing without either
        // location permission.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED){

            CameraPosition position = CameraPosition.builder()
                    .target( new LatLng( lat,lng))
                    .zoom( 10f )
                    .bearing( 0.0f )
                    .tilt( 0.0f )
                    .build();
            moveCamera(position);
        }
    }

    private void initCamera( Location location ) {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED){

            // Zoom 16 frames the device location much more closely than the fallback's zoom 10.
            CameraPosition position = CameraPosition.builder()
                    .target( new LatLng( location.getLatitude(),
                            location.getLongitude() ) )
                    .zoom( 16f )
                    .bearing( 0.0f )
                    .tilt( 0.0f )
                    .build();
            moveCamera(position);
        }
    }

    private void moveCamera(final CameraPosition position) {
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // moveCamera jumps straight to the position, with no animation.
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
            }
        });
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection only shows the toast; the fragment's state is left unchanged.
        showToast("Mohon Periksa Koneksi Anda");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        showToast("Mohon Periksa Koneksi Anda");
        // MainActivity_ is started on top, and this screen is not finished.
        Intent i = new Intent(getContext(), MainActivity_.class);
        startActivity(i);
    }

    private void showToast(String toast) {
        Toast.makeText(getActivity(), toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }
    @Override
    public void onMapClick(LatLng latLng) {
        // The panel views are looked up in the host activity on every tap, so its layout must
        // contain these ids or the calls below will fail.
        RelativeLayout rl_gambar = getActivity().findViewById(R.id.rl_gambar);
        rl_text = getActivity().findViewById(R.id.rl_text);
        ScrollView sv_scroll = getActivity().findViewById(R.id.sv_scroll);

        image = getActivity().findViewById(R.id.iv_gambar_jalan);


        // Only a shown panel is hidden; with count 0 a map tap does nothing.
        if(count == 1) {

            // Clearing first stops any slide still running before the new slide_down starts.
            image.clearAnimation();
            rl_text.clearAnimation();


            animation1 = AnimationUtils.loadAnimation(getContext(),R.anim.slide_down);
            image.startAnimation(animation1);

            animation2 = AnimationUtils.loadAnimation(getContext(),R.anim.slide_down);
            rl_text.startAnimation(animation2);

            // Visibility is set right after the animation starts, not when it ends.
            image.setVisibility(View.INVISIBLE);
            rl_gambar.setVisibility(View.INVISIBLE);
            rl_text.setVisibility(View.INVISIBLE);
            sv_scroll.setVisibility(View.INVISIBLE);
            count = 0;
        }
    }
    @Override
    public void onMapLongClick(LatLng latLng) {
    }
    /**
     * Returns the first address line of the best match, or "" when the geocoder finds nothing or
     * throws IOException.
     */
    private String getAddressFromLatLng(LatLng latLng) {
        Geocoder geocoder = new Geocoder(getActivity());
        String address = "";
        try {
            // no address found: the title stays empty
            List<Address> addresses = geocoder
                    .getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return address;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The info window is opened by hand because returning true below suppresses the map's
        // default marker-click handling.
        marker.showInfoWindow();

        RelativeLayout rl_gambar = getActivity().findViewById(R.id.rl_gambar);
        rl_text = getActivity().findViewById(R.id.rl_text);
        ScrollView sv_scroll = getActivity().findViewById(R.id.sv_scroll);

        image = getActivity().findViewById(R.id.iv_gambar_jalan);


        // The panel slides up only from the hidden state. A second marker tap while it is showing
        // leaves it unchanged.
        if(count == 0) {
            image.clearAnimation();
            rl_text.clearAnimation();
            sv_scroll.setVisibility(View.VISIBLE);



            animation1 = AnimationUtils.loadAnimation(getContext(),R.anim.slide_up);
            image.startAnimation(animation1);

            animation2 = AnimationUtils.loadAnimation(getContext(),R.anim.slide_up);
            rl_text.startAnimation(animation2);


            rl_gambar.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
            rl_text.setVisibility(View.VISIBLE);
            sv_scroll.setVisibility(View.VISIBLE);

            count = 1;
        }
        // Returning true consumes the click, so the map does not also run its default handling,
        // such as centring the camera on the marker.
        return true;
    }
}

/*
 * Robolectric tests of the agent-location map screen, which has no Google Play services to use
 * here. One test shows that opening it from home falls back to the home screen with a connection
 * toast. The others drive the map fragment's marker, map-tap and address callbacks directly and
 * check which info panels are visible. Markers are built by reflection around a proxy delegate
 * that does nothing.
 */
package com.SELRERIA.ppob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.SELRERIA.ppob.LokasiAgen.LokasiAgenActivity_;
import com.SELRERIA.ppob.LokasiAgen.LokasiAgenFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Agent locations. There is no Google Play services here. */
public class LokasiAgenTest extends ServerTestBase {

    @Test
    public void openedFromHomeTakesTheNoPlayServicesPath() throws Exception {
        login();
        MainActivity_ home = Robolectric.buildActivity(MainActivity_.class).setup().get();
        home.findViewById(R.id.btn_lokasi_agen).performClick();
        // Without Play services, the location screen opens the home screen again and shows the
        // connection toast right away.
        LokasiAgenActivity_ lokasi = open(LokasiAgenActivity_.class, started(home));

        assertEquals(MainActivity_.class.getName(), started(lokasi).getComponent().getClassName());
        assertEquals("Mohon Periksa Koneksi Anda", ShadowToast.getTextOfLatestToast());
    }

    /** A marker whose map (its delegate) does nothing. */
    private static Marker marker() throws Exception {
        // Marker's first public constructor takes its delegate interface. A proxy answering null
        // to every call stands behind it, so only delegate methods with object or void results can
        // be used; a primitive result would throw.
        Class<?> delegate = Marker.class.getConstructors()[0].getParameterTypes()[0];
        Object map = Proxy.newProxyInstance(delegate.getClassLoader(), new Class<?>[]{delegate}, (proxy, method, args) -> null);
        return (Marker) Marker.class.getConstructors()[0].newInstance(map);
    }

    private static void assertPanelsShown(LokasiAgenActivity_ lokasi, boolean shown) {
        for (int id : new int[]{R.id.sv_scroll, R.id.rl_gambar, R.id.rl_text, R.id.iv_gambar_jalan}) {
            View panel = lokasi.findViewById(id);
            // The resource entry name is the assertion message, so a failure names the panel that
            // is wrong.
            assertEquals(lokasi.getResources().getResourceEntryName(id), shown, panel.isShown());
        }
    }

    @Test
    public void markerTapSlidesThePanelsUpAndMapTapSlidesThemDown() throws Exception {
        LokasiAgenActivity_ lokasi = Robolectric.buildActivity(LokasiAgenActivity_.class).setup().get();
        LokasiAgenFragment map = (LokasiAgenFragment) lokasi.getSupportFragmentManager().findFragmentById(R.id.map);
        assertPanelsShown(lokasi, false);

        // True means the fragment handled the tap itself, so the map's default marker behaviour
        // does not run.
        assertTrue(map.onMarkerClick(marker()));
        assertPanelsShown(lokasi, true);
        // Any point works, since a map tap only hides the panels.
        map.onMapClick(new LatLng(-6.2293867, 106.6894284));
        assertPanelsShown(lokasi, false);
        // and up again, picture included (a map tap hides it)
        map.onMarkerClick(marker());
        assertPanelsShown(lokasi, true);
    }

    @Test
    public void markerTitleIsEmptyWhenTheGeocoderFindsNoAddress() throws Exception {
        LokasiAgenActivity_ lokasi = Robolectric.buildActivity(LokasiAgenActivity_.class).setup().get();
        LokasiAgenFragment map = (LokasiAgenFragment) lokasi.getSupportFragmentManager().findFragmentById(R.id.map);
        // The method is private, so it is reached by reflection.
        Method title = LokasiAgenFragment.class.getDeclaredMethod("getAddressFromLatLng", LatLng.class);
        title.setAccessible(true);
        // The geocoder finds no address here, and the title falls back to an empty string.
        assertEquals("", title.invoke(map, new LatLng(-6.238270, 106.975570)));
    }
}

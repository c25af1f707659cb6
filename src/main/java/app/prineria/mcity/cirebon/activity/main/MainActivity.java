/*
 * Records a location in shared preferences, then swaps tab fragments into R.id.container from the
 * bottom navigation. saveLocation runs first in onCreate, so the two location keys are written
 * before the first tab is committed. Home and Nearby are shown straight from the selection
 * listener. The profile item goes through profileInformation, which reads the access token from
 * the same preferences and either opens LoginActivity and returns to Home or shows the profile.
 * Each selection builds a fresh fragment, so nothing carries over between visits to a tab.
 */
package app.prineria.mcity.cirebon.activity.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.prineria.mcity.cirebon.R;
import app.prineria.mcity.cirebon.activity.login.LoginActivity;
import app.prineria.mcity.cirebon.activity.main.fragment.home.FragmentHome;
import app.prineria.mcity.cirebon.activity.main.fragment.nearby.FragmentNearby;
import app.prineria.mcity.cirebon.activity.main.fragment.profile.FragmentProfile;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prineria.ggfw.utils.GGFWUtil;

/**
 * The main screen: stores the user's location, then shows the Home, Nearby and Profile tabs.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Preference keys for the stored coordinates; values are decimal strings written with
     * String.valueOf, e.g. "-6.7063".
     */
    private static final String KEY_LATITUDE = "app.prineria.mcity.cirebon_user_location_latitude";
    private static final String KEY_LONGITUDE = "app.prineria.mcity.cirebon_user_location_longitude";
    /** The centre of Cirebon, used until a location is known. */
    private static final double CIREBON_LATITUDE = -6.7063, CIREBON_LONGITUDE = 108.5570;

    private BottomNavigationView navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        saveLocation();

        navigation = findViewById(R.id.bottom_navigation);
        // Returning true lets the item show as selected; returning false, as for the profile item,
        // leaves the previous selection in place.
        navigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_home:
                    show(new FragmentHome());
                    return true;
                case R.id.nav_nearby:
                    show(new FragmentNearby());
                    return true;
                default:
                    // profileInformation checks the tab itself when it shows the profile
                    profileInformation();
                    return false;
            }
        });
        // Only on a first start: after recreation the fragment manager restores the fragment that
        // was showing, and committing Home here would replace it.
        if (savedInstanceState == null) {
            show(new FragmentHome());
        }
    }

    /**
     * Uses only last known fixes, GPS first and network only when GPS had none; no fresh fix is
     * requested. Without the permission it asks for it with request code 1, and this run keeps the
     * stored or fallback pair. Example: first launch, no permission, nothing stored, so latitude
     * "-6.7063" and longitude "108.557" are written.
     */
    private void saveLocation() {
        Location location = null;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (location == null) {
                    location = manager.getLastKnownLocation(provider);
                }
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        if (location != null) {
            GGFWUtil.setStringToSP(this, KEY_LATITUDE, String.valueOf(location.getLatitude()));
            GGFWUtil.setStringToSP(this, KEY_LONGITUDE, String.valueOf(location.getLongitude()));
        } else if (GGFWUtil.getStringFromSP(this, KEY_LATITUDE) == null) {
            GGFWUtil.setStringToSP(this, KEY_LATITUDE, String.valueOf(CIREBON_LATITUDE));
            GGFWUtil.setStringToSP(this, KEY_LONGITUDE, String.valueOf(CIREBON_LONGITUDE));
        }
    }

    /**
     * replace drops whatever fragment the container held; commit is asynchronous and runs on a
     * later main-loop pass, not before this method returns.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Without an access token the user is sent to login and back to Home; with one, the profile
     * is shown.
     */
    public void profileInformation() {
        // isEmpty covers both a token never stored (null) and an empty one.
        if (TextUtils.isEmpty(GGFWUtil.getStringFromSP(this, "app.prineria.mcity.cirebonaccess_token"))) {
            startActivity(new Intent(this, LoginActivity.class));
            // Selecting Home goes back through the listener, which shows a new FragmentHome.
            navigation.setSelectedItemId(R.id.nav_home);
        } else {
            show(new FragmentProfile());
            // Checked by hand because the listener returned false for this item.
            navigation.getMenu().findItem(R.id.nav_profile).setChecked(true);
        }
    }
}

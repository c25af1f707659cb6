/*
 * Checks MainActivity through the shared TabTestBase helpers. Launching it stores a latitude and
 * longitude as text, and the bottom navigation changes which fragment sits in R.id.container. The
 * profile tab depends on a stored token. Without a token, the activity starts LoginActivity and
 * falls back to Home; with one, it shows FragmentProfile. A second case denies fine location
 * before launch and expects fixed coordinates to be stored instead.
 */
package app.prineria.mcity.cirebon.activity.main;

import android.content.Intent;

import app.prineria.mcity.cirebon.R;
import app.prineria.mcity.cirebon.TabTestBase;
import app.prineria.mcity.cirebon.activity.login.LoginActivity;
import app.prineria.mcity.cirebon.activity.main.fragment.home.FragmentHome;
import app.prineria.mcity.cirebon.activity.main.fragment.nearby.FragmentNearby;
import app.prineria.mcity.cirebon.activity.main.fragment.profile.FragmentProfile;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends TabTestBase {

    /**
     * The fragment attached to R.id.container at this moment; each tab assertion compares its
     * type.
     */
    private Object shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void storesTheLocationAndSwitchesTabs() {
        launch(new Intent());
        // The values are compared as stored strings, so the app's text form of each number must
        // match exactly, e.g. -6.72 and not -6.7200.
        assertEquals("-6.72", stored("app.prineria.mcity.cirebon_user_location_latitude"));
        assertEquals("108.56", stored("app.prineria.mcity.cirebon_user_location_longitude"));
        assertTrue(shown() instanceof FragmentHome);

        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        navigation.setSelectedItemId(R.id.nav_nearby);
        // setSelectedItemId only queues the fragment transaction; running the pending transactions
        // applies the swap before the type is checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown() instanceof FragmentNearby);

        // no token: login opens and Home is selected again
        navigation.setSelectedItemId(R.id.nav_profile);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(R.id.nav_home, navigation.getSelectedItemId());
        assertTrue(shown() instanceof FragmentHome);

        // Storing a token between two identical selections changes the outcome, so the token is
        // read at selection time, not at launch.
        store(TOKEN_KEY, "token-siti");
        navigation.setSelectedItemId(R.id.nav_profile);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown() instanceof FragmentProfile);
        assertEquals(R.id.nav_profile, navigation.getSelectedItemId());
    }

    @Test
    public void withoutPermissionOrLocationStoresTheCentreOfCirebon() {
        // With the permission denied before launch, no device location can be read, and -6.7063 /
        // 108.557 are stored in its place.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        launch(new Intent());
        assertEquals("-6.7063", stored("app.prineria.mcity.cirebon_user_location_latitude"));
        assertEquals("108.557", stored("app.prineria.mcity.cirebon_user_location_longitude"));
    }
}

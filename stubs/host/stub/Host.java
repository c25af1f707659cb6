// Stand-in for the device that hosts the app: under Robolectric it starts the stand-in API server,
// does the host's part for Picasso's provider, sets a device location and runs the main looper.
package stub;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class Host {
    private static ApiServer server;

    /** Starts the API server anew, on a free port, and points the app's "mcity.api" at it. */
    public static ApiServer server() throws IOException {
        if (server != null) {
            server.stop();
        }
        server = new ApiServer(0);
        System.setProperty("mcity.api", server.url());
        Robolectric.setupContentProvider(PicassoProvider.class, "app.prineria.mcity.cirebon.com.squareup.picasso");
        return server;
    }

    /** Grants the location permission and makes this the device's last known location. */
    public static void setLocation(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Runs the main looper until the condition holds; false when 10 s pass first. */
    public static boolean waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        while (true) {
            looper.idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            looper.poll(100);
        }
    }
}

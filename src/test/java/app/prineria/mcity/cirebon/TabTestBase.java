/*
 * Base for Robolectric tests of MainActivity's tabs. startHost runs before each test to get the
 * server and set the device location. launch then builds the activity through create, start and
 * resume. openTab also selects a tab and runs the pending fragment transactions, which
 * MainActivity commits asynchronously. The remaining helpers read views, preferences and started
 * screens.
 */
package app.prineria.mcity.cirebon;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prineria.mcity.cirebon.activity.main.MainActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.prineria.ggfw.utils.GGFWUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stub.ApiServer;
import stub.Host;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as the launcher does: the stand-in server, a device location near the
 * centre of Cirebon, and the main looper run until the answers land.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public abstract class TabTestBase {
    /**
     * Must equal the key MainActivity.profileInformation reads for the access token.
     */
    protected static final String TOKEN_KEY = "app.prineria.mcity.cirebonaccess_token";
    protected ApiServer server;
    protected MainActivity activity;

    @Before
    public void startHost() throws Exception {
        server = Host.server();
        // Differs from MainActivity's fallback, so a stored latitude of "-6.72" rather than
        // "-6.7063" tells a device fix from the fallback.
        Host.setLocation(-6.7200, 108.5600);
    }

    protected MainActivity launch(Intent intent) {
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return activity;
    }

    /** Launches the app and switches to a tab. */
    protected void openTab(int tab) {
        launch(new Intent());
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(tab);
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fails with a NullPointerException when no screen was started, since started() then returns
     * null.
     */
    protected String opened() {
        return started().getComponent().getClassName();
    }

    protected String stored(String key) {
        return GGFWUtil.getStringFromSP(RuntimeEnvironment.getApplication(), key);
    }

    protected void store(String key, String value) {
        GGFWUtil.setStringToSP(RuntimeEnvironment.getApplication(), key, value);
    }

    /** The next screen the app started, or null. */
    protected Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void settle() {
        // Advances the main looper's clock by one second, running callbacks posted in that time,
        // such as GGFWRest answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A single tap on a list's row, as a person's finger gives it. */
    protected static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // must be on screen.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The row's left and top are in the list's coordinates, so x and y are the row's centre as
        // the list sees it.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point 10 ms apart form a single tap for ItemClick's gesture
        // detector.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }
}

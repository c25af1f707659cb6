// The app's start on its host, Robolectric: `mvn test -Dtest=AppLauncher`. Runs MainActivity
// against the stand-in API server, shows each tab, prints its texts and saves target/screens/*.png.
package stub;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.prineria.mcity.cirebon.R;
import app.prineria.mcity.cirebon.activity.main.MainActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prineria.ggfw.utils.GGFWUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppLauncher {

    @Test
    public void run() throws Exception {
        Host.server();
        Host.setLocation(-6.7200, 108.5600);
        // the person using it has logged in as the data's user
        GGFWUtil.setStringToSP(RuntimeEnvironment.getApplication(), "app.prineria.mcity.cirebonaccess_token", "token-siti");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        new File("target/screens").mkdirs();
        int[] tabs = {R.id.nav_home, R.id.nav_nearby, R.id.nav_profile};
        String[] names = {"home", "nearby", "profile"};
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            // let the answers and images land
            long until = System.currentTimeMillis() + 3000;
            Host.waitFor(() -> System.currentTimeMillis() > until);
            View screen = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(screen, texts);
            System.out.println("== " + names[i] + ": " + String.join(" | ", texts));
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screens/" + names[i] + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

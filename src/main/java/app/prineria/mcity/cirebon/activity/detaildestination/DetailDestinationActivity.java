/*
 * Titles the screen with dest_name from the Bundle stored under the "bundle" extra; the starting
 * intent must carry that extra, since getString is called on it directly.
 */
package app.prineria.mcity.cirebon.activity.detaildestination;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One place; its fields come in the "bundle" extra, the title is its name.
 */
public class DetailDestinationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getBundleExtra("bundle").getString("dest_name"));
    }
}

/*
 * An empty AppCompatActivity subclass; it overrides nothing and holds no state.
 */
package app.prineria.mcity.cirebon.activity.gallery;

import androidx.appcompat.app.AppCompatActivity;

public class GalleryActivity extends AppCompatActivity {
}

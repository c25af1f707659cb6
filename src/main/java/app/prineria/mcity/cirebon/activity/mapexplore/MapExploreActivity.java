/*
 * An activity with no members of its own, so all its behaviour comes from AppCompatActivity.
 */
package app.prineria.mcity.cirebon.activity.mapexplore;

import androidx.appcompat.app.AppCompatActivity;

public class MapExploreActivity extends AppCompatActivity {
}

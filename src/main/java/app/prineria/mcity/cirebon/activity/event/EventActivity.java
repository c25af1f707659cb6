/*
 * Declares the activity with nothing beyond what AppCompatActivity already provides.
 */
package app.prineria.mcity.cirebon.activity.event;

import androidx.appcompat.app.AppCompatActivity;

public class EventActivity extends AppCompatActivity {
}

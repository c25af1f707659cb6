/*
 * Declares no members, so this activity only inherits what AppCompatActivity does.
 */
package app.prineria.mcity.cirebon.activity.notif;

import androidx.appcompat.app.AppCompatActivity;

public class NotifActivity extends AppCompatActivity {
}

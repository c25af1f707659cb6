/*
 * An AppCompatActivity that adds nothing: no overrides, fields or layout of its own.
 */
package app.prineria.mcity.cirebon.activity.changeprofile;

import androidx.appcompat.app.AppCompatActivity;

public class ChangeProfileActivity extends AppCompatActivity {
}

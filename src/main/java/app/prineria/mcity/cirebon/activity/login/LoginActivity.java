/*
 * Bare activity with no code of its own; MainActivity starts it when no access token is stored.
 */
package app.prineria.mcity.cirebon.activity.login;

import androidx.appcompat.app.AppCompatActivity;

public class LoginActivity extends AppCompatActivity {
}

package app.prineria.mcity.cirebon.activity.main.fragment.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.prineria.mcity.cirebon.R;
import app.prineria.mcity.cirebon.TabTestBase;
import app.prineria.mcity.cirebon.activity.changeprofile.ChangeProfileActivity;
import app.prineria.mcity.cirebon.activity.gallery.GalleryActivity;
import app.prineria.mcity.cirebon.activity.login.LoginActivity;
import app.prineria.mcity.cirebon.activity.main.fragment.home.FragmentHome;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FragmentProfileTest extends TabTestBase {
    private static final String NAME_KEY = "app.prineria.mcity.cirebon_user_name";

    /**
     * The values are stored before openTab, so the tab's first render already shows Nama
     * Tersimpan.
     */
    private void openProfile(String token) {
        store(TOKEN_KEY, token);
        store(NAME_KEY, "Nama Tersimpan");
        store("app.prineria.mcity.cirebon_user_id", "1");
        openTab(R.id.nav_profile);
    }

    @Test
    public void showsTheServersProfileAndLogsOut() {
        openProfile("token-siti");
        assertEquals("Nama Tersimpan", text(R.id.tv_name));
        // The server's answer overwrites the saved name on screen and in storage.
        assertTrue(Host.waitFor(() -> text(R.id.tv_name).equals("Siti Aminah")));
        assertEquals("siti@example.com", text(R.id.tv_email));
        assertEquals("081234567890", text(R.id.tv_phone));
        assertEquals("Siti Aminah", stored(NAME_KEY));

        activity.findViewById(R.id.btn_logout).performClick();
        // Logout completes asynchronously; the wait ends once the token key is gone.
        assertTrue(Host.waitFor(() -> stored(TOKEN_KEY) == null));
        assertNull(stored(NAME_KEY));
        assertEquals(LoginActivity.class.getName(), opened());
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentHome);
    }

    @Test
    public void refusedOrFailedRequestsKeepTheAccount() {
        // token-unknown matches no user, so the server answers 401 with the message the toast is
        // expected to show.
        openProfile("token-unknown");
        activity.findViewById(R.id.btn_logout).performClick();
        assertTrue(Host.waitFor(() -> "Gagal keluar: sesi tidak valid".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Nama Tersimpan", text(R.id.tv_name));

        // With the server stopped, the request fails outright. The second toast differs from the
        // 401 message, and neither the token nor the name is cleared.
        server.stop();
        activity.findViewById(R.id.btn_logout).performClick();
        assertTrue(Host.waitFor(() -> ShadowToast.shownToastCount() == 2));
        assertNotEquals("Gagal keluar: sesi tidak valid", ShadowToast.getTextOfLatestToast());
        assertEquals("token-unknown", stored(TOKEN_KEY));
        assertEquals("Nama Tersimpan", stored(NAME_KEY));
    }

    @Test
    public void entriesOpenTheirScreensAndTheNotice() {
        openProfile("token-siti");
        activity.findViewById(R.id.setting).performClick();
        assertEquals(ChangeProfileActivity.class.getName(), opened());
        activity.findViewById(R.id.gallery).performClick();
        assertEquals(GalleryActivity.class.getName(), opened());

        // add_content opens no screen; it only shows the notice, and its positive button dismisses
        // it.
        activity.findViewById(R.id.add_content).performClick();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Menu ini belum tersedia", shadowOf(notice).getMessage().toString());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(notice.isShowing());
    }
}

package app.prineria.mcity.cirebon.activity.main.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.prineria.mcity.cirebon.R;
import app.prineria.mcity.cirebon.TabTestBase;
import app.prineria.mcity.cirebon.activity.category.CategoryActivity;
import app.prineria.mcity.cirebon.activity.detaildestination.DetailDestinationActivity;
import app.prineria.mcity.cirebon.activity.event.EventActivity;
import app.prineria.mcity.cirebon.activity.gallery.GalleryActivity;
import app.prineria.mcity.cirebon.activity.login.LoginActivity;
import app.prineria.mcity.cirebon.activity.mapexplore.MapExploreActivity;
import app.prineria.mcity.cirebon.activity.notif.NotifActivity;
import app.prineria.mcity.cirebon.model.GalleryModel;
import app.prineria.mcity.cirebon.util.Utillity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;

import java.util.GregorianCalendar;

import stub.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FragmentHomeTest extends TabTestBase {

    /**
     * Launches with the given intent and returns the fragment in R.id.container only after its
     * menu has loaded. A failure here means the eight entries did not arrive within Host.waitFor's
     * ten seconds.
     */
    private FragmentHome home(Intent intent) {
        launch(intent);
        FragmentHome home = (FragmentHome) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(Host.waitFor(() -> home.e_menus.size() == 8));
        return home;
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    /**
     * Appends a comma after every name, so an eight-item menu ends in "More," and the order of
     * entries is part of every comparison.
     */
    private String menuNames(FragmentHome home) {
        StringBuilder names = new StringBuilder();
        home.e_menus.forEach(menu -> names.append(menu.getMenuName()).append(','));
        return names.toString();
    }

    @Test
    public void showsFeaturedNearbyAndWeatherAndOpensThePlaces() {
        home(new Intent());
        assertTrue(Host.waitFor(() -> list(R.id.rv_slideshow).getChildCount() > 0 && list(R.id.rv_nearby).getChildCount() > 0));
        // The server returns only places whose featured flag is true, so four slides means four
        // featured places.
        assertEquals(4, list(R.id.rv_slideshow).getAdapter().getItemCount());
        // within 20 km, nearest first
        assertEquals(9, list(R.id.rv_nearby).getAdapter().getItemCount());
        assertEquals("28 °C", text(R.id.temp));
        assertTrue(text(R.id.date).startsWith("Cirebon, "));
        assertEquals("Clouds, awan tersebar", text(R.id.detail_weather));
        // The formatter is checked on a fixed day. GregorianCalendar months count from zero, so
        // (2026, 11, 16) is 16 December.
        assertEquals("Rabu, 16 Desember 2026", Utillity.changeTheDate(new GregorianCalendar(2026, 11, 16).getTime()));

        tap(list(R.id.rv_slideshow), 0);
        Intent detail = started();
        assertEquals(DetailDestinationActivity.class.getName(), detail.getComponent().getClassName());
        Bundle bundle = detail.getBundleExtra("bundle");
        assertEquals("Keraton Kasepuhan", bundle.getString("dest_name"));
        assertEquals("4.7", bundle.getString("dest_rating"));
        assertEquals("-6.7261", bundle.getString("dest_latitude"));
        // Index 1 is the second gallery image. The server rewrites every .png string in its data
        // to a URL on itself, so the image must read server.url() followed by the relative path.
        GalleryModel image = (GalleryModel) bundle.getParcelableArrayList("dest_gallery").get(1);
        assertEquals(server.url() + "images/1b.png", image.getImage());

        tap(list(R.id.rv_nearby), 0);
        // Position 0 is the place nearest the launch location, because the server sorts nearby
        // results by distance.
        assertEquals("Nasi Jamblang Ibu Nur", started().getBundleExtra("bundle").getString("dest_name"));
        activity.findViewById(R.id.text_nearby_all).performClick();
        assertEquals(MapExploreActivity.class.getName(), opened());
    }

    @Test
    public void menuIsFetchedOnceThenReadBackUntilVersionClearsIt() {
        FragmentHome first = home(new Intent());
        // The order is fixed here, and the tap tests below rely on it: position 1 is Kuliner, 3
        // Acara, 4 Galeri and 7 More.
        assertEquals("Wisata,Kuliner,Penginapan,Acara,Galeri,Belanja,Transportasi,More,", menuNames(first));
        assertEquals(3, first.e_menus_other.size());
        // After the first fetch, both keys hold the same text.
        String saved = stored("main menu");
        assertEquals(saved, stored("main menu old"));

        // Changing only the stored copy shows that the next launch reads the menu from storage;
        // the server would still answer Belanja.
        store("main menu", saved.replace("Belanja", "Pasar"));
        assertTrue(menuNames(home(new Intent())).contains("Pasar"));
        // The "version" extra makes the fragment fetch the menu again, so the server's Belanja
        // replaces the stored Pasar.
        assertTrue(menuNames(home(new Intent().putExtra("version", true))).contains("Belanja"));
    }

    @Test
    public void menuTapsOpenTheirScreens() {
        home(new Intent());
        tap(list(R.id.menu_recycler), 4);
        assertEquals(GalleryActivity.class.getName(), opened());
        tap(list(R.id.menu_recycler), 3);
        assertEquals(EventActivity.class.getName(), opened());
        tap(list(R.id.menu_recycler), 1);
        Intent category = started();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        // The category screen receives the id as a string together with the menu name.
        assertEquals("2", category.getStringExtra("category_id"));
        assertEquals("Kuliner", category.getStringExtra("category_name"));

        // Position 7 (More) starts no screen; it expands the bottom sheet instead.
        tap(list(R.id.menu_recycler), 7);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(activity.findViewById(R.id.bottomSheetLayout)).getState());
        // In the sheet's own list, the same position starts nothing, so started() gives null.
        tap(list(R.id.menu_recycler_bottom), 7);
        assertNull(started());
    }

    @Test
    public void editingKeepsTheRulesAndAnUnsavedCloseRestores() {
        FragmentHome home = home(new Intent());
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.bottomSheetLayout));
        Button edit = activity.findViewById(R.id.btn_edit_menu);
        tap(list(R.id.menu_recycler), 7);
        // Pressing edit while the sheet is open enters edit mode: the button reads Simpan and the
        // remove list becomes visible.
        edit.performClick();
        assertEquals("Simpan", edit.getText().toString());
        assertEquals(View.VISIBLE, list(R.id.menu_recycler_bottom_remove).getVisibility());

        // Tapping 7 leaves More in place, since the expected list still ends with it. Tapping 0
        // takes Wisata out, and it is appended to e_menus_other, which held three entries, at
        // index 3.
        tap(list(R.id.menu_recycler_bottom_remove), 7);
        tap(list(R.id.menu_recycler_bottom_remove), 0);
        assertEquals("Kuliner,Penginapan,Acara,Galeri,Belanja,Transportasi,More,", menuNames(home));
        assertEquals("Wisata", home.e_menus_other.get(3).getMenuName());
        // With only seven entries, the save is refused; settle() lets any sheet transition finish
        // before the state is read.
        edit.performClick();
        settle();
        // 7 entries: not taken
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());

        // After two taps on position 0, the menu holds eight entries, and the expected string
        // shows only one added name, Rumah Sakit, placed before More.
        tap(list(R.id.menu_recycler_bottom_other_add), 0);
        tap(list(R.id.menu_recycler_bottom_other_add), 0);
        String edited = "Kuliner,Penginapan,Acara,Galeri,Belanja,Transportasi,Rumah Sakit,More,";
        assertEquals(edited, menuNames(home));
        // A save with eight entries collapses the sheet, returns the label to Ubah and writes the
        // new menu to "main menu old".
        edit.performClick();
        settle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertEquals("Ubah", edit.getText().toString());
        assertTrue(stored("main menu old").contains("Rumah Sakit"));

        // opened by a drag after a save: a second save is kept, an unsaved close restores
        sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        settle();
        edit.performClick();
        tap(list(R.id.menu_recycler_bottom_remove), 0);
        tap(list(R.id.menu_recycler_bottom_other_add), 0);
        edit.performClick();
        settle();
        // The second save removed Kuliner and added Masjid, and that result is kept.
        edited = "Penginapan,Acara,Galeri,Belanja,Transportasi,Rumah Sakit,Masjid,More,";
        assertEquals(edited, menuNames(home));
        sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        settle();
        edit.performClick();
        tap(list(R.id.menu_recycler_bottom_remove), 0);
        sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        settle();
        // Collapsing by state change without pressing Simpan discards the removal just made.
        assertEquals(edited, menuNames(home));

        // The same rollback holds when the sheet is opened from More rather than by a drag.
        tap(list(R.id.menu_recycler), 7);
        edit.performClick();
        tap(list(R.id.menu_recycler_bottom_remove), 0);
        sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        settle();
        assertEquals(edited, menuNames(home));
        // Wisata, removed in the first saved edit, is absent from the stored menu as well.
        assertFalse(stored("main menu").contains("Wisata"));
    }

    @Test
    public void bellOpensLoginWithoutTokenElseNotifications() {
        home(new Intent());
        activity.findViewById(R.id.img_notif).performClick();
        // The same view leads to login first and to NotifActivity once a token is stored, so the
        // token is checked at click time.
        assertEquals(LoginActivity.class.getName(), opened());
        store(TOKEN_KEY, "token-siti");
        activity.findViewById(R.id.img_notif).performClick();
        assertEquals(NotifActivity.class.getName(), opened());
    }
}

package app.prineria.mcity.cirebon.activity.main.fragment.nearby;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prineria.mcity.cirebon.R;
import app.prineria.mcity.cirebon.TabTestBase;
import app.prineria.mcity.cirebon.activity.detaildestination.DetailDestinationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FragmentNearbyTest extends TabTestBase {

    /**
     * Returns the name text of a laid-out row. findViewHolderForAdapterPosition gives null for a
     * row that is not laid out, which is why each read follows settle().
     */
    private String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void listsNearestFirstFiltersByCategoryAndOpensAPlace() {
        openTab(R.id.nav_nearby);
        RecyclerView list = activity.findViewById(R.id.rv_nearby);
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 9));
        settle();
        assertEquals("Nasi Jamblang Ibu Nur", name(list, 0));
        assertEquals("Hotel Pesisir", name(list, 1));

        activity.findViewById(R.id.lay_selector_near_cat).performClick();
        // Item 3 of the dialog is Penginapan. The heading changes, and the list shrinks to the two
        // lodging places in range.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("Penginapan di sekitar Anda", text(R.id.textSelectedCat));
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 2));
        settle();
        assertEquals("Wisma Batik Trusmi", name(list, 1));

        // After filtering, position 0 is Hotel Pesisir, the nearer of the two, and its bundle
        // carries the category name and both gallery images.
        tap(list, 0);
        Bundle bundle = started().getBundleExtra("bundle");
        assertEquals("Hotel Pesisir", bundle.getString("dest_name"));
        assertEquals("Penginapan", bundle.getString("dest_category"));
        assertEquals(2, bundle.getParcelableArrayList("dest_gallery").size());
    }
}

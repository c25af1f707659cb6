/*
 * Shows places near the user in a list and lets the user narrow them by category. On view creation
 * it reads the stored latitude and longitude, asks the presenter for the current category, and
 * wires the selector to a dialog. The presenter calls back onNearby with parsed models, which
 * rebuilds the adapter and the tap handler that opens the detail screen. The id field is shared by
 * the dialog and loadNearby, so the last chosen category decides which presenter call is made.
 */
package app.prineria.mcity.cirebon.activity.main.fragment.nearby;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.prineria.mcity.cirebon.R;
import app.prineria.mcity.cirebon.activity.detaildestination.DetailDestinationActivity;
import app.prineria.mcity.cirebon.adapter.AdapterNearby;
import app.prineria.mcity.cirebon.model.NearbyAllModel;
import app.prineria.mcity.cirebon.util.ItemClick;

import com.prineria.ggfw.utils.GGFWUtil;

import java.util.ArrayList;

public class FragmentNearby extends Fragment implements NearbyView.View {

    private RecyclerView rvNearby;
    private TextView tvSelect;
    private LinearLayout laySelect;
    /**
     * Read once in onCreateView and reused for every reload, so a location stored later is not
     * used until the view is created again.
     */
    private double lat, lng;
    /**
     * Current category: 0 requests all places, 1 to 3 request a filtered list; the dialog sets it
     * before each reload.
     */
    private int id = 0;
    private NearbyPresenter nearbyPresenter;
    private AdapterNearby adapterNearby;
    /**
     * Backing list of the current adapter, replaced on each result and read by position in the tap
     * handler.
     */
    private ArrayList<NearbyAllModel> nearbyAllModels;
    /**
     * Kept so the previous listener can be detached before a new one is attached.
     */
    private ItemClick itemClick;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nearby, container, false);
        nearbyPresenter = new NearbyPresenter(getContext(), this);
        rvNearby = view.findViewById(R.id.rv_nearby);
        laySelect = view.findViewById(R.id.lay_selector_near_cat);
        tvSelect = view.findViewById(R.id.textSelectedCat);
        // Double.parseDouble throws if the stored string is null or not a number, so both
        // coordinates must be saved before this fragment is created.
        lat = Double.parseDouble(GGFWUtil.getStringFromSP(getContext(), "app.prineria.mcity.cirebon_user_location_latitude"));
        lng = Double.parseDouble(GGFWUtil.getStringFromSP(getContext(), "app.prineria.mcity.cirebon_user_location_longitude"));
        // The first load uses id 0, the unfiltered request.
        loadNearby(id);
        laySelect.setOnClickListener(v -> openDialog());
        return view;
    }

    private void openDialog(){
        // The position of each entry in this array is the category id it selects, so reordering
        // the array changes which id each choice sends.
        final CharSequence[] items = getResources().getStringArray(R.array.category_nearby);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.txt_prompt_place_around));
        builder.setItems(items, (dialog, item) -> {
            // The label is updated for any choice, before the id check below.
            tvSelect.setText(items[item]+" "+getResources().getString(R.string.txt_around_you));
            // Only positions 0 to 3 change id; any other position keeps the previous id but still
            // triggers a reload.
            if (item == 0){
                id = 0;
            }else if (item == 1){
                id = 1;
            }else if (item == 2){
                id = 2;
            }else if (item == 3){
                id = 3;
            }
            loadNearby(id);
        });
        builder.show();
    }

    private void loadNearby(int id){
        // Id 0 uses the unfiltered request; any other id is passed on as the type id, e.g. choice
        // 2 calls setNearbyByMenu(lat, lng, 2).
        if (id == 0){
            nearbyPresenter.setNearby(lat, lng);
        }else{
            nearbyPresenter.setNearbyByMenu(lat, lng, id);
        }
    }

    @Override
    public void onNearby(ArrayList<NearbyAllModel> nearbyModels) {
        // A new list and adapter are built for each result, attached while empty, filled with a
        // copy of the incoming items and then refreshed with a single notify.
        nearbyAllModels = new ArrayList<>();
        adapterNearby = new AdapterNearby(nearbyAllModels);
        rvNearby.setAdapter(adapterNearby);
        for (NearbyAllModel all : nearbyModels) {
            nearbyAllModels.add(all);
        }
        adapterNearby.notifyDataSetChanged();

        // only one click listener may stay attached across reloads
        if (itemClick != null) {
            rvNearby.removeOnItemTouchListener(itemClick);
        }
        // The handler looks up the tapped row in nearbyAllModels, which holds the latest result,
        // and packs its fields into a bundle under the key "bundle"; rating is converted with
        // String.valueOf and the gallery goes as a parcelable list.
        itemClick = new ItemClick(getContext(), ((view, position) -> {
            Intent intent = new Intent(getActivity(), DetailDestinationActivity.class);

            NearbyAllModel nearby = nearbyAllModels.get(position);

            Bundle bundle = new Bundle();
            bundle.putString("dest_id", nearby.getId());
            bundle.putString("dest_name", nearby.getName());
            bundle.putString("dest_category", nearby.getCategory());
            bundle.putString("dest_image", nearby.getImages());
            bundle.putString("dest_description", nearby.getDescription());
            bundle.putParcelableArrayList("dest_gallery", nearby.getGalleryImages());
            bundle.putString("dest_website", nearby.getWebsite());
            bundle.putString("dest_phone", nearby.getTelp());
            bundle.putString("dest_address", nearby.getAddress());
            bundle.putString("dest_rating", String.valueOf(nearby.getRating()));
            bundle.putString("dest_latitude", nearby.getLat());
            bundle.putString("dest_longitude", nearby.getLng());
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        }));
        rvNearby.addOnItemTouchListener(itemClick);
    }

    @Override
    public void onAuthFailed(String message) {

    }

    @Override
    public void onErrorConnection() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onHideLoading() {

    }
}

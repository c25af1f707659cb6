/*
 * Drives the home screen: it reads the stored user coordinates, asks HomePresenter for featured
 * places, nearby places and weather, and fills the matching lists and labels when the presenter
 * calls back through the HomeView.View methods. It also runs an editable menu grid in which
 * e_menus and e_menus_other are each shared by two adapters, and a bottom sheet switches between
 * browsing and editing views of them. Edits change only the working lists; they become the new
 * snapshot lists (the *_old fields) when the sheet collapses after a save, and a collapse without
 * a save copies the snapshots back. The menu is restored from shared preferences in cekMenu, or
 * fetched from the presenter when any of the four stored strings is empty.
 */
package app.prineria.mcity.cirebon.activity.main.fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.prineria.mcity.cirebon.R;
import app.prineria.mcity.cirebon.activity.category.CategoryActivity;
import app.prineria.mcity.cirebon.activity.detaildestination.DetailDestinationActivity;
import app.prineria.mcity.cirebon.activity.event.EventActivity;
import app.prineria.mcity.cirebon.activity.gallery.GalleryActivity;
import app.prineria.mcity.cirebon.activity.login.LoginActivity;
import app.prineria.mcity.cirebon.activity.mapexplore.MapExploreActivity;
import app.prineria.mcity.cirebon.activity.notif.NotifActivity;
import app.prineria.mcity.cirebon.adapter.AdapterFeature;
import app.prineria.mcity.cirebon.adapter.AdapterNearbyHome;
import app.prineria.mcity.cirebon.adapter.MenuAdapter;
import app.prineria.mcity.cirebon.adapter.MenuAddAdapter;
import app.prineria.mcity.cirebon.adapter.MenuOtherAdapter;
import app.prineria.mcity.cirebon.adapter.MenuRemoveAdapter;
import app.prineria.mcity.cirebon.constant.Api;
import app.prineria.mcity.cirebon.model.DefaultMenu;
import app.prineria.mcity.cirebon.model.FeatureModel;
import app.prineria.mcity.cirebon.model.NearbyAllModel;
import app.prineria.mcity.cirebon.model.WeatherModel;
import app.prineria.mcity.cirebon.util.ItemClick;
import app.prineria.mcity.cirebon.util.Utillity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.prineria.ggfw.utils.GGFWUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentHome extends Fragment implements HomeView.View {

    /**
     * Shared-preference keys for the working menu, the other menu and their two snapshots; cekMenu
     * parses each one as a Gson JSON array of DefaultMenu, and restores only when all four are
     * non-empty.
     */
    private static final String KEY_MAIN = "main menu";
    private static final String KEY_MENU_OTHER = "menu other";
    private static final String KEY_MAIN_OLD = "main menu old";
    private static final String KEY_MENU_OTHER_OLD = "menu other old";

    /**
     * Cover view over the content, hidden at start and shown semi-transparent while the bottom
     * sheet is dragged or expanded.
     */
    private View layout;

    private RecyclerView rvFeature;
    private ShimmerFrameLayout shiFeature;

    private RecyclerView rvNearby;
    private ShimmerFrameLayout shiNearby;

    private AdapterFeature adapterFeature;
    private AdapterNearbyHome adapterNearbyHome;
    /**
     * The lists the tap listeners index into; they stay null until onFeature or onNearby first
     * runs.
     */
    private ArrayList<FeatureModel> featureModels;
    private ArrayList<NearbyAllModel> nearbyAllModels;
    private HomePresenter homePresenter;

    private TextView txtTemp,txtDate,txtDetWea,nearbyAll;
    private ImageView img_weather;
    private ImageView ivNotif;
    /**
     * Parsed once in onCreateView and passed to both the weather and the nearby requests.
     */
    private double lat,lng;

    private RecyclerView rv_menu,rv_menu_bottom,rv_menu_remove,rv_menu_other,rv_menu_add;
    private ShimmerFrameLayout shiMenu;
    /**
     * Working main menu, shared by menuAdapter (rv_menu and rv_menu_bottom) and menuRemoveAdapter;
     * its last entry is the button that opens the sheet, so the add and remove handlers keep it
     * last.
     */
    ArrayList<DefaultMenu> e_menus = new ArrayList<>();
    /**
     * Snapshot of the last saved main menu; checkSave copies it back into e_menus when the sheet
     * closes without a save.
     */
    ArrayList<DefaultMenu> e_menus_old = new ArrayList<>();
    /**
     * Entries not on the main grid, shared by menuOtherAdapter and menuAddAdapter; while editing,
     * entries move between this list and e_menus.
     */
    ArrayList<DefaultMenu> e_menus_other = new ArrayList<>();
    ArrayList<DefaultMenu> e_menus_other_old = new ArrayList<>();

    private MenuAdapter menuAdapter;
    private MenuRemoveAdapter menuRemoveAdapter;
    private MenuAddAdapter menuAddAdapter;
    private MenuOtherAdapter menuOtherAdapter;

    private BottomSheetBehavior bottomSheetBehavior;
    private Button btnEdit;

    /**
     * EDIT true means the button offers edit, so the next tap enters edit mode; SAVE is set only
     * by an accepted save in editMenu and cleared whenever the sheet expands, and checkSave reads
     * it on collapse to keep or discard the edits.
     */
    private boolean EDIT = true;
    private boolean SAVE = false;
    /**
     * A save is accepted only when the main menu holds exactly this many entries, counting the
     * sheet-opening one; the add handler stops at this size.
     */
    private int MAX_SIZE = 8;

    public FragmentHome() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // The presenter gets this fragment as its view and reports results through onFeature,
        // onNearby, onMenu and onWeather.
        homePresenter = new HomePresenter(getContext(), this);

        // Double.parseDouble throws if a stored coordinate is missing or not a number, so the
        // location must be stored before this screen is created.
        lat = Double.parseDouble(GGFWUtil.getStringFromSP(getContext(), "app.prineria.mcity.cirebon_user_location_latitude"));
        lng = Double.parseDouble(GGFWUtil.getStringFromSP(getContext(), "app.prineria.mcity.cirebon_user_location_longitude"));

        rvFeature = view.findViewById(R.id.rv_slideshow);
        shiFeature = view.findViewById(R.id.shimmer_placeholder);

        rvNearby = view.findViewById(R.id.rv_nearby);
        shiNearby = view.findViewById(R.id.shimmer_placeholder_nearby);

        nearbyAll = view.findViewById(R.id.text_nearby_all);

        //recycler menu
        rv_menu = view.findViewById(R.id.menu_recycler);
        rv_menu_bottom = view.findViewById(R.id.menu_recycler_bottom);
        rv_menu_remove = view.findViewById(R.id.menu_recycler_bottom_remove);
        rv_menu_other = view.findViewById(R.id.menu_recycler_bottom_other);
        rv_menu_add = view.findViewById(R.id.menu_recycler_bottom_other_add);
        shiMenu = view.findViewById(R.id.shimmer_placeholder_menu);

        //mengatur bottom sheet behaviour
        bottomSheetBehavior = BottomSheetBehavior.from(view.findViewById(R.id.bottomSheetLayout));

        //btn edit
        btnEdit = view.findViewById(R.id.btn_edit_menu);

        //mengakali layout
        layout = view.findViewById(R.id.lay_cover_content);
        // Stays hidden until the sheet callback below shows it during a drag or an expansion.
        layout.setVisibility(View.INVISIBLE);

        //generate adapter menus
        menuAdapter = new MenuAdapter(e_menus);
        // menuAdapter and menuRemoveAdapter wrap the same e_menus object, so a removal made in
        // edit mode is seen by the browsing grids once they are notified; the two other-menu
        // adapters likewise share e_menus_other.
        menuRemoveAdapter = new MenuRemoveAdapter(getContext(), e_menus);
        menuOtherAdapter = new MenuOtherAdapter(e_menus_other);
        menuAddAdapter = new MenuAddAdapter(e_menus_other);

        //set adapter menus
        rv_menu.setHasFixedSize(true);
        // rv_menu and rv_menu_bottom share one adapter instance, so a single notify call refreshes
        // both grids.
        rv_menu.setAdapter(menuAdapter);
        rv_menu_bottom.setHasFixedSize(true);
        rv_menu_bottom.setAdapter(menuAdapter);
        rv_menu_remove.setHasFixedSize(true);
        rv_menu_remove.setAdapter(menuRemoveAdapter);
        rv_menu_other.setHasFixedSize(false);
        rv_menu_other.setAdapter(menuOtherAdapter);
        rv_menu_add.setHasFixedSize(false);
        rv_menu_add.setAdapter(menuAddAdapter);

        //weather
        txtTemp = view.findViewById(R.id.temp);
        txtDate = view.findViewById(R.id.date);
        txtDetWea = view.findViewById(R.id.detail_weather);
        img_weather = view.findViewById(R.id.weather_icon);
        ivNotif = view.findViewById(R.id.img_notif);

        //load featured
        loadFeature();

        //load nearby
        loadNearby();

        //load weather
        loadWeather();

        //hapus saving diload ulang
        if (getActivity().getIntent().getBooleanExtra("version",false)){
            // With version=true on the launching intent, all four stored strings are removed
            // before cekMenu runs, so cekMenu finds them empty and fetches a fresh menu; this must
            // come before cekMenu.
            GGFWUtil.removeStringFromSP(getContext(), KEY_MAIN);
            GGFWUtil.removeStringFromSP(getContext(), KEY_MENU_OTHER);
            GGFWUtil.removeStringFromSP(getContext(), KEY_MAIN_OLD);
            GGFWUtil.removeStringFromSP(getContext(), KEY_MENU_OTHER_OLD);
        }

        //cek menu
        cekMenu();

        //on click adapter
        rv_menu.addOnItemTouchListener(new ItemClick(getContext(), (view1, i) -> {
            // The last position is the sheet-opening entry: tapping it expands the sheet and
            // starts an unsaved session. Other entries route by id: "24" opens GalleryActivity,
            // "23" opens EventActivity, and any other id opens CategoryActivity with the id and
            // name as extras.
            if (i == e_menus.size() - 1) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                SAVE = false;
            } else {
                if (e_menus.get(i).getMenuId().equals("24")) {
                    startActivity(new Intent(getActivity(), GalleryActivity.class));
                } else if (e_menus.get(i).getMenuId().equals("23")) {
                    startActivity(new Intent(getActivity(), EventActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), CategoryActivity.class);
                    intent.putExtra("category_id", e_menus.get(i).getMenuId());
                    intent.putExtra("category_name", e_menus.get(i).getMenuName());
                    startActivity(intent);
                }
            }
        }));

        rv_menu_bottom.addOnItemTouchListener(new ItemClick(getContext(), (view1, i) -> {
            // In the sheet's browsing grid, an entry named "more" in any letter case is ignored;
            // every other entry routes as in the main grid.
            if (!e_menus.get(i).getMenuName().equalsIgnoreCase("more")) {
                if (e_menus.get(i).getMenuId().equals("24")) {
                    startActivity(new Intent(getActivity(), GalleryActivity.class));
                } else if (e_menus.get(i).getMenuId().equals("23")) {
                    startActivity(new Intent(getActivity(), EventActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), CategoryActivity.class);
                    intent.putExtra("category_id", e_menus.get(i).getMenuId());
                    intent.putExtra("category_name", e_menus.get(i).getMenuName());
                    startActivity(intent);
                }
            }
        }));

        // Same routing for the other-menu grid, reading from e_menus_other.
        rv_menu_other.addOnItemTouchListener(new ItemClick(getContext(), (view1, i) -> {
            if (e_menus_other.get(i).getMenuId().equals("24")) {
                startActivity(new Intent(getActivity(), GalleryActivity.class));
            } else if (e_menus_other.get(i).getMenuId().equals("23")) {
                startActivity(new Intent(getActivity(), EventActivity.class));
            } else {
                Intent intent = new Intent(getActivity(), CategoryActivity.class);
                intent.putExtra("category_id", e_menus_other.get(i).getMenuId());
                intent.putExtra("category_name", e_menus_other.get(i).getMenuName());
                startActivity(intent);
            }
        }));

        rv_menu_remove.addOnItemTouchListener(new ItemClick(getContext(), (view1, i) -> {
            // The sheet-opening last entry can't be removed. The tapped entry is appended to
            // e_menus_other as a new DefaultMenu and then removed from e_menus. menuAdapter isn't
            // notified here; editMenu refreshes it when the edit is saved.
            if (i != e_menus.size() - 1) {
                if (e_menus.size() != 1) {
                    e_menus_other.add(new DefaultMenu(e_menus.get(i).getMenuId(), e_menus.get(i).getMenuType(), e_menus.get(i).getMenuName(), e_menus.get(i).getMenuIconUrl()));
                    menuAddAdapter.notifyItemInserted(e_menus_other.size() - 1);

                    e_menus.remove(i);
                    menuRemoveAdapter.notifyItemRemoved(i);

                    // Rebinds the entries after i, whose positions moved down by one, so the
                    // indices they report on later taps match e_menus.
                    menuRemoveAdapter.notifyItemRangeChanged(i, e_menus.size());
                }
            }
        }));

        rv_menu_add.addOnItemTouchListener(new ItemClick(getContext(), (view1, i) -> {
            // Taps are ignored once the main menu has MAX_SIZE entries.
            if (e_menus.size() != MAX_SIZE){
                e_menus.add(new DefaultMenu(e_menus_other.get(i).getMenuId(), e_menus_other.get(i).getMenuType(), e_menus_other.get(i).getMenuName(), e_menus_other.get(i).getMenuIconUrl()));
                menuRemoveAdapter.notifyItemInserted(e_menus.size() - 1);

                // The new entry is appended and then swapped with the one before it, so the
                // sheet-opening entry stays last: [A,B,C,D,E,F,More] plus G becomes
                // [A,B,C,D,E,F,More,G], then [A,B,C,D,E,F,G,More].
                Collections.swap(e_menus, e_menus.size() - 1, e_menus.size() - 2);
                menuRemoveAdapter.notifyItemMoved(e_menus.size() - 1, e_menus.size() - 2);
                menuAdapter.notifyDataSetChanged(); //move last item

                e_menus_other.remove(i);
                menuAddAdapter.notifyItemRemoved(i);

                // Rebinds the remaining other entries whose positions moved down after the
                // removal.
                menuAddAdapter.notifyItemRangeChanged(i, e_menus_other.size());
            }
        }));

        // Copies the tapped featured place into a Bundle under the dest_* keys, with the rating
        // turned into text, and passes it as the "bundle" extra; the nearby grid below uses the
        // same keys, so DetailDestinationActivity gets one format from both lists.
        rvFeature.addOnItemTouchListener(new ItemClick(getContext(), (view1, i) -> {
            Intent intent = new Intent(getActivity(), DetailDestinationActivity.class);
            Bundle b = new Bundle();
            FeatureModel featureModel = featureModels.get(i);
            b.putString("dest_id", featureModel.getId());
            b.putString("dest_name", featureModel.getName());
            b.putString("dest_category", featureModel.getCategory());
            b.putString("dest_image", featureModel.getImages());
            b.putString("dest_description", featureModel.getDescription());
            b.putParcelableArrayList("dest_gallery", featureModel.getGalleryImages());
            b.putString("dest_website", featureModel.getWebsite());
            b.putString("dest_phone", featureModel.getTelp());
            b.putString("dest_address", featureModel.getAddress());
            b.putString("dest_rating", String.valueOf(featureModel.getRating()));
            b.putString("dest_latitude", featureModel.getLat());
            b.putString("dest_longitude", featureModel.getLng());
            intent.putExtra("bundle", b);
            startActivity(intent);
        }));

        rvNearby.addOnItemTouchListener(new ItemClick(getContext(), (view1, i) -> {
            Intent intent = new Intent(getActivity(), DetailDestinationActivity.class);
            Bundle b = new Bundle();
            NearbyAllModel nearbyAllModel = nearbyAllModels.get(i);
            b.putString("dest_id", nearbyAllModel.getId());
            b.putString("dest_name", nearbyAllModel.getName());
            b.putString("dest_category", nearbyAllModel.getCategory());
            b.putString("dest_image", nearbyAllModel.getImages());
            b.putString("dest_description", nearbyAllModel.getDescription());
            b.putParcelableArrayList("dest_gallery", nearbyAllModel.getGalleryImages());
            b.putString("dest_website", nearbyAllModel.getWebsite());
            b.putString("dest_phone", nearbyAllModel.getTelp());
            b.putString("dest_address", nearbyAllModel.getAddress());
            b.putString("dest_rating", String.valueOf(nearbyAllModel.getRating()));
            b.putString("dest_latitude", nearbyAllModel.getLat());
            b.putString("dest_longitude", nearbyAllModel.getLng());
            intent.putExtra("bundle", b);
            startActivity(intent);
        }));

        // The see-all label opens the map explorer instead of a list.
        nearbyAll.setOnClickListener(view1 -> startActivity(new Intent(getActivity(), MapExploreActivity.class)));

        // A collapse started by editMenu's save and one made by the user both go through
        // checkSave; only SAVE tells them apart.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                // The cover is 30% opaque while dragging and 50% when expanded. Expanding, by tap
                // or by drag, starts an unsaved sheet session. A collapse hides the cover and
                // settles the edit through checkSave.
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        layout.setAlpha(0.3f);
                        layout.setVisibility(View.VISIBLE);
                        break;

                    case BottomSheetBehavior.STATE_EXPANDED:
                        layout.setAlpha(0.5f);
                        layout.setVisibility(View.VISIBLE);
                        SAVE = false;
                        break;

                    case BottomSheetBehavior.STATE_COLLAPSED:
                        layout.setVisibility(View.INVISIBLE);
                        checkSave();
                        break;
                }
            }
            @Override
            public void onSlide(@NonNull View view, float slideOffset) {
            }
        });
        // The notification icon goes through cekUser, and the edit button toggles edit mode
        // through editMenu.
        ivNotif.setOnClickListener(view1 -> cekUser());
        btnEdit.setOnClickListener(view1 -> editMenu());

        return view;
    }

    private void cekUser() {
        // TextUtils.isEmpty treats a missing (null) and an empty token alike, so either sends the
        // user to LoginActivity; any other token opens NotifActivity.
        if (TextUtils.isEmpty(GGFWUtil.getStringFromSP(getContext(), "app.prineria.mcity.cirebonaccess_token"))) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        } else {
            startActivity(new Intent(getContext(), NotifActivity.class));
        }
    }

    private void loadWeather() {
        // The result arrives in onWeather.
        homePresenter.setWeather(lat, lng);
    }

    private void cekMenu() {
        Gson gson = new Gson();

        String keyMain = GGFWUtil.getStringFromSP(getContext(), KEY_MAIN);
        String keyMenuOther = GGFWUtil.getStringFromSP(getContext(), KEY_MENU_OTHER);
        String keyMainOld = GGFWUtil.getStringFromSP(getContext(), KEY_MAIN_OLD);
        String keyMenuOtherOld = GGFWUtil.getStringFromSP(getContext(), KEY_MENU_OTHER_OLD);

        // All four stored strings must be non-empty to restore; if any is empty, setMenu(true)
        // fetches instead and onMenu fills the lists. Each parsed entry is rebuilt from its four
        // fields, so the working and snapshot lists hold separate objects.
        if (!TextUtils.isEmpty(keyMain) && !TextUtils.isEmpty(keyMenuOther) && !TextUtils.isEmpty(keyMainOld) && !TextUtils.isEmpty(keyMenuOtherOld)) {
            ArrayList<DefaultMenu> arrayList = gson.fromJson(keyMain, new TypeToken<ArrayList<DefaultMenu>>(){}.getType());
            ArrayList<DefaultMenu> arrayListOther = gson.fromJson(keyMenuOther, new TypeToken<ArrayList<DefaultMenu>>(){}.getType());
            ArrayList<DefaultMenu> arrayListOld = gson.fromJson(keyMainOld, new TypeToken<ArrayList<DefaultMenu>>(){}.getType());
            ArrayList<DefaultMenu> arrayListOtherOld = gson.fromJson(keyMenuOtherOld, new TypeToken<ArrayList<DefaultMenu>>(){}.getType());

            for (int i = 0; i < arrayList.size(); i++) {
                e_menus.add(new DefaultMenu(arrayList.get(i).getMenuId(), arrayList.get(i).getMenuType(), arrayList.get(i).getMenuName(), arrayList.get(i).getMenuIconUrl()));
            }

            for (int i = 0; i < arrayListOther.size(); i++) {
                e_menus_other.add(new DefaultMenu(arrayListOther.get(i).getMenuId(), arrayListOther.get(i).getMenuType(), arrayListOther.get(i).getMenuName(), arrayListOther.get(i).getMenuIconUrl()));
            }

            for (int i = 0; i < arrayListOld.size(); i++) {
                e_menus_old.add(new DefaultMenu(arrayListOld.get(i).getMenuId(), arrayListOld.get(i).getMenuType(), arrayListOld.get(i).getMenuName(), arrayListOld.get(i).getMenuIconUrl()));
            }

            for (int i = 0; i < arrayListOtherOld.size(); i++) {
                e_menus_other_old.add(new DefaultMenu(arrayListOtherOld.get(i).getMenuId(), arrayListOtherOld.get(i).getMenuType(), arrayListOtherOld.get(i).getMenuName(), arrayListOtherOld.get(i).getMenuIconUrl()));
            }
        } else {
            setMenu(true);
        }

        // The menu placeholder is stopped in both branches; onMenu stops it again after a fetch.
        shiMenu.stopShimmer();
        shiMenu.setVisibility(View.GONE);
    }

    private void loadMenu() {
        // The result arrives in onMenu.
        homePresenter.setMenu();
    }

    private void loadNearby() {
        homePresenter.setNearby(lat, lng);
    }

    private void loadFeature() {
        homePresenter.setFeature();
    }

    @Override
    public void onFeature(ArrayList<FeatureModel> featureModels) {
        // Each call makes a new list and adapter and copies the items in, so featureModels, which
        // the tap listener reads, is the same list the adapter shows.
        this.featureModels = new ArrayList<>();
        adapterFeature = new AdapterFeature(this.featureModels);
        rvFeature.setAdapter(adapterFeature);
        for (FeatureModel featureModel : featureModels) {
            this.featureModels.add(featureModel);
        }
        adapterFeature.notifyDataSetChanged();
        shiFeature.stopShimmer();
        shiFeature.setVisibility(View.GONE);
    }

    @Override
    public void onNearby(ArrayList<NearbyAllModel> nearbyAllModels) {
        // Same pattern as onFeature: nearbyAllModels is the list the adapter shows, so tap
        // positions match.
        this.nearbyAllModels = new ArrayList<>();
        adapterNearbyHome = new AdapterNearbyHome(this.nearbyAllModels);
        rvNearby.setAdapter(adapterNearbyHome);
        for (NearbyAllModel nearbyAllModel : nearbyAllModels) {
            this.nearbyAllModels.add(nearbyAllModel);
        }
        adapterNearbyHome.notifyDataSetChanged();
        shiNearby.stopShimmer();
        shiNearby.setVisibility(View.GONE);
    }

    @Override
    public void onMenu(ArrayList<DefaultMenu> defaultMenus, ArrayList<DefaultMenu> defaultMenuArrayList) {
        // Fetched entries are appended to whatever e_menus and e_menus_other already hold, and all
        // four adapters are refreshed.
        for (DefaultMenu defaultMenu : defaultMenus) {
            e_menus.add(defaultMenu);
        }
        menuAdapter.notifyDataSetChanged();
        menuRemoveAdapter.notifyDataSetChanged();

        for (DefaultMenu defaultMenuOther : defaultMenuArrayList) {
            e_menus_other.add(defaultMenuOther);
        }
        menuOtherAdapter.notifyDataSetChanged();
        menuAddAdapter.notifyDataSetChanged();

        // The snapshots are new list objects, so later edits to the working lists leave them
        // unchanged, and a collapse without a save restores this fetched menu.
        e_menus_old = new ArrayList<>(e_menus);
        e_menus_other_old = new ArrayList<>(e_menus_other);
        shiMenu.stopShimmer();
        shiMenu.setVisibility(View.GONE);

        //save to sp
        saveMe();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onWeather(WeatherModel weatherModel) {
        // For a temperature of 27 the label reads "27 °C"; the date label joins the weather name
        // with today's date from Utillity.changeTheDate, and Picasso loads the icon from the path
        // Api.GET_ICON_PATH_FORECAST builds.
        Date currentTime = Calendar.getInstance().getTime();
        String date = Utillity.changeTheDate(currentTime);
        String degree = weatherModel.getTemp() + " °C";

        txtTemp.setText(degree);
        txtDate.setText(weatherModel.getName() + ", " + date);
        txtDetWea.setText(weatherModel.getMain() + ", " + weatherModel.getDesc());
        Picasso.get().load(Api.GET_ICON_PATH_FORECAST(weatherModel.getIcon())).into(img_weather);
    }

    private void editMenu() {
        // The first tap switches the button to save with a green tint and shows the editable grids
        // in place of the browsing ones. The second tap is accepted only at MAX_SIZE. Either way
        // saveMe runs at the end.
        if (EDIT) {
            //tombol dagi di bawah
            btnEdit.setText(R.string.save);
            // setBackgroundTintList exists only from API 21 (Lollipop), hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                btnEdit.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.green_300)));
            }

            //sembunyi/tampilin rv
            rv_menu_bottom.setVisibility(View.INVISIBLE);
            rv_menu_remove.setVisibility(View.VISIBLE);

            rv_menu_other.setVisibility(View.INVISIBLE);
            rv_menu_add.setVisibility(View.VISIBLE);

            EDIT = !EDIT;
        } else {
            // With 7 entries the tap changes nothing and the sheet stays open. With 8 entries it
            // shows the browsing grids again, sets SAVE and collapses the sheet, and the collapse
            // callback then runs checkSave.
            if (e_menus.size() == MAX_SIZE) {
                //tombol dagi di atas
                btnEdit.setText(R.string.edit);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    btnEdit.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red_300)));
                }

                //sembunyi/tampilin rv
                rv_menu_bottom.setVisibility(View.VISIBLE);
                rv_menu_remove.setVisibility(View.INVISIBLE);

                rv_menu_other.setVisibility(View.VISIBLE);
                rv_menu_add.setVisibility(View.INVISIBLE);

                //notify dataset changed
                menuAdapter.notifyDataSetChanged();
                menuAddAdapter.notifyDataSetChanged();
                menuOtherAdapter.notifyDataSetChanged();

                EDIT = !EDIT;
                // SAVE must be set before the collapse, so that checkSave keeps the edits instead
                // of restoring the snapshots.
                SAVE = true;

                //menghilangkan bottom sheet
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        //save edit ke sp
        saveMe();
    }

    private void checkSave () {
        // Without a save the session is discarded: EDIT is reset so the button offers edit again,
        // both working lists are refilled from the snapshots, and the browsing grids are shown
        // again.
        if (!SAVE) {
            //tombol dagi di atas
            btnEdit.setText(R.string.edit);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                btnEdit.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red_300)));
            }

            //set menu ke default
            EDIT = true;
            // The lists must be cleared first because setMenu(false) appends with addAll; without
            // the clear, the snapshot entries would be duplicated.
            e_menus.clear();
            e_menus_other.clear();
            setMenu(false);

            //sembunyi/tampilin rv
            rv_menu_bottom.setVisibility(View.VISIBLE);
            rv_menu_remove.setVisibility(View.INVISIBLE);

            rv_menu_other.setVisibility(View.VISIBLE);
            rv_menu_add.setVisibility(View.INVISIBLE);
        }
        else {
            // The edited lists become the new snapshots as fresh list objects, so further edits
            // don't alter them.
            e_menus_old = new ArrayList<>(e_menus);
            e_menus_other_old = new ArrayList<>(e_menus_other);
            // the collapse comes after editMenu's save, so the new snapshots are stored here
            saveMe();
        }

        //cek lagi
        cekLagi();
    }

    private void cekLagi() {
        // If the main menu ends up empty, for example because the snapshot was empty, a fresh menu
        // is fetched.
        if (e_menus.size() == 0) {
            setMenu(true);
        }
    }

    private void setMenu(boolean fetch) {
        // With fetch the presenter is asked and the result arrives in onMenu; otherwise the
        // snapshots are appended to the working lists and all four adapters are refreshed. saveMe
        // runs right after in both cases.
        if (fetch) {
            loadMenu();
        } else {
            e_menus.addAll(e_menus_old);
            e_menus_other.addAll(e_menus_other_old);

            menuAdapter.notifyDataSetChanged();
            menuRemoveAdapter.notifyDataSetChanged();
            menuOtherAdapter.notifyDataSetChanged();
            menuAddAdapter.notifyDataSetChanged();
        }

        //save kalau di set menu
        saveMe();
    }

    private void saveMe() {
        // Hands all four lists to the presenter's setSave; it's called from onMenu, editMenu,
        // setMenu and the save branch of checkSave, but not from the add or remove taps.
        homePresenter.setSave(e_menus, e_menus_other, e_menus_old, e_menus_other_old);
    }

    @Override
    public void onErrorConnection() {}

    @Override
    public void onLoading() {}

    @Override
    public void onHideLoading() {}

    @Override
    public void onAuthFailed(String message) {}

}

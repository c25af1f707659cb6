/*
 * Shows the signed-in user's name, email and phone and offers settings, gallery, a notice-only
 * add-content entry and logout. On creation it requests the profile with the stored access token;
 * a successful reply is written to shared preferences and the text views are then filled from
 * those preferences, not from the reply. Logout sends the stored user id and token, and on success
 * removes those keys and asks MainActivity to refresh its profile information.
 */
package app.prineria.mcity.cirebon.activity.main.fragment.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.prineria.mcity.cirebon.R;
import app.prineria.mcity.cirebon.activity.changeprofile.ChangeProfileActivity;
import app.prineria.mcity.cirebon.activity.gallery.GalleryActivity;
import app.prineria.mcity.cirebon.activity.main.MainActivity;
import app.prineria.mcity.cirebon.base.BaseFragment;
import app.prineria.mcity.cirebon.dialog.AddContentDialog;
import app.prineria.mcity.cirebon.model.detail_user.ResponseDetailUser;
import app.prineria.mcity.cirebon.model.logout.ResponseLogout;

import com.prineria.ggfw.utils.AlertDialogBuilder;
import com.prineria.ggfw.utils.GGFWUtil;

import java.util.HashMap;
import java.util.Map;

public class FragmentProfile extends BaseFragment implements View.OnClickListener, ProfileView.View {
    public static String TAG = FragmentProfile.class.getSimpleName();

    // variabel tampilan user
    private TextView tvName;
    private TextView tvEmail;
    private TextView tvPhone;
    private TextView tvAbout;
    private TextView tvLoginDate;
    private ImageView setting;
    private TextView btnLogout;
    private ImageView profileImageView;
    private ConstraintLayout gallery;
    private ConstraintLayout addContent;

    private ProfilePresenter profilePresenter;

    private boolean twist = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profile, container, false);
        // The application context is kept in the inherited context field and used for preferences,
        // intents and the presenter, so it must be set before initData runs.
        context = getActivity().getApplicationContext();
        initView(root);
        // initData creates the presenter and starts the profile request; the views must already be
        // bound because the reply updates them.
        initData(root);
        initEvent(root);
        // Shows the values saved earlier while the request is still running.
        setProfile();
        return root;
    }


    @Override
    protected void initView(View view) {
        // menampilkan view tampilan user
        tvName = view.findViewById(R.id.tv_name);
        tvEmail = view.findViewById(R.id.tv_email);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvAbout = view.findViewById(R.id.tv_about);
        tvLoginDate = view.findViewById(R.id.tv_login_date);
        setting = view.findViewById(R.id.setting);
        btnLogout = view.findViewById(R.id.btn_logout);
        profileImageView = view.findViewById(R.id.profileImageView);
        gallery = view.findViewById(R.id.gallery);
        addContent = view.findViewById(R.id.add_content);

    }

    @Override
    protected void initData(View view) {
        profilePresenter = new ProfilePresenter(context, this);
        getProfile();
    }

    @Override
    protected void initEvent(View view) {
        setting.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        gallery.setOnClickListener(this);
        addContent.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; each of the four views bound in initEvent has its own
        // case.
        switch (v.getId()) {
            case R.id.setting:
                openChangeProfile();
                break;
            case R.id.btn_logout:
                logout();
                break;
            case R.id.gallery:
                startActivity(new Intent(context, GalleryActivity.class));
                break;
            case R.id.add_content:
                // This entry only shows a notice whose Ok button dismisses it; the negative
                // callback does nothing.
                new AlertDialogBuilder(getContext(), "Menu ini belum tersedia", "Ok", new AlertDialogBuilder.OnAlertDialog() {
                    @Override
                    public void onPositiveButton(DialogInterface dialog) {dialog.dismiss();}

                    @Override
                    public void onNegativeButton(DialogInterface dialog) {

                    }
                });
                break;
        }
    }

    private void initAddDialog(){
        if (addContentDialog == null){
            addContentDialog = new AddContentDialog(getContext());
        }else{
            addContentDialog.show();
        }
    }

    AddContentDialog addContentDialog;


    public void openChangeProfile() {
        startActivity(new Intent(context, ChangeProfileActivity.class));
    }

    @Override
    public void onSuccessGetProfile(ResponseDetailUser response) {

        ResponseDetailUser responseDetailUser = new ResponseDetailUser();
        responseDetailUser.setUsername(response.getUsername());
        responseDetailUser.setName(response.getName());
        responseDetailUser.setEmail(response.getEmail());
        responseDetailUser.setPhoneNumber(response.getPhoneNumber());

        // Each field goes under its own key; setProfile reads name, email and phone back from
        // these keys.
        GGFWUtil.setStringToSP(context, "app.prineria.mcity.cirebon_user_id", response.getId());
        GGFWUtil.setStringToSP(context, "app.prineria.mcity.cirebon_user_username", response.getUsername());
        GGFWUtil.setStringToSP(context, "app.prineria.mcity.cirebon_user_name", response.getName());
        GGFWUtil.setStringToSP(context, "app.prineria.mcity.cirebon_user_phone", response.getPhoneNumber());
        GGFWUtil.setStringToSP(context, "app.prineria.mcity.cirebon_user_email", response.getEmail());

        setProfile();
    }

    public void setProfile() {
        tvName.setText(GGFWUtil.getStringFromSP(context, "app.prineria.mcity.cirebon_user_name"));
        tvEmail.setText(GGFWUtil.getStringFromSP(context, "app.prineria.mcity.cirebon_user_email"));
        tvPhone.setText(GGFWUtil.getStringFromSP(context, "app.prineria.mcity.cirebon_user_phone"));
    }

    @Override
    public void onAuthFailed(String message) {

    }

    @Override
    public void onSuccessLogout(ResponseLogout response) {
        // The token key has no underscore before access_token, and getProfile and logout read it
        // with the same spelling, so the three must stay identical.
        GGFWUtil.removeStringFromSP(context, "app.prineria.mcity.cirebonaccess_token");
        GGFWUtil.removeStringFromSP(context, "app.prineria.mcity.cirebon_user_id");
        GGFWUtil.removeStringFromSP(context, "app.prineria.mcity.cirebon_user_username");
        GGFWUtil.removeStringFromSP(context, "app.prineria.mcity.cirebon_user_name");
        GGFWUtil.removeStringFromSP(context, "app.prineria.mcity.cirebon_user_phone");
        GGFWUtil.removeStringFromSP(context, "app.prineria.mcity.cirebon_user_email");
        ((MainActivity)getActivity()).profileInformation();

    }

    @Override
    public void onErrorLogout(String message) {
        // The message comes from the presenter's failure callback.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }


    public void getProfile() {
        Map<String, String> data = new HashMap<>();
        // The presenter sends this map unchanged as the request parameters.
        data.put("token", GGFWUtil.getStringFromSP(context, "app.prineria.mcity.cirebonaccess_token"));
        profilePresenter.getProfile(data);
    }

    public void logout() {
        Map<String, String> data = new HashMap<>();
        // Both the id and the token are read from the keys written by onSuccessGetProfile and the
        // login flow.
        data.put("id", GGFWUtil.getStringFromSP(context, "app.prineria.mcity.cirebon_user_id"));
        data.put("token", GGFWUtil.getStringFromSP(context, "app.prineria.mcity.cirebonaccess_token"));
        profilePresenter.logout(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here shows any values written to preferences while the fragment was not in
        // front.
        setProfile();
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

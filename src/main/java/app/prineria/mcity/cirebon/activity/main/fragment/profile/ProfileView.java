/*
 * Profile screen contract: the presenter takes parameter maps for profile and logout, and the view
 * receives the profile, logout result or error. Both nested interfaces are package-private.
 */
package app.prineria.mcity.cirebon.activity.main.fragment.profile;

import app.prineria.mcity.cirebon.base.BaseView;
import app.prineria.mcity.cirebon.model.detail_user.ResponseDetailUser;
import app.prineria.mcity.cirebon.model.logout.ResponseLogout;

import java.util.Map;

public class ProfileView {

    interface View extends BaseView {
        void onSuccessLogout(ResponseLogout response);
        void onErrorLogout(String message);
        void onSuccessGetProfile(ResponseDetailUser response);
    }

    interface Presenter {
        void logout(Map<String, String> params);
        void getProfile(Map<String, String> params);
    }
}

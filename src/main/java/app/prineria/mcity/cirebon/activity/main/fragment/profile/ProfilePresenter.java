/*
 * Sends profile and logout requests as POST, using the caller's map as parameters and an empty
 * header map, and passes the outcome to the view. Each call signals onLoading before sending and
 * onHideLoading after the reply. A successful reply is mapped by a new Gson into the response
 * model. A failed profile request only hides loading, while a failed logout also passes its
 * message to onErrorLogout.
 */
package app.prineria.mcity.cirebon.activity.main.fragment.profile;

import android.content.Context;

import app.prineria.mcity.cirebon.constant.Api;
import app.prineria.mcity.cirebon.model.detail_user.ResponseDetailUser;
import app.prineria.mcity.cirebon.model.logout.ResponseLogout;
import app.prineria.mcity.cirebon.request.GGFWRest;
import app.prineria.mcity.cirebon.request.RequestInterface;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProfilePresenter implements ProfileView.Presenter {

    private Context context;
    private ProfileView.View view;

    public ProfilePresenter(Context context, ProfileView.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getProfile(final Map<String, String> params) {
        String confUrl = Api.GET_DETAIL_USER();
        // Loading is signalled before the request is queued, so each call is paired with exactly
        // one onHideLoading in the callbacks.
        view.onLoading();
        GGFWRest.POST_WITH_PARAM(confUrl, new RequestInterface.OnPostRequest() {
            @Override
            public void onPreExecuted() {

            }

            @Override
            public Map<String, String> requestParam() {
                // The captured map is returned as is, so changes the caller makes before sending
                // are included.
                return params;
            }

            @Override
            public Map<String, String> requestHeaders() {
                return new HashMap<>();
            }

            @Override
            public void onSuccess(JSONObject result) {
                Gson gson = new Gson();
                // Gson maps the whole reply object onto the model; fields missing from the JSON
                // stay at their defaults.
                ResponseDetailUser posts = gson.fromJson(result.toString(), ResponseDetailUser.class);
                view.onSuccessGetProfile(posts);
                view.onHideLoading();
            }

            @Override
            public void onFailure(String message) {
                view.onHideLoading();
            }
        });
    }

    @Override
    public void logout(final Map<String, String> params) {
        String confUrl = Api.POST_LOGOUT();
        view.onLoading();
        GGFWRest.POST_WITH_PARAM(confUrl, new RequestInterface.OnPostRequest() {
            @Override
            public void onPreExecuted() {

            }

            @Override
            public Map<String, String> requestParam() {
                return params;
            }

            @Override
            public Map<String, String> requestHeaders() {
                return new HashMap<>();
            }

            @Override
            public void onSuccess(JSONObject result) {
                Gson gson = new Gson();
                // The parsed logout reply is forwarded, but the view clears its stored keys
                // regardless of its contents.
                ResponseLogout posts = gson.fromJson(result.toString(), ResponseLogout.class);
                view.onSuccessLogout(posts);
                view.onHideLoading();
            }

            @Override
            public void onFailure(String message) {
                // The error is reported before loading is hidden.
                view.onErrorLogout(message);
                view.onHideLoading();
            }
        });
    }

}

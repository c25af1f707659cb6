/*
 * Fetches four kinds of home-tab data and stores edited menus. Each set* method starts one GET
 * through GGFWRest with a Request, whose onPreExecuted calls view.onLoading before the call. Its
 * success and failure paths both end in onHideLoading, so every request opens and closes loading
 * once. On success the answer's "result" member is converted with the shared BasePresenter Gson
 * and handed to the view on the main thread. setSave uses no network and writes the four menu
 * lists as JSON strings into shared preferences.
 */
package app.prineria.mcity.cirebon.activity.main.fragment.home;

import android.content.Context;

import app.prineria.mcity.cirebon.base.BasePresenter;
import app.prineria.mcity.cirebon.constant.Api;
import app.prineria.mcity.cirebon.model.DefaultMenu;
import app.prineria.mcity.cirebon.model.FeatureModel;
import app.prineria.mcity.cirebon.model.NearbyAllModel;
import app.prineria.mcity.cirebon.model.WeatherModel;
import app.prineria.mcity.cirebon.request.GGFWRest;
import app.prineria.mcity.cirebon.request.RequestInterface;

import com.google.gson.reflect.TypeToken;
import com.prineria.ggfw.utils.GGFWUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the featured places, the nearby places, the weather and the menus for the home tab, and
 * stores the edited menus.
 */
public class HomePresenter extends BasePresenter implements HomeView.Presenter {
    /**
     * Built once and used for both menu arrays in setMenu.
     */
    private static final Type MENUS = new TypeToken<ArrayList<DefaultMenu>>(){}.getType();
    /**
     * Receives every callback; set once in the constructor.
     */
    HomeView.View view;

    public HomePresenter(Context c, HomeView.View view) {
        super(c);
        this.view = view;
    }

    @Override
    public void setFeature() {
        GGFWRest.GET(Api.GET_FEATURE(), new Request() {
            @Override
            public void onSuccess(JSONObject result) {
                // A missing or non-array "result" throws JSONException, which is printed; the view
                // then gets no list, but loading still ends below.
                try {
                    view.onFeature(getGson().fromJson(result.getJSONArray("result").toString(),
                            new TypeToken<ArrayList<FeatureModel>>(){}.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                view.onHideLoading();
            }
        });
    }

    @Override
    public void setNearby(double lat, double lng) {
        // The coordinates go into Api.GET_ALL_NEARBY unchanged, as the lat and lng query values.
        GGFWRest.GET(Api.GET_ALL_NEARBY(lat, lng), new Request() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    view.onNearby(getGson().fromJson(result.getJSONArray("result").toString(),
                            new TypeToken<ArrayList<NearbyAllModel>>(){}.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                view.onHideLoading();
            }
        });
    }

    @Override
    public void setWeather(double lat, double lng) {
        GGFWRest.GET(Api.GET_WEATHER(lat, lng), new Request() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // Here "result" is a single object, mapped to one WeatherModel rather than a
                    // list.
                    view.onWeather(getGson().fromJson(result.getJSONObject("result").toString(), WeatherModel.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                view.onHideLoading();
            }
        });
    }

    @Override
    public void setMenu() {
        GGFWRest.GET(Api.GET_MENU(), new Request() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    JSONObject menus = result.getJSONObject("result");
                    // Both arrays are parsed before onMenu runs, so if either is missing the view
                    // gets neither.
                    view.onMenu(getGson().fromJson(menus.getJSONArray("main").toString(), MENUS),
                            getGson().fromJson(menus.getJSONArray("other").toString(), MENUS));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                view.onHideLoading();
            }
        });
    }

    /**
     * Writes synchronously on the calling thread and triggers no loading callbacks.
     */
    @Override
    public void setSave(ArrayList<DefaultMenu> main, ArrayList<DefaultMenu> other,
                        ArrayList<DefaultMenu> mainOld, ArrayList<DefaultMenu> otherOld) {
        // The keys FragmentHome.cekMenu reads back.
        GGFWUtil.setStringToSP(context, "main menu", getGson().toJson(main));
        GGFWUtil.setStringToSP(context, "menu other", getGson().toJson(other));
        GGFWUtil.setStringToSP(context, "main menu old", getGson().toJson(mainOld));
        GGFWUtil.setStringToSP(context, "menu other old", getGson().toJson(otherOld));
    }

    /**
     * A GET without parameters or headers; a failure only ends the loading state.
     */
    private abstract class Request implements RequestInterface.OnGetRequest {
        @Override
        public void onPreExecuted() {
            // Runs on the caller's thread inside GGFWRest.GET, before the background request
            // starts.
            view.onLoading();
        }

        @Override
        public Map<String, String> requestParam() {
            // GGFWRest reads params only for POST; null headers add no request properties.
            return null;
        }

        @Override
        public Map<String, String> requestHeaders() {
            return null;
        }

        @Override
        public void onFailure(String message) {
            // The message is dropped; onErrorConnection and onAuthFailed are not called here.
            view.onHideLoading();
        }
    }
}

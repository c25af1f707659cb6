/*
 * Fetches nearby places for the fragment over GET and hands them back as model lists. Both
 * requests send no parameters or headers and read the "result" array of the JSON reply, turning
 * each element into a NearbyAllModel with the inherited Gson, then call onNearby followed by
 * onHideLoading. A parse error or a failed request only hides loading, so the view keeps the list
 * it already shows.
 */
package app.prineria.mcity.cirebon.activity.main.fragment.nearby;

import android.content.Context;

import app.prineria.mcity.cirebon.base.BasePresenter;
import app.prineria.mcity.cirebon.constant.Api;
import app.prineria.mcity.cirebon.model.NearbyAllModel;
import app.prineria.mcity.cirebon.request.GGFWRest;
import app.prineria.mcity.cirebon.request.RequestInterface;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearbyPresenter extends BasePresenter implements NearbyView.Presenter {
    /**
     * The view receiving results; set once in the constructor.
     */
    NearbyView.View view;
    public NearbyPresenter(Context c, NearbyView.View view) {
        super(c);
        this.view = view;
    }

    @Override
    public void setNearby(Double lat, Double lng) {
        // The coordinates go only into the URL built by Api.
        GGFWRest.GET(Api.GET_ALL_NEARBY(lat, lng), new RequestInterface.OnGetRequest() {
            @Override
            public void onPreExecuted() {

            }

            @Override
            public Map<String, String> requestParam() {
                return null;
            }

            @Override
            public Map<String, String> requestHeaders() {
                return null;
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // getJSONArray throws JSONException when "result" is missing or not an array,
                    // which sends control to the catch below.
                    JSONArray jsonArray = result.getJSONArray("result");
                    ArrayList<NearbyAllModel> nearby = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++){
                        // Each element is turned back into a string and parsed by Gson; an empty
                        // array gives an empty list, which empties the view's list.
                        NearbyAllModel nearbyModel = getGson().fromJson(jsonArray.get(i).toString(), NearbyAllModel.class);
                        nearby.add(nearbyModel);
                    }
                    // The list is delivered before loading is hidden.
                    view.onNearby(nearby);
                    view.onHideLoading();
                } catch (JSONException e) {
                    view.onHideLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                // The failure message is not passed to the view.
                view.onHideLoading();
            }
        });
    }

    @Override
    public void setNearbyByMenu(Double lat, Double lng, int typeId) {
        // Same flow as setNearby; typeId only changes the URL built by Api.
        GGFWRest.GET(Api.GET_ALL_NEARBY_BY_MENU(lat, lng, typeId), new RequestInterface.OnGetRequest() {
            @Override
            public void onPreExecuted() {

            }

            @Override
            public Map<String, String> requestParam() {
                return null;
            }

            @Override
            public Map<String, String> requestHeaders() {
                return null;
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    JSONArray jsonArray = result.getJSONArray("result");
                    ArrayList<NearbyAllModel> nearby = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++){
                        NearbyAllModel nearbyModel = getGson().fromJson(jsonArray.get(i).toString(), NearbyAllModel.class);
                        nearby.add(nearbyModel);
                    }
                    // Filtered results go through the same onNearby, so they replace the list
                    // shown.
                    view.onNearby(nearby);
                    view.onHideLoading();
                } catch (JSONException e) {
                    view.onHideLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                view.onHideLoading();
            }
        });
    }
}

/*
 * Contract of the nearby screen: the presenter offers unfiltered and filtered loads, and the view
 * receives the parsed list through onNearby.
 */
package app.prineria.mcity.cirebon.activity.main.fragment.nearby;

import app.prineria.mcity.cirebon.base.BaseView;
import app.prineria.mcity.cirebon.model.NearbyAllModel;

import java.util.ArrayList;

public interface NearbyView {
    interface View extends BaseView {
        void onNearby(ArrayList<NearbyAllModel> nearbyModel);
    }

    interface Presenter {
        void setNearby(Double lat, Double lng);
        void setNearbyByMenu(Double lat, Double lng, int typeId);
    }
}

/*
 * Pairs each Presenter request with the View callback that HomePresenter calls on the main thread
 * when that request succeeds; for example, setWeather ends in onWeather.
 */
package app.prineria.mcity.cirebon.activity.main.fragment.home;

import app.prineria.mcity.cirebon.base.BaseView;
import app.prineria.mcity.cirebon.model.DefaultMenu;
import app.prineria.mcity.cirebon.model.FeatureModel;
import app.prineria.mcity.cirebon.model.NearbyAllModel;
import app.prineria.mcity.cirebon.model.WeatherModel;

import java.util.ArrayList;

/**
 * Contract between the home fragment and its presenter.
 */
public interface HomeView {
    interface View extends BaseView {
        void onFeature(ArrayList<FeatureModel> featureModels);
        void onNearby(ArrayList<NearbyAllModel> nearbyAllModels);
        /**
         * Both lists come from one answer and arrive together.
         */
        void onMenu(ArrayList<DefaultMenu> main, ArrayList<DefaultMenu> other);
        void onWeather(WeatherModel weatherModel);
    }

    interface Presenter {
        void setFeature();
        void setNearby(double lat, double lng);
        void setWeather(double lat, double lng);
        void setMenu();
        /**
         * Current and previous lists are passed together and stored side by side.
         */
        void setSave(ArrayList<DefaultMenu> main, ArrayList<DefaultMenu> other,
                     ArrayList<DefaultMenu> mainOld, ArrayList<DefaultMenu> otherOld);
    }
}

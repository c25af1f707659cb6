/*
 * Shows featured places with PlaceAdapter's card layout and binding, unchanged, over the given
 * list.
 */
package app.prineria.mcity.cirebon.adapter;

import app.prineria.mcity.cirebon.model.FeatureModel;

import java.util.ArrayList;

public class AdapterFeature extends PlaceAdapter<FeatureModel> {
    public AdapterFeature(ArrayList<FeatureModel> places) {
        super(places);
    }
}

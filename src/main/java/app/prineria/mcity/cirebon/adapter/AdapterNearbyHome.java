/*
 * Same card binding as PlaceAdapter for NearbyAllModel lists, with no behaviour of its own added.
 */
package app.prineria.mcity.cirebon.adapter;

import app.prineria.mcity.cirebon.model.NearbyAllModel;

import java.util.ArrayList;

public class AdapterNearbyHome extends PlaceAdapter<NearbyAllModel> {
    public AdapterNearbyHome(ArrayList<NearbyAllModel> places) {
        super(places);
    }
}

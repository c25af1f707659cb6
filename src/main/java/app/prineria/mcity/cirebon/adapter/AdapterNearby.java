/*
 * Nearby places bound as PlaceAdapter cards; it only fixes the element type to NearbyAllModel.
 */
package app.prineria.mcity.cirebon.adapter;

import app.prineria.mcity.cirebon.model.NearbyAllModel;

import java.util.ArrayList;

public class AdapterNearby extends PlaceAdapter<NearbyAllModel> {
    public AdapterNearby(ArrayList<NearbyAllModel> places) {
        super(places);
    }
}

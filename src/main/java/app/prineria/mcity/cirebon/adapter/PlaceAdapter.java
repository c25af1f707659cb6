/*
 * Binds places into R.layout.item_place cards for a RecyclerView. The bound T extends
 * NearbyAllModel lets one adapter serve both NearbyAllModel and FeatureModel lists, since binding
 * uses only the base class's getters.
 */
package app.prineria.mcity.cirebon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.prineria.mcity.cirebon.R;
import app.prineria.mcity.cirebon.model.NearbyAllModel;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * A place card over the caller's own list: image, name and category.
 */
public class PlaceAdapter<T extends NearbyAllModel> extends RecyclerView.Adapter<PlaceAdapter.Holder> {
    /**
     * Held by reference, not copied; the caller's later changes appear after a notify call.
     */
    private final ArrayList<T> places;

    public PlaceAdapter(ArrayList<T> places) {
        this.places = places;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T place = places.get(position);
        holder.name.setText(place.getName());
        holder.category.setText(place.getCategory());
        // getImages is a single string that Picasso loads asynchronously into the card's image.
        Picasso.get().load(place.getImages()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    /**
     * Finds the image, name and category views once per inflated card, so each bind reuses them.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name, category;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            category = view.findViewById(R.id.category);
        }
    }
}

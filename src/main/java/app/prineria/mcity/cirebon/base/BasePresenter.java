/*
 * Holds the Context given at construction and one Gson that a presenter reuses for all its parsing
 * and saving.
 */
package app.prineria.mcity.cirebon.base;

import android.content.Context;

import com.google.gson.Gson;

public class BasePresenter {
    protected Context context;
    private final Gson gson = new Gson();

    public BasePresenter(Context context) {
        this.context = context;
    }

    public Gson getGson() {
        return gson;
    }
}

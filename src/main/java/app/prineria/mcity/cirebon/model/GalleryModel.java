/*
 * One image string that travels between components as a Parcelable.
 */
package app.prineria.mcity.cirebon.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One gallery image of a place.
 */
public class GalleryModel implements Parcelable {
    private String image;

    /**
     * Reads fields in the order writeToParcel writes them; a field added to one must be added to
     * the other at the same place.
     */
    protected GalleryModel(Parcel in) {
        image = in.readString();
    }

    public String getImage() {
        return image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        // Zero: the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android builds instances from a parcel through this static CREATOR field.
     */
    public static final Creator<GalleryModel> CREATOR = new Creator<GalleryModel>() {
        @Override
        public GalleryModel createFromParcel(Parcel in) {
            return new GalleryModel(in);
        }

        @Override
        public GalleryModel[] newArray(int size) {
            return new GalleryModel[size];
        }
    };
}

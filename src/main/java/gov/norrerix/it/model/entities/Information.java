/*
 * Wraps one text string and lets it travel between Android components as a Parcel. writeToParcel
 * and the Parcel constructor move only that string. A null text comes back as null, because
 * readString returns null for a null write.
 */
package gov.norrerix.it.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An HTML text page (about us, terms and conditions).
 */
public class Information implements Parcelable {
    /**
     * There is no setter, so inside this class only the Parcel constructor assigns it.
     */
    private String text;

    public Information() {
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
    }

    protected Information(Parcel in) {
        this.text = in.readString();
    }

    public static final Creator<Information> CREATOR = new Creator<Information>() {
        @Override
        public Information createFromParcel(Parcel source) {
            return new Information(source);
        }

        @Override
        public Information[] newArray(int size) {
            return new Information[size];
        }
    };
}

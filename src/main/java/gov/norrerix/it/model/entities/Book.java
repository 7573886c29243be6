/*
 * A book value passed between screens as a Parcelable or Serializable; the Parcel constructor
 * rebuilds it from what writeToParcel wrote.
 */
package gov.norrerix.it.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A book; id_tag is its id, -1 stands for all books.
 */
public class Book implements Parcelable, Serializable {
    private int id_tag;
    private String name;

    public Book() {
    }

    public int getId_tag() {
        return id_tag;
    }

    public void setId_tag(int id_tag) {
        this.id_tag = id_tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, id_tag then name, or the values are read
        // into the wrong fields.
        dest.writeInt(this.id_tag);
        dest.writeString(this.name);
    }

    protected Book(Parcel in) {
        this.id_tag = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<Book> CREATOR = new Creator<Book>() {
        @Override
        public Book createFromParcel(Parcel source) {
            return new Book(source);
        }

        @Override
        public Book[] newArray(int size) {
            // Lets Android rebuild arrays of books from a Parcel.
            return new Book[size];
        }
    };
}

/*
 * Represents a grade that is kept as an ORMLite table row. It also passes between screens, either
 * as a Parcel or through Java serialization. The colour stays as text and becomes an Android
 * colour int only when getColor is called.
 */
package gov.norrerix.it.model.entities;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A grade as the server sends it, also a row of the local grade table.
 */
@DatabaseTable
public class Grade implements Parcelable, Serializable {
    @DatabaseField(id = true)
    private int id_grade;
    @DatabaseField
    private String name;
    /**
     * "#RRGGBB" text.
     */
    @DatabaseField
    private String color;

    public Grade() {
    }

    public int getId_grade() {
        return id_grade;
    }

    public void setId_grade(int id_grade) {
        this.id_grade = id_grade;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        // Parses the text again on every call. For "#336699" it returns 0xFF336699, with full
        // alpha added. Text that Color.parseColor cannot read makes it throw
        // IllegalArgumentException.
        return Color.parseColor(color);
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id_grade);
        dest.writeString(this.name);
        dest.writeString(this.color);
    }

    /**
     * Reads id, name and color in exactly the order that writeToParcel writes them. A Parcel has
     * positions only, not field names.
     */
    protected Grade(Parcel in) {
        this.id_grade = in.readInt();
        this.name = in.readString();
        this.color = in.readString();
    }

    public static final Creator<Grade> CREATOR = new Creator<Grade>() {
        @Override
        public Grade createFromParcel(Parcel source) {
            return new Grade(source);
        }

        @Override
        public Grade[] newArray(int size) {
            return new Grade[size];
        }
    };
}

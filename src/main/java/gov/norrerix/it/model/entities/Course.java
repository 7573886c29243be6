/*
 * Holds a course's id and name and carries them between Android components as a Parcel. The Parcel
 * constructor rebuilds an instance from the two values that writeToParcel wrote.
 */
package gov.norrerix.it.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Course implements Parcelable {
    private int id_course;
    private String name;

    public Course() {
    }

    public int getId_course() {
        return id_course;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id_course);
        dest.writeString(this.name);
    }

    /**
     * This must read in the same order that writeToParcel writes: the int first, then the string.
     * Swapping the two reads would misread the bytes.
     */
    protected Course(Parcel in) {
        this.id_course = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel source) {
            return new Course(source);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };
}

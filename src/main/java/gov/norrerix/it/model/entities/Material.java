/*
 * Describes one learning material in three roles: an ORMLite table row, a Parcelable passed
 * between screens, and a Serializable. Every field is a database column and is also written to the
 * parcel. So the local filePath survives a trip through the database and through an Intent alike.
 * writeToParcel and the Parcel constructor must keep the same fourteen fields in the same order.
 */
package gov.norrerix.it.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A material as the server sends it, also a row of the local table of downloaded materials.
 */
@DatabaseTable
public class Material implements Parcelable, Serializable {
    /**
     * ORMLite uses this as the table's id column, so the table holds one row per material id. No
     * setter exists; in this class only the Parcel constructor assigns it.
     */
    @DatabaseField(id = true)
    private int id_material;
    /**
     * A plain int column; no foreign-key relation to another table is declared here.
     */
    @DatabaseField
    private int id_tag;
    @DatabaseField
    private String title;
    /**
     * "Video", "Audio" or "Document".
     */
    @DatabaseField
    private String type;
    @DatabaseField
    private String cover;
    @DatabaseField
    private String link;
    /**
     * Kept as text, like size below, so nothing in this class converts these values or checks
     * their units.
     */
    @DatabaseField
    private String length;
    @DatabaseField
    private String size;
    @DatabaseField
    private String published_date;
    /**
     * An int with no setter; it stays 0 unless the Parcel constructor or ORMLite fills it.
     */
    @DatabaseField
    private int view;
    @DatabaseField
    private String credit;
    @DatabaseField
    private String desc;
    @DatabaseField
    private String source;
    /**
     * Local path of the downloaded file, never sent by the server.
     */
    @DatabaseField
    private String filePath;

    /**
     * ORMLite needs a no-argument constructor to build the objects it reads back from the table.
     */
    public Material() {
    }

    public int getId_material() {
        return id_material;
    }

    public int getId_tag() {
        return id_tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLink() {
        return link;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPublished_date() {
        return published_date;
    }

    public void setPublished_date(String published_date) {
        this.published_date = published_date;
    }

    public int getView() {
        return view;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the exact order the Parcel constructor reads. A new field must be added at the
        // same position in both methods.
        dest.writeInt(this.id_material);
        dest.writeInt(this.id_tag);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.cover);
        dest.writeString(this.link);
        dest.writeString(this.length);
        dest.writeString(this.size);
        dest.writeString(this.published_date);
        // view is an int written between strings. Reading it on the other side with anything but
        // readInt would shift every later field.
        dest.writeInt(this.view);
        dest.writeString(this.credit);
        dest.writeString(this.desc);
        dest.writeString(this.source);
        // filePath is written too, so a downloaded file's local path stays attached to the copy
        // the receiving screen gets.
        dest.writeString(this.filePath);
    }

    /**
     * Mirrors writeToParcel field by field: two ints, seven strings, one int, then four strings.
     */
    protected Material(Parcel in) {
        this.id_material = in.readInt();
        this.id_tag = in.readInt();
        this.title = in.readString();
        this.type = in.readString();
        this.cover = in.readString();
        this.link = in.readString();
        this.length = in.readString();
        this.size = in.readString();
        this.published_date = in.readString();
        this.view = in.readInt();
        this.credit = in.readString();
        this.desc = in.readString();
        this.source = in.readString();
        this.filePath = in.readString();
    }

    public static final Creator<Material> CREATOR = new Creator<Material>() {
        @Override
        public Material createFromParcel(Parcel source) {
            return new Material(source);
        }

        @Override
        public Material[] newArray(int size) {
            return new Material[size];
        }
    };
}

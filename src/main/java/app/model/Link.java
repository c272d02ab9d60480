package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import vi.c_2;

/**
 * This class defines a link with a URI and a description.
 */
public final class Link extends vi.a {
    @RecentlyNonNull public static final Parcelable.Creator<Link> CREATOR = new CourseGroup2();
    String uri;
    String description;

    Link() {}

    @Override
    public void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
        int dataPosition = c_2.beginObjectHeader(out);
        // Ids 2 and 3 tag uri and description. Keep them stable so the CREATOR reads each back
        // into the right field.
        c_2.writeString(out, 2, uri, false);
        c_2.writeString(out, 3, description, false);
        c_2.finishObjectHeader(out, dataPosition);
    }

    /**
     * The uri is kept as given, with no parsing or checks, so any string passes through.
     */
    public Link(@RecentlyNonNull final String uri, @RecentlyNonNull final String description) {
        this.uri = uri;
        this.description = description;
    }

    /**
     * Retrieves the description associated with this hyperlink.
     */
    @RecentlyNonNull
    public String getDescription() {
        return description;
    }

    /**
     * Retrieves the URI of this hyperlink.
     */
    @RecentlyNonNull
    public String getUri() {
        return uri;
    }
}

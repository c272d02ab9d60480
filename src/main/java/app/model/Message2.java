package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import vi.c_2;

/**
 * This class defines a Message object, which contains a header and a body.
 */
public final class Message2 extends vi.a {
    @RecentlyNonNull public static final Parcelable.Creator<Message2> CREATOR = new EarningsRepository();
    String header;
    String body;

    /**
     * Leaves header and body null.
     */
    Message2() {}

    @Override
    public void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
        // Ids 2 and 3 tag header and body. The CREATOR has to read the same ids, so keep each
        // bound to its field.
        int dataPosition = c_2.beginObjectHeader(out);
        c_2.writeString(out, 2, header, false);
        c_2.writeString(out, 3, body, false);
        c_2.finishObjectHeader(out, dataPosition);
    }

    public Message2(@RecentlyNonNull final String header, @RecentlyNonNull final String body) {
        this.header = header;
        this.body = body;
    }

    /**
     * Retrieve the body of the message.
     */
    @RecentlyNonNull
    public String getBody() {
        return body;
    }

    /**
     * Retrieve the header of the message.
     */
    @RecentlyNonNull
    public String getHeader() {
        return header;
    }
}

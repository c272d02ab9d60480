/*
 * Holds an account's label, balance and deprecated time interval, and writes them into an Android
 * Parcel. Instances come either from newBuilder or from the package-private constructor that takes
 * all three values. The builder sets fields directly on one Account and returns that same object
 * from build. writeToParcel emits the fields under ids 2, 3 and 5 between the begin and finish
 * header calls.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import vi.c_2;

/**
 * This class represents an account with a label and a balance.
 */
public final class Account extends vi.a {
    @RecentlyNonNull public static final Parcelable.Creator<Account> CREATOR = new CourseViewHolder();
    String label;
    Balance balance;
    @Deprecated TimeInterval validTimeInterval;

    Account() {}

    @RecentlyNonNull
    public static AccountBuilder newBuilder() {
        // The builder is an inner instance bound to a fresh Account whose fields all start null,
        // so any field whose setter is never called stays null despite the non-null annotations on
        // the getters.
        return new Account().new AccountBuilder();
    }

    public final class AccountBuilder {
        AccountBuilder() {}

        @RecentlyNonNull
        public Account build() {
            // No copy is made, so setters called on this builder after build still change the
            // returned account.
            return Account.this;
        }

        @RecentlyNonNull
        public AccountBuilder setBalance(@RecentlyNonNull final Balance balance) {
            Account.this.balance = balance;
            return this;
        }

        @RecentlyNonNull
        public AccountBuilder setLabel(@RecentlyNonNull final String label) {
            Account.this.label = label;
            return this;
        }

        /**
         * This method does nothing.
         */
        @Deprecated
        @RecentlyNonNull
        public AccountBuilder setType(@RecentlyNonNull String type) {
            return this;
        }

        @Deprecated
        @RecentlyNonNull
        public AccountBuilder setValidTimeInterval(@RecentlyNonNull final TimeInterval validTimeInterval) {
            Account.this.validTimeInterval = validTimeInterval;
            return this;
        }
    }

    @Override
    public void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
        // The position returned here must be passed to finishObjectHeader after the last field
        // write.
        int dataPosition = c_2.beginObjectHeader(out);
        c_2.writeString(out, 2, label, false);
        c_2.writeParcelable(out, 3, balance, flags, false);
        c_2.writeParcelable(out, 5, validTimeInterval, flags, false);
        c_2.finishObjectHeader(out, dataPosition);
    }

    Account(final String label, final Balance balance, final TimeInterval validTimeInterval) {
        this.label = label;
        this.balance = balance;
        this.validTimeInterval = validTimeInterval;
    }

    /**
     * Retrieve balance of the account.
     */
    @RecentlyNonNull
    public Balance getBalance() {
        return balance;
    }

    /**
     * Retrieve Account label.
     */
    @RecentlyNonNull
    public String getLabel() {
        return label;
    }

    /**
     * This method returns an empty string.
     */
    @Deprecated
    @RecentlyNonNull
    public String getType() {
        return "";
    }

    /**
     * This method returns the valid time interval.
     */
    @Deprecated
    @RecentlyNonNull
    public TimeInterval getValidTimeInterval() {
        return validTimeInterval;
    }

}

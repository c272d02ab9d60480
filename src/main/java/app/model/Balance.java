package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import vi.c_2;

/**
 * This class represents a balance. The value can be stored as an integer, string, monetary value, or double.
 *
 * The balance object contains a value type ({@link Balance#getType}) that tells which of the getters holds the value.
 *
 */
public final class Balance extends vi.a {
    @RecentlyNonNull
    public static final Parcelable.Creator<Balance> CREATOR = new InvoiceViewModel();

    int intValue;

    String stringValue;

    double doubleValue;

    String currencyCode;

    long currencyMicros;

    int type;

    /**
     * Type -1 means no setter has run yet. intValue and doubleValue also start at -1, so getInt()
     * and getDouble() on an unset balance give -1, not 0.
     */
    Balance() {
        type = -1;
        intValue = -1;
        doubleValue = -1.0;
    }


    @RecentlyNonNull
    public static BalanceBuilder newBuilder() {
        return new Balance().new BalanceBuilder();
    }

    public final class BalanceBuilder {
        BalanceBuilder() {}

        @RecentlyNonNull
        public Balance build() {
            return Balance.this;
        }

        @RecentlyNonNull
        public BalanceBuilder setDouble(double value) {
            // Each setter sets type to its own tag (0 int, 1 string, 2 double, 3 money). The last
            // one called wins, but values from earlier setters stay in their fields.
            Balance.this.doubleValue = value;
            Balance.this.type = 2;
            return this;
        }

        @RecentlyNonNull
        public BalanceBuilder setInt(int value) {
            Balance.this.intValue = value;
            Balance.this.type = 0;
            return this;
        }

        @RecentlyNonNull
        public BalanceBuilder setMoney(@RecentlyNonNull String unit, long value) {
            // The amount is in micros, millionths of a unit: 2.50 in the given currency is passed
            // as 2_500_000.
            Balance.this.currencyCode = unit;
            Balance.this.currencyMicros = value;
            Balance.this.type = 3;
            return this;
        }

        @RecentlyNonNull
        public BalanceBuilder setString(@RecentlyNonNull String value) {
            Balance.this.stringValue = value;
            Balance.this.type = 1;
            return this;
        }
    }

    @Override
    public void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
        // All six fields are written every time, whatever the type, under ids 2 to 7, with type
        // last.
        int dataPosition = c_2.beginObjectHeader(out);
        c_2.writeInt(out, 2, intValue);
        c_2.writeString(out, 3, stringValue, false);
        c_2.writeDouble(out, 4, doubleValue);
        c_2.writeString(out, 5, currencyCode, false);
        c_2.writeLong(out, 6, currencyMicros);
        c_2.writeInt(out, 7, type);
        c_2.finishObjectHeader(out, dataPosition);
    }

    Balance(int intValue, String stringValue, double doubleValue, String currencyCode, long currencyMicros, int type) {
        this.intValue = intValue;
        this.stringValue = stringValue;
        this.doubleValue = doubleValue;
        this.currencyCode = currencyCode;
        this.currencyMicros = currencyMicros;
        this.type = type;
    }

    /**
     * Retrieve the currency code, if balance type ({@code getType()}) is 3 (money).
     */
    @RecentlyNonNull
    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Retrieve the amount in micros, if balance type ({@code getType()}) is 3 (money).
     */
    public long getCurrencyMicros() {
        return currencyMicros;
    }

    /**
     * Retrieves the value, if balance type ({@code getType()}) is 2 (double).
     */
    public double getDouble() {
        return doubleValue;
    }

    /**
     * Retrieves the value, if balance type ({@code getType()}) is 0 (integer).
     */
    public int getInt() {
        return intValue;
    }

    /**
     * Retrieves the value, if balance type ({@code getType()}) is 1 (string).
     */
    @RecentlyNonNull
    public String getString() {
        return stringValue;
    }

    /**
     * Retrieves the type of balance value.
     *
     * @see Balance#getCurrencyCode
     * @see Balance#getCurrencyMicros
     * @see Balance#getDouble
     * @see Balance#getInt
     * @see Balance#getString
     */
    public int getType() {
        // Check this first; the other getters return whatever their field holds even when it is
        // not the active type.
        return type;
    }
}

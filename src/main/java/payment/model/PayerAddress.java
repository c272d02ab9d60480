/*
 * Carries nine string fields of an address read from a JSON object, and passes them between
 * platform components as a Parcelable. fromJson fills every field, and the parcel constructor
 * restores the fields in the order writeToParcel writes them. CREATOR is the hook the platform
 * uses to rebuild single instances and arrays from a parcel.
 */
package payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import util.JsonUtils;

/**
 * Represents a single postal address with the name and phone number of its holder.
 */
public class PayerAddress implements Parcelable
{
	//region Getters

	public String getCountryCode()
	{
		return countryCode;
	}

	public String getExtendedAddress()
	{
		return extendedAddress;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public String getLastName()
	{
		return lastName;
	}

	public String getLocality()
	{
		return locality;
	}

	public String getPhoneNumber()
	{
		return phoneNumber;
	}

	public String getPostalCode()
	{
		return postalCode;
	}

	public String getRegion()
	{
		return region;
	}

	public String getStreetAddress()
	{
		return streetAddress;
	}

	//endregion
	//region Fields

	private String firstName;
	private String lastName;
	private String streetAddress;
	private String extendedAddress;
	private String locality;
	private String region;
	private String postalCode;
	private String countryCode;
	private String phoneNumber;

	//endregion
	//region Setters

	/**
	 * Parses an address from the given JSON object; a null object yields empty values.
	 */
	public static PayerAddress fromJson(JSONObject json)
	{
		// A null argument is replaced with an object that has no keys, so every lookup below runs
		// against that object.
		if (json == null) {
			json = new JSONObject();
		}
		PayerAddress address = new PayerAddress();
		address.firstName = JsonUtils.optString(json, "firstName", "");
		address.lastName = JsonUtils.optString(json, "lastName", "");
		address.streetAddress = JsonUtils.optString(json, "streetAddress", "");
		address.extendedAddress = JsonUtils.optString(json, "extendedAddress", "");
		address.locality = JsonUtils.optString(json, "locality", "");
		address.region = JsonUtils.optString(json, "region", "");
		address.postalCode = JsonUtils.optString(json, "postalCode", "");
		address.countryCode = JsonUtils.optString(json, "countryCode", "");
		address.phoneNumber = JsonUtils.optString(json, "phoneNumber", "");

		return address;
	}

	//endregion
	//region Parcelable, Default

	public static final Creator<PayerAddress> CREATOR = new Creator<PayerAddress>()
	{
		@Override
		public PayerAddress createFromParcel(Parcel in)
		{
			return new PayerAddress(in);
		}

		@Override
		public PayerAddress[] newArray(int size)
		{
			return new PayerAddress[size];
		}
	};

	public PayerAddress()
	{
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		// Order matters: the parcel constructor reads the fields back in exactly this sequence.
		// Adding or moving a field means changing both methods together, since a mismatch shifts
		// every later value into the wrong field.
		parcel.writeString(firstName);
		parcel.writeString(lastName);
		parcel.writeString(streetAddress);
		parcel.writeString(extendedAddress);
		parcel.writeString(locality);
		parcel.writeString(region);
		parcel.writeString(postalCode);
		parcel.writeString(countryCode);
		parcel.writeString(phoneNumber);
	}

	/**
	 * Reads nine strings in the order writeToParcel wrote them; a parcel laid out any other way
	 * puts the values into the wrong fields.
	 */
	public PayerAddress(Parcel parcel)
	{
		firstName = parcel.readString();
		lastName = parcel.readString();
		streetAddress = parcel.readString();
		extendedAddress = parcel.readString();
		locality = parcel.readString();
		region = parcel.readString();
		postalCode = parcel.readString();
		countryCode = parcel.readString();
		phoneNumber = parcel.readString();
	}

	@Override
	public int describeContents()
	{
		// Returns 0 because the parcel holds only strings and no file descriptors.
		return 0;
	}

	//endregion
}

package co.gallara.datamodel.enumeration;

/**
 * The profile's gender. toString() is the value the server stores and sends back in the profile's
 * "gender" field, which the screens compare against.
 */
public enum Gender {
    FEMALE("female"),
    MALE("male");

    private final String value;

    Gender(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}

/*
 * Names the account roles, each with a numeric id and a display value. Gson maps the JSON strings
 * through the annotations, and getEnumByValue and getEnumByName look up a string without Gson.
 */
package co.gallara.datamodel.enumeration;

import com.google.gson.annotations.SerializedName;

/**
 * The account role. Stored and sent by its value ("Student", "Tutor"); an unknown or missing
 * value reads back as UNDEFINED.
 */
public enum Role {
    @SerializedName(value = "Student", alternate = {"student"}) STUDENT(0, "Student"),
    @SerializedName(value = "Tutor", alternate = {"tutor"}) TUTOR(1, "Tutor"),
    @SerializedName(value = "Admin", alternate = {"admin"}) ADMIN(2, "Admin"),
    UNDEFINED(-1, "Undefined");

    private final int id;
    private final String value;

    Role(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the display value, not name(), so TUTOR gives "Tutor".
     */
    public String getName() {
        return value;
    }

    /**
     * Compares the input, ignoring case, with each constant's value and its name(), so "tutor",
     * "Tutor" and "TUTOR" all give TUTOR. Null or any other string matches nothing and falls
     * through to UNDEFINED.
     */
    public static Role getEnumByValue(String value) {
        for (Role role : values()) {
            if (role.value.equalsIgnoreCase(value) || role.name().equalsIgnoreCase(value)) return role;
        }
        return UNDEFINED;
    }

    public static Role getEnumByName(String name) {
        return getEnumByValue(name);
    }
}

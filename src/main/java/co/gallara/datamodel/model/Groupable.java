package co.gallara.datamodel.model;

import androidx.annotation.NonNull;

/**
 * Defined an entity can be grouped by some or other means so that entity can be identified uniquely by
 * the implementation of {@link #getGroupIdentity()}.
 */
public interface Groupable {
    /**
     * Gets group to which {@code this} belongs.
     *
     * @return not null group identity.
     */
    @NonNull
    String getGroupIdentity();

    /**
     * Gets the weight of the group.
     * @return group weight.
     */
    int getGroupWeight();
}

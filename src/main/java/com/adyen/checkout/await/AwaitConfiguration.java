/*
 * Configures the Await payment component with a shopper locale, an environment and a client key.
 * Instances come either from the Builder or from a Parcel. Builder.buildInternal passes the
 * builder to the protected constructor, which reads the three values back through the builder
 * getters and hands them to ShopperConfiguration. The Parcel path delegates entirely to the
 * superclass, so the superclass alone decides which fields are written and read. The setter
 * overrides only narrow the return type, which lets chained calls stay on this Builder.
 */
package com.adyen.checkout.await;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Locale;

import m5.ShopperConfiguration;
import m5.ShopperConfigurationBuilder;
import y5.Environment;

public class AwaitConfiguration extends ShopperConfiguration {

    protected AwaitConfiguration(@NonNull Builder builder) {
        super(builder.getBuilderShopperLocale(), builder.getBuilderEnvironment(), builder.getBuilderClientKey());
    }

    protected AwaitConfiguration(@NonNull Parcel in) {
        super(in);
    }

    public static final class Builder extends ShopperConfigurationBuilder<AwaitConfiguration> {

        public Builder(@NonNull Context context, @NonNull String clientKey) {
            super(context, clientKey);
        }

        public Builder(@NonNull Locale shopperLocale, @NonNull Environment environment, @NonNull String clientKey) {
            super(shopperLocale, environment, clientKey);
        }

        /**
         * Starts a builder from an existing configuration, so its values can be changed and a new
         * instance built.
         */
        public Builder(@NonNull AwaitConfiguration configuration) {
            super(configuration);
        }

        @NonNull
        @Override
        protected AwaitConfiguration buildInternal() {
            return new AwaitConfiguration(this);
        }

        @NonNull
        @Override
        public Builder setShopperLocale(@NonNull Locale shopperLocale) {
            // The cast holds because the superclass setter returns the same builder instance it
            // was called on.
            return (Builder) super.setShopperLocale(shopperLocale);
        }

        @NonNull
        @Override
        public Builder setEnvironment(@NonNull Environment environment) {
            return (Builder) super.setEnvironment(environment);
        }
    }

    public static final Parcelable.Creator<AwaitConfiguration> CREATOR = new Parcelable.Creator<AwaitConfiguration>() {
        @Override
        public AwaitConfiguration createFromParcel(@NonNull Parcel in) {
            // Rebuilds through the Parcel constructor, which relies on the superclass reading
            // fields in the order it wrote them.
            return new AwaitConfiguration(in);
        }

        @Override
        public AwaitConfiguration[] newArray(int size) {
            return new AwaitConfiguration[size];
        }
    };
}

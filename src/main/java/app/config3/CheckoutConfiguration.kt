/*
 * Defines a Checkout configuration that hands a shopper locale, an environment and a client key to
 * ShopperConfiguration, built from code through the nested builder or rebuilt from a Parcel. The
 * builder gathers the values, and its buildInternal passes the builder itself to the private
 * constructor, which reads the three builder fields. The CREATOR rebuilds an instance through the
 * Parcel constructor.
 */
package app.config3

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.util.Locale
import configuration.ShopperConfiguration
import configuration.ShopperConfigurationBuilder
import environment.Environment2

/** A configuration holder for Checkout. Do not instantiate directly. Use [CheckoutConfigurationBuilder] instead.  */
class CheckoutConfiguration : ShopperConfiguration {

    /**
     * Private, so instances come only from buildInternal or the CREATOR; it passes the builder's
     * locale, environment and client key, in that order, to the superclass.
     */
    private constructor(builder: CheckoutConfigurationBuilder) : super(
        builder.builderShopperLocale,
        builder.builderEnvironment,
        builder.builderClientKey
    )

    /**
     * This builder is the only way to create a configuration from code, because the builder
     * constructor is private.
     */
    class CheckoutConfigurationBuilder : ShopperConfigurationBuilder<CheckoutConfiguration> {

        constructor(shopperLocale: Locale, environment: Environment2, clientKey:String) : super(
            shopperLocale,
            environment,
            clientKey
        )

        constructor(context: Context, clientKey:String) : super(
            context, clientKey
        )

        // Both setters narrow the return type so that chained calls keep the Checkout builder
        // type; the cast succeeds only if the superclass setter returns this builder.
        override fun setShopperLocale(builderShopperLocale: Locale): CheckoutConfigurationBuilder {
            return super.setShopperLocale(builderShopperLocale) as CheckoutConfigurationBuilder
        }

        override fun setEnvironment(builderEnvironment: Environment2): CheckoutConfigurationBuilder {
            return super.setEnvironment(builderEnvironment) as CheckoutConfigurationBuilder
        }

        override fun buildInternal(): CheckoutConfiguration {
            return CheckoutConfiguration(this)
        }

        constructor(configuration: CheckoutConfiguration) : super(configuration)


    }

    private constructor(
        `in`: Parcel
    ) : super(`in`)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutConfiguration?> =
            object : Parcelable.Creator<CheckoutConfiguration?> {
                // Each call hands the Parcel to the private constructor, which leaves the reading
                // to the superclass.
                override fun createFromParcel(`in`: Parcel): CheckoutConfiguration? {
                    return CheckoutConfiguration(`in`)
                }

                override fun newArray(size: Int): Array<CheckoutConfiguration?>? {
                    return arrayOfNulls(size)
                }
            }
    }
}

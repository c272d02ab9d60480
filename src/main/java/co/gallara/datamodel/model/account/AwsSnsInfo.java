/*
 * A plain holder of string fields plus a nested array of subscription_arns strings, with no
 * methods and only package-visible fields.
 */
package co.gallara.datamodel.model.account;

public class AwsSnsInfo {
    String endpoint_arn;
    String device_token;
    String gallara_uid;
    String platform;
    String platform_application_arn;
    SubscriptionArns subscribed_topics;

    private class SubscriptionArns{
        String[] subscription_arns;
    }
}

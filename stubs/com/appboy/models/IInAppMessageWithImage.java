// Stand-in for Braze (Appboy) SDK's IInAppMessageWithImage.
package com.appboy.models;

public interface IInAppMessageWithImage extends IInAppMessage {
    String getImageUrl();
}

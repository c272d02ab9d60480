// Stand-in for Braze (Appboy) SDK's InAppMessageFull.
package com.appboy.models;

public class InAppMessageFull extends InAppMessageImmersiveBase {
}

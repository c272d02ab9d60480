// Stand-in for Braze (Appboy) SDK's InAppMessageHtml.
package com.appboy.models;

public class InAppMessageHtml extends InAppMessageImmersiveBase {
}

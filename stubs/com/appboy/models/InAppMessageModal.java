// Stand-in for Braze (Appboy) SDK's InAppMessageModal.
package com.appboy.models;

public class InAppMessageModal extends InAppMessageImmersiveBase {
}

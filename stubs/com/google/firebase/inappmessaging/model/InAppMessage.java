// Stand-in for Firebase In-App Messaging's model.InAppMessage.
package com.google.firebase.inappmessaging.model;

public class InAppMessage {
}

// Stand-in for Braze (Appboy) SDK's AppboyFirebaseMessagingService: a plain FirebaseMessagingService.
package com.appboy;

import com.google.firebase.messaging.FirebaseMessagingService;

public class AppboyFirebaseMessagingService extends FirebaseMessagingService {
}

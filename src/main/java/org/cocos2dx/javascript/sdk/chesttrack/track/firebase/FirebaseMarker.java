/*
 * Empty package-private class with no fields or methods.
 */
package org.cocos2dx.javascript.sdk.chesttrack.track.firebase;

class FirebaseMarker {
}

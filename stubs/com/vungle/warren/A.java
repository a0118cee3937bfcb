// Stand-in for part of the Vungle SDK (an ad service no registry serves): the ad cache handed to a request callback.
package com.vungle.warren;

class A {
}

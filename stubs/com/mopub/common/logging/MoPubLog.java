// Stand-in for the MoPub SDK, an ad service: the log level named in the SDK settings.
package com.mopub.common.logging;

public class MoPubLog {

    public enum LogLevel { INFO }
}

package com.google.android.gms.ads;

/** Stand-in for the ad SDK's video controller (ad services are not rebuilt): only a field type. */
public class VideoController {
}

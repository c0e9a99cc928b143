// Stand-in for com.google.android.gms.common.api.Api, part of Google Play services' data layer.
// The real client works only through the Google Play services app and a paired device, which
// these machines lack; this stand-in links the watch and phone halves of the app in one process.
// Here it is only the token that GoogleApiClient.Builder.addApi takes (Wearable.API).
package com.google.android.gms.common.api;

public final class Api {
}

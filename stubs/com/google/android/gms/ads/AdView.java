// Stand-in for the ads SDK's AdView: the SDK is served by no registry here and an ad service is not
// rebuilt. It is a plain View that a layout gives the banner's place; loadAd only takes the request
// and makes no network call.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here, while the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // No ad service here: the request is taken and nothing is loaded.
    }
}

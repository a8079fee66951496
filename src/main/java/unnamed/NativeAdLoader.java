/*
 * Loads one native ad at a time through the Google Mobile Ads AdLoader and binds it into a
 * NativeAdView built from a banner layout. load does nothing while dirty is set or an ad is
 * already held, and reports a failure instead of requesting once the click limit is reached. The
 * listeners registered in load and configureAndLoad receive the application context. showAd swaps
 * a freshly built view into the given container and reports the outcome through the listener in
 * elements. destroy releases the ad and clears dirty, so load can start a new request.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzbzd;

import java.util.Objects;

import stepcounter.pedometer.stepstracker.R;

public abstract class NativeAdLoader extends ClickLimitedAd {
    /**
     * Passed as the AdChoices placement option in configureAndLoad. Changing it affects only
     * requests started after the change.
     */
    public int adChoicesPlacement = 1;
    /**
     * Shared object handed to NativeAdBinder.c each time a view is bound.
     */
    public final Object lock = new Object();
    public NativeAdView adView;
    public zzbzd nativeAd;

    public boolean hasAd() {
        return this.nativeAd != null;
    }

    public final void load(Context context) {
        AdsInitializer2.g(context);
        // dirty is set once a request has started, and is cleared by destroy or by a failed start.
        // Repeated load calls in between are ignored.
        if (dirty) {
            return;
        }
        if (hasAd()) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        // At the click limit no AdLoader is built, and onLoadFailed is called instead.
        if (isClickLimitReached(applicationContext)) {
            onLoadFailed(applicationContext);
            return;
        }
        try {
            AdLoader.Builder builder = new AdLoader.Builder(applicationContext, getPlacement(applicationContext));
            builder.c(new AdLoadListener(this, context.getApplicationContext()));
            configureAndLoad(context, builder);
            new StringBuilder().append(getTag()).append(" load");
            // Set only after configureAndLoad returns without throwing. A start that throws leaves
            // dirty false, so load can be retried.
            this.dirty = true;
        } catch (Exception e) {
            e.printStackTrace();
            this.dirty = false;
            AdEventListener c1 = (AdEventListener) this.elements;
            if (c1 != null) {
                // The message is the tag, a colon and the exception text. For example, tag "home"
                // and message "timeout" give "home:timeout".
                c1.D(getTag() + ":" + e.getMessage());
            }
            e.printStackTrace();
        }
    }

    public final NativeAdView createAdView(Context context, zzbzd nativeAd) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.ad_native_banner_no_img, (ViewGroup) null);
            NativeAdView adView3 = new NativeAdView(context.getApplicationContext());
            // The layout was inflated without a parent, so the NativeAdView supplies its size:
            // MATCH_PARENT (-1) wide and WRAP_CONTENT (-2) high.
            adView3.addView(view, new ViewGroup.LayoutParams(-1, -2));
            adView3.setHeadlineView(view.findViewById(R.id.ad_title_textview));
            adView3.setBodyView(view.findViewById(R.id.ad_describe_textview));
            adView3.setCallToActionView(view.findViewById(R.id.ad_action_button));
            adView3.setIconView(view.findViewById(R.id.ad_icon_imageview));
            View headline = adView3.getHeadlineView();
            // If the layout lacks this view, requireNonNull throws, and the catch below turns that
            // into a null result.
            Objects.requireNonNull(headline);
            ((TextView)headline).setText(nativeAd.c());
            View body = adView3.getBodyView();
            Objects.requireNonNull(body);
            ((TextView)body).setText(nativeAd.a());
            View action = adView3.getCallToActionView();
            Objects.requireNonNull(action);
            ((TextView)action).setText(nativeAd.b());
            NativeAdBinder.c(context, nativeAd, adView3, this.lock);
            View ratingView = view.findViewById(R.id.ad_star_rating_view);
            new StringBuilder().append("rating ").append(nativeAd.k());
            // Layouts without a rating view leave the body as it is. Otherwise a non-null rating
            // shows the stars and hides the body, and a null rating hides the stars and shows the
            // body.
            if (ratingView != null) {
                if (nativeAd.k() != null) {
                    adView3.setStarRatingView(ratingView);
                    if (adView3.getStarRatingView() instanceof RatingBar) {
                        View ratingBarTemp = adView3.getStarRatingView();
                        Objects.requireNonNull(ratingBarTemp);
                        RatingBar ratingBar = (RatingBar)ratingBarTemp;
                        Double rating = nativeAd.k();
                        ratingBar.setRating(rating != null ? rating.floatValue() : 0.0f);
                    }
                    if (adView3.getBodyView() != null) {
                        View bodyTemp = adView3.getBodyView();
                        bodyTemp.setVisibility(View.GONE);
                    }
                } else {
                    ratingView.setVisibility(View.GONE);
                    if (adView3.getBodyView() != null) {
                        View bodyTemp2 = adView3.getBodyView();
                        bodyTemp2.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Called only after every asset view has been registered and filled.
            adView3.setNativeAd(nativeAd);
            return adView3;
        } catch (Throwable th) {
            context.getApplicationContext();
            th.printStackTrace();
            return null;
        }
    }

    public final void showAd(Context context, ViewGroup viewGroup) {
        context.getClass();
        viewGroup.getClass();
        if (this.nativeAd == null) {
            return;
        }
        try {
            // A view can have only one parent, so the previous view is detached first. A failure
            // here is only logged, and a new view is still built.
            if (this.adView != null && this.adView.getParent() != null) {
                ViewParent parent = this.adView.getParent();
                Objects.requireNonNull(parent);
                ((ViewGroup)parent).removeView(this.adView);
            }
            this.adView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.adView = createAdView(context, this.nativeAd);
            // Emptied first, so the ad view becomes the container's only child.
            viewGroup.removeAllViews();
            viewGroup.addView(this.adView);
            NativeAdView adView2 = this.adView;
            if (adView2 != null) {
                adView2.setVisibility(View.VISIBLE);
            }
            AdEventListener c1 = (AdEventListener) this.elements;
            if (c1 != null) {
                // F(true) is sent after the view is added. Any exception while building or adding
                // it sends F(false) instead.
                c1.F(true);
            }
        } catch (Exception e) {
            AdEventListener c12 = (AdEventListener) this.elements;
            if (c12 != null) {
                c12.F(false);
            }
        }
    }

    public final void configureAndLoad(Context context, AdLoader.Builder builder) {
        Context ctx = context.getApplicationContext();
        // A second callback is registered here, in addition to the listener set in load. Both are
        // given the application context.
        builder.b(new AdLoaderCallback(this, ctx));
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.c = false;
        optionsBuilder.a = false;
        optionsBuilder.e = this.adChoicesPlacement;
        optionsBuilder.b = 2;
        builder.d(new NativeAdOptions(optionsBuilder));
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        builder.a().a(new AdRequest(requestBuilder).a);
    }

    public final void destroy(Context context) {
        context.getClass();
        try {
            this.dirty = false;
            // h is called on the held ad before the reference is dropped.
            if (this.nativeAd != null) {
                zzbzd ad = this.nativeAd;
                ad.h();
                this.nativeAd = null;
            }
            this.adView = null;
            new StringBuilder().append(getTag()).append(":destroy");
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
            this.adView = null;
            this.nativeAd = null;
        }
    }
}

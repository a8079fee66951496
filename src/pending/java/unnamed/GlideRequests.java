/*
 * Request manager that returns TypedRequestBuilder instances: as() creates one directly,
 * asDrawable goes through as(), and j() and the load overrides cast the superclass result, which
 * throws ClassCastException if that result is some other builder.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class GlideRequests extends RequestManager {
    public GlideRequests(com.bumptech.glide.Glide glide, ConnectivityMonitor monitor, RequestTracker tracker, Context context) {
        super(glide, monitor, tracker, context);
    }

    @Override
    public final RequestBuilder as(Class cls) {
        return new TypedRequestBuilder(this.glide, this, cls, this.context);
    }

    @Override
    public final RequestBuilder j() {
        return (TypedRequestBuilder) super.j();
    }

    @Override
    public final RequestBuilder asDrawable() {
        return (TypedRequestBuilder) as(Drawable.class);
    }

    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        return (TypedRequestBuilder) super.load(bitmap);
    }

    @Override
    public final RequestBuilder load(File file) {
        return (TypedRequestBuilder) super.load(file);
    }

    @Override
    public final RequestBuilder load(Integer num) {
        return (TypedRequestBuilder) super.load(num);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (TypedRequestBuilder) super.load(str);
    }

    @Override
    public final void setRequestOptions(AppGlideOptions appGlideOptions) {
        // Options that are already RequestOptions pass through as given; any other options are
        // applied onto a new RequestOptions first, so the superclass always receives that type.
        if (appGlideOptions instanceof RequestOptions) {
            super.setRequestOptions(appGlideOptions);
        } else {
            super.setRequestOptions(new RequestOptions().apply(appGlideOptions));
        }
    }
}

/*
 * Wraps Glide in a small fluent builder that loads a URL or a drawable resource either straight
 * into an ImageView or into a callback as a Bitmap. create picks the mode: a Builder made from an
 * ImageView serves load(url) and load(resId), while one made from a Context serves the overloads
 * that take an OnImageLoad. Both paths build the same RequestOptions from the crop, corner and
 * placeholder settings, and both prefer a non-empty URL over a resource id.
 */
package exp.xyx.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageLoader {

    public static Builder create(ImageView img) {
        return new Builder(img);
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    /**
     * resume and pause act on the Glide request manager tied to the given context.
     */
    public static void resume(Context context) {
        Glide.with(context).resumeRequests();
    }

    public static void pause(Context context) {
        Glide.with(context).pauseRequests();
    }


    /**
     * Glide rejects a destroyed Activity, so views in one, and views with no context, are skipped
     * before any request is built.
     */
    private static boolean checkContextAvailable(ImageView img) {
        if (img == null) {
            return false;
        }
        Context context = img.getContext();
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The setters return this and may be called in any order before load; a field left at zero or
     * false leaves that option off.
     */
    public static class Builder {
        ImageView imageView;
        Context mContext;
        String url;
        boolean circleCrop;
        int holder;
        int cornerRadius;
        int resId;

        Builder(Context context) {
            this.mContext = context;
        }

        Builder(ImageView imageView) {
            this.imageView = imageView;
        }

        public Builder cornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder holder(int holder) {
            this.holder = holder;
            return this;
        }

        public Builder circleCrop(boolean circleCrop) {
            this.circleCrop = circleCrop;
            return this;
        }

        public void load(String url) {
            this.url = url;
            load();
        }

        public void load(int resId) {
            this.resId = resId;
            load();
        }

        public void load(String url, OnImageLoad<Bitmap> load) {
            this.url = url;
            load(load);
        }

        public void load(int resId, OnImageLoad<Bitmap> load) {
            this.resId = resId;
            load(load);
        }

        private void load(OnImageLoad<Bitmap> load) {
            RequestOptions options = createRequestOption();

            RequestBuilder<Bitmap> builder = Glide.with(mContext).asBitmap().apply(options);
            // A null listener ends the call before any request is started.
            if (load == null) {
                return;
            }
            if (!TextUtils.isEmpty(url)) {
                builder.load(url).into(new TargetWrapper<>(load));
            } else if (resId > 0) {
                builder.load(resId).into(new TargetWrapper<>(load));
            }
        }

        private void load() {
            // Only a Builder created from an ImageView gets past this check; one created from a
            // Context has no view and returns here.
            if (!checkContextAvailable(imageView)) {
                return;
            }
            RequestOptions options = createRequestOption();

            RequestBuilder<Drawable> builder = Glide.with(imageView.getContext()).asDrawable().apply(options);
            if (!TextUtils.isEmpty(url)) {
                builder.load(url).into(imageView);
            } else if (resId > 0) {
                builder.load(resId).into(imageView);
            }
        }

        private RequestOptions createRequestOption() {
            RequestOptions options = new RequestOptions();
            // circleCrop takes precedence over cornerRadius; for example, circleCrop(true) with
            // cornerRadius(12) gives a circle with no rounded-corner transform.
            if (circleCrop) {
                options = options.transform(new CircleCrop());
            } else {
                if (cornerRadius > 0) {
                    options = options.transform(new RoundedCorners(cornerRadius));
                }
            }
            if (holder > 0) {
                options = options.placeholder(holder);
            }
            return options;
        }

    }


    public interface OnImageLoad<T> {
        void onImage(T t);
    }

    /**
     * Adapts a Glide target to OnImageLoad; SimpleTarget's default constructor asks Glide for the
     * image at its original size.
     */
    private static class TargetWrapper<T> extends SimpleTarget<T> {
        private OnImageLoad<T> mTOnImageLoad;

        TargetWrapper(OnImageLoad<T> load) {
            this.mTOnImageLoad = load;
        }

        @Override
        public void onResourceReady(T resource, Transition<? super T> transition) {
            if (mTOnImageLoad != null) {
                mTOnImageLoad.onImage(resource);
            }
        }
    }
}

package shark.com.component_base.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shows an image from a web address or a local file path (Glide, off the main thread); until it
 * has loaded, or if it can't be loaded, the view keeps what it shows. Type 1 crops to a circle (avatars).
 */
public class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void load(Context context, String path, ImageView view) {
        load(context, path, view, 0);
    }

    public void load(Context context, String path, ImageView view, int type) {
        if (path == null || view == null) {
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(view.getDrawable());
        Glide.with(context).load(path).apply(type == 1 ? options.circleCrop() : options).into(view);
    }

    public void loadImage(Context context, String path, ImageView view, int type) {
        load(context, path, view, type);
    }
}

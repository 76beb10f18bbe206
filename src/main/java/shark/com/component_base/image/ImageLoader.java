package shark.com.component_base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

/**
 * Shows an image from a local file path; anything it cannot decode (e.g. a web address) leaves
 * the view's placeholder. Type 1 crops to a circle (avatars).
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
        Bitmap bitmap = BitmapFactory.decodeFile(path.startsWith("file://") ? path.substring(7) : path);
        if (bitmap == null) {
            return;
        }
        if (type == 1) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
            drawable.setCircular(true);
            view.setImageDrawable(drawable);
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    public void loadImage(Context context, String path, ImageView view, int type) {
        load(context, path, view, type);
    }
}

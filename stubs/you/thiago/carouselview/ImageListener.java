// Stand-in for the carouselview library (not served by any registry here): gives the image of a page.
package you.thiago.carouselview;

import android.widget.ImageView;

public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}

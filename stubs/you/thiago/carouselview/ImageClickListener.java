// Stand-in for the carouselview library (not served by any registry here): told of a click on a page.
package you.thiago.carouselview;

public interface ImageClickListener {
    void onClick(int position);
}

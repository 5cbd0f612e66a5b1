package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of images loaded from URLs, one page per item. Subclasses say which image an item shows
 * and what a tap on it does.
 */
public abstract class ImageLoadTask<T> extends PagerAdapter {
    public Context context;
    public List<T> items = new ArrayList<>();

    public ImageLoadTask() {
    }

    public ImageLoadTask(Context context) {
        this.context = context;
    }

    /** Shows these items instead of the current ones; null shows none. */
    public void setData(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    protected abstract String imageUrl(T item);

    protected abstract View.OnClickListener clickListener(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T item = items.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.load(context, imageUrl(item), imageView);
        imageView.setOnClickListener(clickListener(item));
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Pages are rebuilt after setData, since their items may have changed. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

/*
 * Binds the featured tab's carousel pages for the zhpan banner view: each page loads its image
 * with Glide, with a placeholder while loading and a fallback picture on failure, and sets its
 * title. A tap goes to ItemClickListener with kind 2, which carries the entry and its position.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsarix.niubi.myapplication.HomeModel.CarouselGameResponse;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.fragment.ItemClickListener;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.List;

import listener.FragmentItemListener;

/** The featured tab's carousel pages; a tap goes to the fragment through listener. */
public final class BannerConfig extends BaseBannerAdapter<CarouselGameResponse> {
    public FragmentItemListener listener;
    /** The entries shown. */
    public final List<CarouselGameResponse> items = mList;

    @Override
    protected void bindData(BaseViewHolder<CarouselGameResponse> holder, CarouselGameResponse data, int position,
                            int pageSize) {
        ImageView image = holder.findView(R.id.banner_image);
        Glide.with(image).load(data.getImageUrl())
                .placeholder(R.drawable.zhanweitu).error(R.drawable.shibaitu).into(image);
        ((TextView) holder.findView(R.id.banner_title)).setText(data.getTitle());
        // The position goes along with the entry, so the tap handler gets the page index as well
        // as its data.
        holder.itemView.setOnClickListener(new ItemClickListener(this, data, position, 2));
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every page uses this one layout, whatever its view type.
        return R.layout.item_banner;
    }
}

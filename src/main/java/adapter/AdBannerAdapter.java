package adapter;

import android.content.Context;
import android.view.View;

import com.talsarix.niubi.myapplication.AdvertiModel.AdvertisementResponse;
import com.talsarix.niubi.myapplication.activity.ActivityClickListener;

/** The ad banner of the game page and the home tab: one ad image per page; a tap opens the ad's link. */
public final class AdBannerAdapter extends ImageLoadTask<AdvertisementResponse> {
    public AdBannerAdapter() {
    }

    public AdBannerAdapter(Context context) {
        super(context);
    }

    @Override
    protected String imageUrl(AdvertisementResponse ad) {
        return ad.getImageUrl();
    }

    @Override
    protected View.OnClickListener clickListener(AdvertisementResponse ad) {
        return new ActivityClickListener(this, ad, 4);
    }
}

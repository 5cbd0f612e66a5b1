/*
 * Loads one page of user guides at a time from the guides HTTP API and exposes the state as
 * LiveData. Paging state lives in the public fields page and isLastPage, which a refresh resets.
 * loadGuides builds a GET request for the current page and hands it to the repository's OkHttp
 * client asynchronously. The response goes through GuideListResponseCallback into a
 * GuideListLoadCallback, which holds this view model and the refresh flag.
 */
package guide.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talsarix.niubi.myapplication.guide.data.repository.GuideListResponseCallback;
import com.talsarix.niubi.myapplication.guide.data.repository.GuideRepository;
import com.talsarix.niubi.myapplication.guide.list.GuideListLoadCallback;

import java.util.List;

import okhttp3.Request;

/**
 * 列表界面的 ViewModel
 * 负责管理列表数据和状态
 *
 */
public final class GuideListViewModel extends ViewModel {
    public final MutableLiveData<List> guides = new MutableLiveData<>();
    public final MutableLiveData<String> error = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    

    /**
     * Page numbers start at 1. loadGuides only reads this value and never advances it.
     */
    public int page = 1;
    public boolean isLastPage = false;
    public final GuideRepository repository;

    public GuideListViewModel() {
        this.repository = new GuideRepository();
    }

    public final void loadGuides(String gameId, boolean refresh){
        if (refresh) {
            page = 1;
            isLastPage = false;
        }
        
        // Once isLastPage is set, plain loads return before loading is touched, so no request is
        // sent; a refresh clears the flag above and always proceeds.
        if (isLastPage && !refresh) {
            return;
        }
        
        // LiveData.setValue must run on the main thread, so loadGuides must be called from it.
        loading.setValue(true);

        int currentPage = this.page;
        GuideListLoadCallback callback = new GuideListLoadCallback(this, refresh);
        GuideRepository repository = this.repository;
        String url = "https://api.guides.example/api/v1/user-guides?page=" + currentPage + "&limit=20";
        // 指定了游戏时按游戏筛选
        String requestUrl = gameId != null && !gameId.isEmpty() ? url + "&game_id=" + gameId : url;
        Request request = new Request.Builder().url(requestUrl).get().build();
        // enqueue returns immediately, and the outcome arrives later through the callback chain.
        repository.client.newCall(request).enqueue(new GuideListResponseCallback(repository, callback));
    }
}

/*
 * Handles every button click on the guide publish screen, with the action code given at
 * construction choosing the behaviour. Action 1 checks the title and content, turns on the view
 * model's uploading flag, and sends either a PUT that updates the loaded draft or a POST that
 * creates a new guide for the current game. Both requests carry the stored token as a Bearer
 * header and pass their outcome to a PublishResultCallback tagged 1 or 2. The other actions close
 * the screen, open a preview of the unsaved text, or start the image or video picker through the
 * activity's launchers.
 */
package guide.publish;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talsarix.niubi.myapplication.guide.data.repository.CreateGuideCallback;
import com.talsarix.niubi.myapplication.guide.data.repository.GuideRepository;
import com.talsarix.niubi.myapplication.guide.data.repository.UpdateGuideCallback;
import com.talsarix.niubi.myapplication.guide.presentation.ui.GuideDetailActivity;
import com.talsarix.niubi.myapplication.guide.presentation.ui.GuidePublishActivity;
import com.google.gson.JsonObject;

import guide.model.GuideDraft;
import guide.viewmodel.GuidePublishViewModel;
import guide.viewmodel.PublishResultCallback;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.Date;
import java.util.HashMap;

/**
 * One class serves several buttons, so each button gets its own instance with a different action
 * code.
 */
public final class PublishClickListener implements View.OnClickListener {
    /**
     * 0 closes, 1 publishes, 2 previews, 3 picks an image, and any other value picks a video.
     */
    public final int action;
    public final GuidePublishActivity activity;

    public PublishClickListener(GuidePublishActivity guidePublishActivity, int i) {
        this.action = i;
        this.activity = guidePublishActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GuidePublishActivity guidePublishActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = GuidePublishActivity.requestCode;
                guidePublishActivity.finish();
                return;
            case 1:
                // The title and content are taken through b.j from the activity's title and
                // contentInput fields.
                String title = androidx.media3.common.util.b.j(guidePublishActivity.title);
                String content = androidx.media3.common.util.b.j(guidePublishActivity.contentInput);
                GuidePublishViewModel guidePublishViewModel = guidePublishActivity.viewModel;
                String gameId = guidePublishActivity.gameId;
                // A loaded draft means an existing guide is being edited, so its id later chooses
                // update over create.
                String guideId = guidePublishActivity.draft != null ? guidePublishActivity.draft.id : null;
                guidePublishViewModel.getClass();
                // Validation runs before the uploading flag is set, so empty input only posts a
                // message and leaves that flag as it was.
                if (title.isEmpty()) {
                    guidePublishViewModel.message.setValue("请输入标题");
                    return;
                }
                if (content.isEmpty()) {
                    guidePublishViewModel.message.setValue("请输入内容");
                    return;
                }
                // The flag turns on before the request is queued. Clearing it is left to the
                // callback.
                guidePublishViewModel.uploading.setValue(Boolean.TRUE);
                GuideRepository guideRepository = guidePublishViewModel.repository;
                if (guideId != null) {
                    // The tag 1 marks this result as coming from an update rather than a create.
                    PublishResultCallback publishResultCallback = new PublishResultCallback(guidePublishViewModel, 1);
                    guideRepository.getClass();
                    // The guide id is appended to the collection path, so an id of "42" targets
                    // .../user-guides/42.
                    String url = "https://api.guides.example/api/v1/user-guides/".concat(guideId);
                    HashMap fields = androidx.media3.common.util.b.o("title", title, "content", content);
                    // The update sends only title and content. The game id is left out because the
                    // guide already exists.
                    guideRepository.client.newCall(new Request.Builder().url(url).put(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), guideRepository.gson.toJson(fields))).addHeader("Authorization", "Bearer " + guideRepository.storage.decodeString("token", "")).build()).enqueue(new UpdateGuideCallback(guideRepository, publishResultCallback));
                    return;
                }
                // Tag 2 marks a create result for the shared callback type.
                PublishResultCallback publishResultCallback2 = new PublishResultCallback(guidePublishViewModel, 2);
                guideRepository.getClass();
                JsonObject jsonObject = new JsonObject();
                // A new guide must name its game, so game_id is added along with title and
                // content.
                jsonObject.addProperty("game_id", gameId);
                jsonObject.addProperty("title", title);
                jsonObject.addProperty("content", content);
                // The request is queued with enqueue, so onClick returns right away and
                // CreateGuideCallback receives the response later.
                guideRepository.client.newCall(new Request.Builder().url("https://api.guides.example/api/v1/user-guides").post(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())).addHeader("Authorization", "Bearer " + guideRepository.storage.decodeString("token", "")).build()).enqueue(new CreateGuideCallback(guideRepository, publishResultCallback2));
                return;
            case 2:
                String previewTitle = androidx.media3.common.util.b.j(guidePublishActivity.title);
                String previewContent = androidx.media3.common.util.b.j(guidePublishActivity.contentInput);
                // Preview needs both fields. If either is empty, a short toast appears and nothing
                // opens.
                if (previewTitle.isEmpty() || previewContent.isEmpty()) {
                    Toast.makeText(guidePublishActivity, "标题和内容不能为空", 0).show();
                    return;
                }
                // The preview is an in-memory GuideDraft with a fixed author name and the current
                // time. Nothing is sent to the server.
                GuideDraft guideDraft = new GuideDraft();
                guideDraft.title = previewTitle;
                guideDraft.content = previewContent;
                guideDraft.authorName = "预览用户";
                guideDraft.createdAt = new Date();
                Intent intent = new Intent(guidePublishActivity, GuideDetailActivity.class);
                // GuideDetailActivity reads the draft from the "guide_data" extra.
                intent.putExtra("guide_data", guideDraft);
                guidePublishActivity.startActivity(intent);
                return;
            case 3:
                int i2 = GuidePublishActivity.requestCode;
                guidePublishActivity.getClass();
                // GET_CONTENT with an image MIME filter lets the user pick any image, and the
                // chosen result goes back through imageLauncher.
                Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
                intent2.setType("image/*");
                guidePublishActivity.imageLauncher.launch(intent2);
                return;
            // This branch covers every code except 0 to 3, not just 4.
            default:
                int i3 = GuidePublishActivity.requestCode;
                guidePublishActivity.getClass();
                Intent intent3 = new Intent("android.intent.action.GET_CONTENT");
                intent3.setType("video/*");
                guidePublishActivity.videoLauncher.launch(intent3);
                return;
        }
    }
}

/*
 * Turns a repository result into updates on a GuidePublishViewModel's LiveData. The type field
 * chooses the branch: 0 for a file upload, 1 for an update, and any other value for a publish.
 * Every branch of both onSuccess and onError sets uploading to false and posts a localized
 * message. Only the upload branch deletes the cached file and fills uploadedFileName; only the
 * update and publish successes set published to true.
 */
package guide.viewmodel;

import com.talsarix.niubi.myapplication.guide.callback.ResultCallback;

import java.io.File;
import java.io.Serializable;

public final class PublishResultCallback implements ResultCallback {
    /**
     * Fixed at construction, so a callback instance always reports the same kind of operation.
     */
    public final int type;

    public PublishResultCallback(GuidePublishViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;


    }
    public final GuidePublishViewModel viewModel;
    /** The cache copy that a type-0 upload sends; deleted once the upload has ended. */
    public File file;

    /**
     * The handlers use setValue, so they must be invoked on the main thread, or LiveData throws.
     */
    @Override
    public final void onSuccess(Serializable serializable) {
        switch (this.type) {
            case 0:
                GuidePublishViewModel viewModel = this.viewModel;
                viewModel.uploading.setValue(false);
                // The cache copy is removed before the name is published; delete's boolean result
                // is ignored, and file must be non-null for type 0.
                this.file.delete();
                // For uploads the payload must be a String, the server's name for the file; any
                // other type fails this cast.
                viewModel.uploadedFileName.setValue((String) serializable);
                viewModel.message.setValue("上传成功");
                return;
            case 1:
                GuidePublishViewModel viewModel2 = this.viewModel;
                viewModel2.uploading.setValue(false);
                viewModel2.published.setValue(true);
                viewModel2.message.setValue("更新成功");
                return;
            default:
                GuidePublishViewModel viewModel3 = this.viewModel;
                viewModel3.uploading.setValue(false);
                viewModel3.published.setValue(true);
                viewModel3.message.setValue("发布成功");
                return;
        }
    }

    /**
     * The error text follows a localized prefix, for example "上传失败: timeout" for a type-0 failure.
     */
    @Override
    public final void onError(String error) {
        switch (this.type) {
            case 0:
                GuidePublishViewModel viewModel = this.viewModel;
                viewModel.uploading.setValue(false);
                // The cache copy is deleted on failure too, so an upload attempt leaves no file
                // behind either way.
                this.file.delete();
                viewModel.message.setValue("上传失败: " + error);
                return;
            case 1:
                GuidePublishViewModel viewModel2 = this.viewModel;
                viewModel2.uploading.setValue(false);
                viewModel2.message.setValue("更新失败: " + error);
                return;
            default:
                GuidePublishViewModel viewModel3 = this.viewModel;
                viewModel3.uploading.setValue(false);
                viewModel3.message.setValue("发布失败: " + error);
                return;
        }
    }
}

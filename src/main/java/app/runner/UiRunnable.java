package app.runner;

import dialog.LoadingDialog;
import dialog.ToastMessage;

/**
 * Result of saving the avatar to the gallery, shown on the UI thread: 1 saved through
 * MediaStore, 2 saved as a file, 3 the image could not be loaded.
 */
public final class UiRunnable implements Runnable {
    public final int kind;

    public UiRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss();
        ToastMessage toast;
        switch (kind) {
            case 1:
                toast = ToastMessage.create("头像已保存到相册");
                toast.success();
                break;
            case 2:
                toast = ToastMessage.create("头像已保存到 Pictures 文件夹");
                toast.success();
                break;
            default:
                toast = ToastMessage.create("图片加载失败，无法保存");
                toast.error();
                break;
        }
        toast.show(2000L);
    }
}

package app.core;

import android.view.View;

import com.dallavex.youzhiyouwei.R;

/**
 * What AppDialogFragment shows: the layout, the ids of its title, content, cancel and ok views,
 * their texts and the button listeners (a null listener means the fragment's default, which
 * closes the dialog). Set the public fields; the defaults are the plain confirm layout.
 */
public class DialogConfig {

    public int layoutId = R.layout.dialog_confirm;
    public int titleId = R.id.dialog_title;
    public int contentId = R.id.dialog_message;
    public int cancelId = R.id.dialog_cancel;
    public int okId = R.id.dialog_confirm;
    public String title = "提示";
    public String content = "";
    public String cancelText = "取消";
    public String okText = "确定";
    public boolean cancelHidden;
    public View.OnClickListener cancelListener;
    public View.OnClickListener okListener;

    public int getLayoutId() {
        return layoutId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getContentId() {
        return contentId;
    }

    public int getCancelId() {
        return cancelId;
    }

    public int getOkId() {
        return okId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getOkText() {
        return okText;
    }

    public boolean isCancelHidden() {
        return cancelHidden;
    }

    public View.OnClickListener getCancelListener() {
        return cancelListener;
    }

    public View.OnClickListener getOkListener() {
        return okListener;
    }
}

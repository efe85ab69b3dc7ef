/*
 * Once the avatar upload succeeds, loads the local image file at the stored path into the
 * fragment's head view.
 */
package app.callback;

import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.youzhiyouwei.ui.ThreeFragment;

import java.io.File;

/**
 * 修改头像回调
 */
public class ThreeHeadCallback extends NetSimpleCallBack<Void> {

    public final ThreeFragment fragment;
    public final String path;

    public ThreeHeadCallback(ThreeFragment fragment, String path) {

        this.fragment = fragment;

        this.path = path;
    }

    /**
     * The parameter is named requestPath so it does not shadow the field path, which holds the
     * local file shown here.
     */
    @Override
    public void onSuccess(Void bean, String requestPath, String msg) {
        GlideImgLoaderUtils.showHead(ThreeFragment.getContextFrom(this.fragment), this.fragment.mineHead, new File(path));
    }
}

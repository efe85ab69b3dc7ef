/*
 * Presenter with no result data that adds only a constructor to BaseLoader.
 */
package app.main.ui.mine;

import android.content.Context;

import app.core.BaseLoader;
import app.core.Logger;

public class SimplePresenter extends BaseLoader<Logger, Void> {
    public SimplePresenter(Context context) {
        super(context);
    }

}

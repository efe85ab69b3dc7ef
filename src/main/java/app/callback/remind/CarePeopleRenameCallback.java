/*
 * After a rename succeeds, writes the new name into the selected care-people item and redraws the
 * list.
 */
package app.callback.remind;

import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.youzhiyouwei.ui.remind.CarePeopleActivity;

public class CarePeopleRenameCallback extends NetSimpleCallBack<Void> {

    public final CarePeopleActivity activity;
    public final String name;

    public CarePeopleRenameCallback(CarePeopleActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onSuccess(Void bean, String path, String msg) {
        // The name is held by this callback because the Void response carries none; the
        // notifyDataSetChanged call below makes the row show it.
        CarePeopleActivity.getAdapter(this.activity).getData().get(CarePeopleActivity.getSelectedPosition(this.activity)).setName(name);
        CarePeopleActivity.getAdapter(this.activity).notifyDataSetChanged();
    }
}

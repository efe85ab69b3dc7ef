/*
 * Removes the care-people list row at the activity's selected position once the server confirms
 * the delete; the position must still match the deleted row when the response arrives.
 */
package app.callback.remind;

import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.youzhiyouwei.ui.remind.CarePeopleActivity;

public class CarePeopleRemoveCallback extends NetSimpleCallBack<Void> {
    public final CarePeopleActivity activity;

    public CarePeopleRemoveCallback(CarePeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void bean, String path, String msg) {
        CarePeopleActivity.getAdapter(this.activity).remove(CarePeopleActivity.getSelectedPosition(this.activity));
    }
}

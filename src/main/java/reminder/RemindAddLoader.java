/*
 * Sends a new reminder with its title, type, date and user id to the server, and results come back
 * to this loader.
 */
package reminder;

import android.content.Context;

import app.core.BaseLoader;
import app.core.Logger;

public class RemindAddLoader extends BaseLoader<Logger, Void> {

    public RemindAddLoader(Context context) {
        super(context);
    }

    public void addRemind(String title,int type,String date,String userId) {
        api.adduserRemindList(context, this, title, type, date, userId);
    }


}

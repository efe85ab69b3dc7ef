// Small replacement for the picker library's time-picker view: a DatePickerDialog and/or TimePickerDialog.
package f.c.a.h;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

import f.c.a.d.b_2;

import java.util.Calendar;

public class c_2 {
    public final b_2 builder;

    public c_2(b_2 builder) {
        this.builder = builder;
    }

    // 显示: the date first (if shown), then hour and minute (if shown), then the listener
    public void l() {
        final Calendar c = Calendar.getInstance();
        if (builder.date != null) c.setTimeInMillis(builder.date.getTimeInMillis());
        final boolean[] t = builder.type;
        Runnable time = () -> {
            if (t[3] || t[4]) {
                TimePickerDialog d = new TimePickerDialog(builder.context, (v, h, m) -> {
                    c.set(Calendar.HOUR_OF_DAY, h);
                    c.set(Calendar.MINUTE, m);
                    done(c);
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
                d.setButton(DialogInterface.BUTTON_POSITIVE, builder.submitText, d);
                d.setTitle(builder.title);
                d.show();
            } else {
                done(c);
            }
        };
        if (t[0] || t[1] || t[2]) {
            DatePickerDialog d = new DatePickerDialog(builder.context, (v, y, m, day) -> {
                c.set(y, m, day);
                time.run();
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            if (builder.startDate != null) d.getDatePicker().setMinDate(builder.startDate.getTimeInMillis());
            if (builder.endDate != null) d.getDatePicker().setMaxDate(builder.endDate.getTimeInMillis());
            d.setButton(DialogInterface.BUTTON_POSITIVE, builder.submitText, d);
            d.setTitle(builder.title);
            d.show();
        } else {
            time.run();
        }
    }

    private void done(Calendar c) {
        // No seconds are ever picked here: with type[5] set, the seconds of the starting date are
        // kept, whereas the library shows a seconds wheel.
        if (!builder.type[5]) c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // 限制在起止时间内
        if (builder.startDate != null && c.before(builder.startDate)) c.setTimeInMillis(builder.startDate.getTimeInMillis());
        if (builder.endDate != null && c.after(builder.endDate)) c.setTimeInMillis(builder.endDate.getTimeInMillis());
        // The listener always gets null for the view, while the library passes the view that was
        // clicked.
        if (builder.listener != null) builder.listener.a(c.getTime(), null);
    }
}

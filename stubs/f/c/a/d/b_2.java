// Small replacement for the picker library's time-picker builder: keeps the settings the callers use.
package f.c.a.d;

import android.content.Context;
import android.view.ViewGroup;

import f.c.a.f.g_2;
import f.c.a.h.c_2;

import java.util.Calendar;

public class b_2 {
    public Context context;
    public g_2 listener;
    // 年月日时分秒 的显示与否
    public boolean[] type = {true, true, true, false, false, false};
    public String cancelText = "取消";
    public String submitText = "确认";
    public String title;
    public Calendar date, startDate, endDate;

    public b_2(Context context, g_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public b_2 a(boolean[] type) { this.type = type; return this; }
    public b_2 a(String cancelText) { this.cancelText = cancelText; return this; }
    public b_2 b(String submitText) { this.submitText = submitText; return this; }
    public b_2 c(String title) { this.title = title; return this; }
    public b_2 a(Calendar date) { this.date = date; return this; }

    public b_2 a(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    // Text sizes, colours, labels, cyclic/lunar/dialog flags and decor view only change the looks.
    public b_2 d(int size) { return this; }
    public b_2 o(int size) { return this; }
    public b_2 n(int color) { return this; }
    public b_2 j(int color) { return this; }
    public b_2 c(int color) { return this; }
    public b_2 f(boolean b) { return this; }
    public b_2 c(boolean b) { return this; }
    public b_2 b(boolean b) { return this; }
    public b_2 d(boolean b) { return this; }
    public b_2 a(String y, String m, String d, String h, String min, String s) { return this; }
    public b_2 a(ViewGroup decorView) { return this; }

    public c_2 a() {
        return new c_2(this);
    }
}

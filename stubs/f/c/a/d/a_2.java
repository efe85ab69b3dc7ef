// Small replacement for the picker library's options-picker builder: keeps the settings the callers use.
package f.c.a.d;

import android.content.Context;
import android.view.ViewGroup;

import f.c.a.f.e_2;
import f.c.a.h.b_2;

public class a_2 {
    public Context context;
    public e_2 listener;
    public String title;
    public String cancelText = "取消";
    public String submitText = "确认";
    public int option1, option2, option3;

    public a_2(Context context, e_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public a_2 c(String title) { this.title = title; return this; }

    // 初始选中位置
    public a_2 a(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        return this;
    }

    // Colours, text size, line spacing and decor view only change the looks; the plain dialog ignores them.
    public a_2 e(int color) { return this; }
    public a_2 k(int color) { return this; }
    public a_2 j(int color) { return this; }
    public a_2 c(int color) { return this; }
    public a_2 d(int size) { return this; }
    public a_2 h(int color) { return this; }
    public a_2 a(ViewGroup decorView) { return this; }

    public b_2 a() {
        return new b_2(this);
    }
}

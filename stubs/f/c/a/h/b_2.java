// Small replacement for the picker library's options-picker view: one list dialog per level, then the listener.
package f.c.a.h;

import android.app.AlertDialog;

import f.c.a.d.a_2;

import java.util.List;

public class b_2 {
    public final a_2 builder;
    public List<?> items1;
    public List<? extends List<?>> items2;
    public List<? extends List<? extends List<?>>> items3;

    public b_2(a_2 builder) {
        this.builder = builder;
    }

    public void a(List<?> items1) {
        b(items1, null, null);
    }

    public void a(List<?> items1, List<? extends List<?>> items2) {
        b(items1, items2, null);
    }

    public void b(List<?> items1, List<? extends List<?>> items2, List<? extends List<? extends List<?>>> items3) {
        this.items1 = items1;
        this.items2 = items2;
        this.items3 = items3;
    }

    // 显示
    public void l() {
        step(0, new int[]{builder.option1, builder.option2, builder.option3});
    }

    private void step(int level, int[] sel) {
        int depth = items3 != null ? 3 : items2 != null ? 2 : 1;
        List<?> items = level == 0 ? items1 : level == 1 ? items2.get(sel[0]) : items3.get(sel[0]).get(sel[1]);
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = text(items.get(i));
        sel[level] = Math.max(0, Math.min(sel[level], names.length - 1));
        new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setSingleChoiceItems(names, sel[level], (d, which) -> sel[level] = which)
                .setNegativeButton(builder.cancelText, null)
                .setPositiveButton(builder.submitText, (d, which) -> {
                    // The listener always gets null for the view here, whereas the library passes
                    // the view that was clicked.
                    if (level + 1 < depth) step(level + 1, sel);
                    else if (builder.listener != null) builder.listener.a(sel[0], sel[1], sel[2], null);
                })
                .show();
    }

    // Items show getPickerViewText() when they have it, otherwise toString().
    private static String text(Object o) {
        try {
            return String.valueOf(o.getClass().getMethod("getPickerViewText").invoke(o));
        } catch (Exception e) {
            return String.valueOf(o);
        }
    }
}

// Small replacement for the view util PhotoUtil calls on its freshly inflated popup view: the popup needs no change, so it is handed back.
package f.s.a.f;

import android.view.View;

public class b_2 {
    public static View a(View view) {
        return view;
    }
}

// Small replacement for the picker library's options-selected listener (indices of the three levels).
package f.c.a.f;

import android.view.View;

public interface e_2 {
    void a(int options1, int options2, int options3, View v);
}

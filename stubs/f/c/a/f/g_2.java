// Small replacement for the picker library's time-selected listener.
package f.c.a.f;

import android.view.View;

import java.util.Date;

public interface g_2 {
    void a(Date date, View v);
}

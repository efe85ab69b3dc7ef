// Small replacement for the permission requester: new d_2(activity).d(perms...).i(consumer) answers true when all are granted.
package f.o.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    private static int seq;
    public final Activity activity;
    public String[] permissions = new String[0];

    public d_2(Activity activity) {
        this.activity = activity;
    }

    public d_2 d(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Asks for the missing permissions, then gives the consumer whether all are granted. */
    public void i(Consumer<Boolean> consumer) {
        List<String> missing = missing();
        // With an activity that is not a ComponentActivity, nothing is asked: the consumer gets
        // false while any permission is missing, whereas the library shows the system request.
        if (missing.isEmpty() || !(activity instanceof ComponentActivity)) {
            deliver(consumer, missing.isEmpty());
            return;
        }
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("f.o.a.d_2#" + (seq++),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    deliver(consumer, missing().isEmpty());
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }

    private static void deliver(Consumer<Boolean> consumer, boolean granted) {
        try {
            consumer.accept(granted);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private List<String> missing() {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) list.add(p);
        }
        return list;
    }
}

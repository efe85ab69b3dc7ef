/*
 * Connects ReminderPowerAddActivity's fields to its layout. The constructor looks up each required
 * view in the source tree and assigns it to the target's field. It routes clicks on the care-name,
 * add-select and save views to the target's onViewClicked through debouncing listeners. Those
 * three views are kept in fields so that unbind can detach their listeners and clear every
 * reference. The one-argument constructor searches the window's decor view, so the activity's
 * content must already be set.
 */
package com.dallavex.youzhiyouwei.ui.remind;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.youzhiyouwei.R;

public class ReminderPowerAddActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    public ReminderPowerAddActivity target;

    public View careNameView;
    public View addSelectView;
    public View saveView;

    @UiThread
    public ReminderPowerAddActivity_ViewBinding(ReminderPowerAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReminderPowerAddActivity_ViewBinding(final ReminderPowerAddActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is not in the tree; the text names the field and the method that need
        // it in the error message.
        view = Utils.findRequiredView(source, R.id.tv_care_name, "field 'tvCareName' and method 'onViewClicked'");
        // The same view serves as both the bound field and the click source, after a type check
        // against TextView.
        target.tvCareName = Utils.castView(view, R.id.tv_care_name, "field 'tvCareName'", TextView.class);
        careNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound only as a field; no listener is attached.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tv_select_address = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tv_select_address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_select, "method 'onViewClicked'");
        addSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Can be called once; a repeat call hits the null check and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        ReminderPowerAddActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so even if a later step throws, a second call still fails
        // fast at the check.
        this.target = null;

        target.tvCareName = null;
        target.etName = null;
        target.tv_select_address = null;

        // Detaching the listeners drops the anonymous listeners, which hold the target, from views
        // that may outlive it.
        careNameView.setOnClickListener(null);
        careNameView = null;
        addSelectView.setOnClickListener(null);
        addSelectView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}

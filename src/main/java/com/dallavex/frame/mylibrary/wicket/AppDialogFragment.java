/*
 * Builds a configurable confirm/cancel dialog. newInstance keeps the DialogConfig in a plain
 * field, and the Bundle passed to setArguments stays empty, so a fragment the system recreates
 * starts with a null config. getLayoutId supplies the layout from the config, and initView then
 * finds the title, content, cancel and ok views by the ids the config gives and binds text and
 * listeners to them.
 */
package com.dallavex.frame.mylibrary.wicket;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.base.BaseDialogFragment;

import com.dallavex.youzhiyouwei.R;
import app.core.DialogConfig;

public class AppDialogFragment extends BaseDialogFragment{

    public DialogConfig dialogData;
    public static AppDialogFragment newInstance(DialogConfig dialogConfig) {

        Bundle args = new Bundle();

        AppDialogFragment fragment = new AppDialogFragment();
        fragment.dialogData = dialogConfig;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Falls back to a default config, so a null field never reaches the getLayoutId() call
        // below.
        if (dialogData == null){
            dialogData = new DialogConfig();
        }
        return dialogData.getLayoutId();
    }

    @Override
    public void initView(View view) {
        if (dialogData != null) {
            TextView title = view.findViewById(dialogData.getTitleId());
            bindText(title, dialogData.getTitle());
            TextView content = view.findViewById(dialogData.getContentId());
            bindText(content, dialogData.getContent());

            Button cancel = view.findViewById(dialogData.getCancelId());
            bindText(cancel, dialogData.getCancelText());
            // A listener from the config wins; otherwise the base class's defaultClickListener is
            // used. The ok button below follows the same rule.
            cancel.setOnClickListener(dialogData.getCancelListener() != null ? dialogData.getCancelListener() : defaultClickListener());
            // GONE rather than INVISIBLE, so a hidden cancel button takes no space and the ok
            // button can fill the row.
            cancel.setVisibility(dialogData.isCancelHidden() ? View.GONE : View.VISIBLE);

            // If the layout has no R.id.line view, the exception is swallowed and
            // binding continues. Otherwise the divider follows the cancel button's visibility.
            try {
                view.findViewById(R.id.line).setVisibility(dialogData.isCancelHidden() ? View.GONE : View.VISIBLE);
            }catch (Exception e){
            }

            Button ok = view.findViewById(dialogData.getOkId());
            bindText(ok, dialogData.getOkText());
            ok.setOnClickListener(dialogData.getOkListener() != null ? dialogData.getOkListener() : defaultClickListener());

        }
    }
}

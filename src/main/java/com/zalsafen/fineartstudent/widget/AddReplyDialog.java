/*
 * A bottom-anchored, full-width dialog for typing a reply. showDialog builds and shows it and
 * opens the soft keyboard. On send, the trimmed text goes to the DialogDismiss listener registered
 * with setDialogDismissListeren. The listener is read only when send is clicked, so it may be set
 * before or after showDialog.
 */
package com.zalsafen.fineartstudent.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.library.util.InputUtil;
import com.library.util.piano.ToastUtil;
import com.zalsafen.fineartstudent.R;

public class AddReplyDialog extends Dialog {

    private DialogDismiss dialogDismiss;
    private Context context;

    public AddReplyDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public AddReplyDialog showDialog(int gravity, int x, int y) {
        setContentView(R.layout.add_replay_layout);
        final EditText wirter_edit = (EditText) findViewById(R.id.wirter_edit);
        // setFilters replaces the whole filter array, so any filters declared on this EditText in
        // the layout, such as a maxLength, are dropped.
        wirter_edit.setFilters(new InputFilter[]{InputUtil.emojiFilter});
        final TextView sendBtn = (TextView) findViewById(R.id.send_message_btn);
        TextView cancelBtn = (TextView) findViewById(R.id.cancle_btn);
        //设置显示位置
        windowDisplay(x, y);
        //点击其他地方可退出
        setCanceledOnTouchOutside(true);
        //设置 dialog 宽度为屏幕宽度
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this window interact with the input method, so the
        // keyboard can appear over the dialog.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        /* * 弹出软件盘 */
        wirter_edit.setFocusableInTouchMode(true);
        wirter_edit.requestFocus();
        // The 100 ms delay gives the dialog window time to appear and take focus before the
        // keyboard is requested.
        wirter_edit.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) wirter_edit.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(wirter_edit, 0);
            }
        }, 100);
        show();
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the text is checked, so the empty-reply toast appears
                // after the dialog is gone. With no listener set, send only closes the dialog.
                dismiss();
                if (dialogDismiss != null) {
                    if (TextUtils.isEmpty(wirter_edit.getText().toString().trim())) {
                        ToastUtil.showShort(getContext().getString(R.string.comment_empty));
                    } else {
                        dialogDismiss.dialogContent(wirter_edit.getText().toString().trim());
                    }
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Returning this lets a caller chain setDialogDismissListeren after showDialog.
        return this;
    }

    public void windowDisplay(int x, int y) {
        Window window = this.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        //根据x，y坐标设置窗口需要显示的位置
        wl.x = x; //x小于0左移，大于0右移
        wl.y = y; //y小于0上移，大于0下移
        // With BOTTOM gravity the dialog sits at the bottom edge, and x and y are offsets from
        // that position.
        wl.gravity = Gravity.BOTTOM; //设置重力
        window.setAttributes(wl);
    }

    public void setDialogDismissListeren(DialogDismiss dialogDismiss) {
        this.dialogDismiss = dialogDismiss;
    }

    public interface DialogDismiss {
        void dialogContent(String content);
    }

}

/*
 * Wraps a bottom-anchored, full-width dialog that holds a non-looping scroll wheel of strings, a
 * title, a close button and a confirm button. The setters return the dialog so calls can be
 * chained. bindData fills the wheel and setInitPosition picks its starting row. Scrolling keeps
 * the current row index and text in two fields, and the confirm button hands both to the
 * registered listener before dismissing.
 */
package ent.zalsafen.cn.registers.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.base.ui.dialog.BaseDialog;
import com.base.ui.dialog.CommonListDialog;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import ent.zalsafen.cn.registers.R;

import java.util.ArrayList;
import java.util.List;

public class SelectionDialog {
    private BaseDialog mDialog;

    private ImageButton mCloseBtn;
    private TextView mTitleTv;
    private TextView mRightBtn;
    private LoopView mListView;

    private CommonListDialog.OnItemClickListener mOnItemClickListener;

    private List<String> mDataList = new ArrayList<>();
    /**
     * Stays empty until data is bound, so confirming on an empty wheel reports position 0 with an
     * empty string.
     */
    private String mCurrentData = "";
    private int mCurrentPosition = 0;

    protected SelectionDialog(Activity activity) {
        mDialog = BaseDialog.createDialog(activity, R.layout.dialog_selection)
                .setBottom(true)
                .setFillHorizontal(true);
        mCloseBtn = (ImageButton) mDialog.getRootView().findViewById(R.id.dialog_close_btn);
        mTitleTv = (TextView) mDialog.getRootView().findViewById(R.id.dialog_title_tv);
        mRightBtn = (TextView) mDialog.getRootView().findViewById(R.id.dialog_right_btn);
        mListView = (LoopView) mDialog.getRootView().findViewById(R.id.dialog_list_view);
        mListView.setNotLoop();
        initListener();
    }

    private void initListener() {
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing dismisses without notifying the listener.
                mDialog.dismiss();
            }
        });

        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mCurrentPosition, mCurrentData);
                }
                mDialog.dismiss();
            }
        });

        mListView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mCurrentPosition = index;
                // The index is always stored, but the text changes only when the index lies inside
                // the list, so an out-of-range index keeps the previous text.
                if (index < mDataList.size()) {
                    mCurrentData = mDataList.get(index);
                }
            }
        });
    }

    /**
     * Ignores positions past the end of the list; for example, position 3 on a two-item list
     * leaves both fields as they were.
     */
    private void resetCurrentInfo(int position) {
        if (position < mDataList.size()) {
            mCurrentData = mDataList.get(position);
            mCurrentPosition = position;
        }
    }

    public SelectionDialog setOnItemClickListener(CommonListDialog.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    /**
     * A null list is ignored. Otherwise the new items replace the old ones, and the text is
     * re-read at the kept position. Bind data before calling setInitPosition: on an empty list
     * that position is not stored, so a later bindData re-reads the old position.
     */
    public SelectionDialog bindData(List<String> data) {
        if (data != null) {
            mDataList.clear();
            mDataList.addAll(data);
            mListView.setItems(mDataList);
            resetCurrentInfo(mCurrentPosition);
        }
        return this;
    }

    /**
     * Negative positions are ignored. With ["A","B"] bound, position 1 makes the confirm button
     * report 1 and "B".
     */
    public SelectionDialog setInitPosition(int position) {
        if (position >= 0) {
            mListView.setInitPosition(position);
            resetCurrentInfo(position);
        }
        return this;
    }

    public SelectionDialog setRightBtn(String text) {
        mRightBtn.setText(text);
        return this;
    }

    public SelectionDialog setTitle(String title) {
        mTitleTv.setText(title);
        return this;
    }

    public SelectionDialog show(Activity activity) {
        mDialog.show(activity);
        return this;
    }

    public static SelectionDialog build(Activity activity) {
        return new SelectionDialog(activity);
    }
}

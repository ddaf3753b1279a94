package com.base.ui.view;

public interface ITipBaseUI {

    /**
     * toast
     * @param msg
     * @param isShort
     */
    void showToast(String msg,boolean isShort);

    /**
     * 显示 msg dialog
     * @param title
     * @param msg
     * @param callBack
     */
    void showTipDialog(String title,String msg,TipCallback callBack);

    /**
     * 显示loading dialog
     */
    void showLoadingDialog();

    /**
     * 关闭loading dialog
     */
    void hideLoadingDialog();

    void onTipDestroy();

    /**
     * Result of a tip dialog, reported with an action code and an optional object.
     */
    public interface TipCallback{
        void onTipCallback(int action,Object obj);
    }

}

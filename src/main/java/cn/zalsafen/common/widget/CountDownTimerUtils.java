/*
 * Drives the countdown on a send-code TextView. Each tick disables clicks and shows the remaining
 * whole seconds with the first two characters colored. onFinish restores the label and
 * clickability. The short constructor counts 60 s in 1 s ticks. isStarting is set by doStart and
 * cleared in onFinish.
 */
package cn.zalsafen.common.widget;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import ent.zalsafen.cn.registers.R;

public class CountDownTimerUtils extends CountDownTimer {

    private static int DEF_INTERVAL = 1000;
    /**
     * 1000 × 60 gives a 60000 ms countdown.
     */
    private static int DEF_FUTURE = DEF_INTERVAL * 60;
    private TextView mTextView;

    public boolean showStyle = true;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }
    public CountDownTimerUtils(TextView textView) {
        super(DEF_FUTURE, DEF_INTERVAL);
        mTextView = textView;
    }

    public boolean isStarting = false;

    /**
     * Returns this so a caller can construct, start and keep the timer in one expression.
     */
    public CountDownTimerUtils doStart() {
        isStarting = true;
        this.start();

        return  this;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //设置不可点击
        mTextView.setClickable(false);
        // Integer division truncates, so 59400 ms left shows "59 s". A false showStyle appends the
        // longer Chinese suffix instead.
        mTextView.setText(String.valueOf((millisUntilFinished / 1000) + (showStyle ? " s": "秒后可重新发送")));
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取按钮上的文字
        // The color span covers indices 0 to 2 exclusive. For "59 s" that is the two digits; for
        // "9 s" it is the digit and the following space.
        ForegroundColorSpan span = new ForegroundColorSpan(mTextView.getResources().getColor(R.color.color_FFCE00));
        /**
         * setSpan(Object what, int start, int end, int flags)
         * what：所要改变文本颜色 start：开始改变位置下标 end：结束改变位置下标
         * Spanned.SPAN_INCLUSIVE_EXCLUSIVE(包头不包尾)
         */
        spannableString.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        isStarting = false;
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
    }

}

/*
 * A TextView with one method per rich-text effect. Each method builds a SpannableString from its
 * own sample text, attaches spans over character ranges, and passes the result to the superclass
 * setText, replacing whatever the view showed. The methods share no state, except applyStyle1,
 * which restyles the current text and keeps it in originalText. The two click samples also install
 * LinkMovementMethod, which routes taps to their clickable spans; the other methods only change
 * appearance.
 */
package com.zalsafen.fineartstudent.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsafen.fineartstudent.R;

public class MultiFunTextView extends TextView {

    /**
     * Overwritten with the plain text on each applyStyle1 call, so spans on the previous text are
     * dropped.
     */
    private CharSequence originalText="";
    /**
     * Feeds the horizontal scale used in applyStyle1; NORMAL is the only value defined.
     */
    private float spacing = Spacing.NORMAL;

    public class Spacing {
        public final static float NORMAL = 0;
    }

    public MultiFunTextView(Context context) {
        super(context);
    }

    public MultiFunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiFunTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void applyStyle1()
    {
        // Styling works from originalText, taken from the current text.
        originalText = getText().toString();

        if(originalText == null)
        {
            return;
        }

        StringBuilder sb = new StringBuilder(originalText);
        SpannableString ss =  new SpannableString(sb.toString());

        if(sb.toString().length() > 1)
        {
            // The loop starts at 1, so the first character keeps its width. Each later character
            // gets its own one-character span. With spacing at NORMAL, the factor is (0 - 2) / 10
            // = -0.2.
            for(int i=1;i<sb.toString().length();i++)
            {
                ScaleXSpan ssp = new ScaleXSpan((spacing-2)/10);
                ss.setSpan(ssp, i, i+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(ss, BufferType.SPANNABLE);
    }

    //15.给TextView的文本链接类型:
    public void initTv13()
    {
        // Puts four link spans over the four phrases: 0-3 call, 4-7 text message, 8-11 email,
        // 12-16 web page. They use the tel, smsto, mailto and https schemes, and the commas at 3,
        // 7 and 11 stay plain.
        SpannableString sp = new SpannableString("打电话，发短信，发邮件，打开网页");
        sp.setSpan(new URLSpan("tel:12345678900"), 0, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new URLSpan("smsto:12345678900"), 4, 7, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new URLSpan("mailto:someone@mail.example"), 8, 11, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new URLSpan("https://www.baidu.com"), 12, 16, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(sp);
    }

    //14. 给TextView的文本指定外观:
    public void initTv12(Context context)
    {
        SpannableString sp = new SpannableString("设置文本的外观，包括字体、大小、样式和颜色");
        // One appearance span covers the whole string and applies the platform's medium text
        // style.
        sp.setSpan(new TextAppearanceSpan(context, android.R.style.TextAppearance_Medium), 0, sp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(sp);
    }

    //13.给TextView的文本内容分别设置上下标
    public void initTv11()
    {
        // The offsets index into this exact string, so any edit to it means recounting. Positions
        // 2, 7, 14, 18, 23 and 25 are the digits shown as subscripts, and 9, 15 and 19 are the
        // exponents shown as superscripts. Each of them also gets AbsoluteSizeSpan(30), which is a
        // size in pixels because the one-argument constructor does not use dip.
        SpannableString sp = new SpannableString("(x1 + x2)2 = x12+x22+2x1x2");
        sp.setSpan(new SubscriptSpan(), 2, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(30), 2, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new SubscriptSpan(), 7, 8, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(30), 7, 8, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new SubscriptSpan(), 14, 15, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(30), 14, 15, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new SubscriptSpan(), 18, 19, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(30), 18, 19, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new SubscriptSpan(), 23, 24, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(30), 23, 24, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new SubscriptSpan(), 25, 26, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(30), 25, 26, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        sp.setSpan(new SuperscriptSpan(), 9, 10, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(30), 9, 10, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new SuperscriptSpan(), 15, 16, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(30), 15, 16, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new SuperscriptSpan(), 19, 20, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(30), 19, 20, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(sp);
    }

    //12.给TextView的文本内容分别设置不同的文本样式
    public void initTv10(){
        // Range 5-7 covers the two characters after the full-width comma (bold), and 7 to the end
        // covers the rest (italic).
        SpannableString sp = new SpannableString("字体样式，粗体、斜体等");
        sp.setSpan(new StyleSpan(Typeface.BOLD), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //粗体
        sp.setSpan(new StyleSpan(Typeface.ITALIC), 7, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //斜体
        super.setText(sp);
    }

    //11.给TextView的文字横向间距加宽
    public void initTv9()
    {
        SpannableString sp = new SpannableString("基于X轴缩放");
        // A factor of 2 doubles the width of every glyph.
        sp.setSpan(new ScaleXSpan(2f), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(sp);
    }
  //10. 给TextView的文本内容设置图片
    public void initTv8()
    {
        SpannableString sp = new SpannableString("设置图片");
        // The image replaces the first character and sits on the bottom of the line. getDrawable
        // gives it fixed 150 by 150 pixel bounds; without bounds the drawable would have no size.
        DynamicDrawableSpan dds = new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BOTTOM)
        {
            @Override
            public Drawable getDrawable()
            {
                Drawable d = getResources().getDrawable(R.drawable.class_img);
                d.setBounds(0, 0, 150, 150);
                return d;
            }
        };
        sp.setSpan(dds, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(sp);
    }

    //9. 给TextView的文本内容设置下划线
    public void initTv7(){
        SpannableString sp = new SpannableString("下划线");
        sp.setSpan(new UnderlineSpan(), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(sp);
    }
    //8.给TextView的文本内容设置删除线
    public void initTv6(){
        SpannableString sp = new SpannableString("删除线");
        sp.setSpan(new StrikethroughSpan(), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(sp);
    }
    //7.给TextView的文本内容设置浮雕字
    public void initTv5(){
        SpannableString sp = new SpannableString("浮雕浮雕浮雕浮雕");
        // The light comes from direction (1, 1, 3), with ambient light 1.5, specular highlight 8
        // and blur radius 3.
        float[] direct = {1, 1, 3};
        float light = 1.5f;
        float specular = 8;
        float blur = 3;
        EmbossMaskFilter emf =new EmbossMaskFilter(direct, light, specular, blur);
        sp.setSpan(new MaskFilterSpan(emf), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(sp);
    }
//6. 给TextView的文本内容设置模糊字
    public void initTv4(){
        SpannableString sp =  new SpannableString("模糊模糊模糊模糊");
        // OUTER with radius 1 draws nothing inside each glyph and a blurred edge outside it.
        MaskFilter mf = new BlurMaskFilter(1, BlurMaskFilter.Blur.OUTER);
        sp.setSpan(new MaskFilterSpan(mf), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(sp);
    }

    //5. 可以给TextView的文本内容以多个颜色显示
    public void initTv3()
    {
        // Colours three ranges of the 13-character string: 0-3 red, 3-6 green, 6-10 blue.
        // Characters 10-13 keep the view's own colour.
        SpannableString sp = new SpannableString("设置文本颜色以多个文本显示");
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3030")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//红色
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#00f300")), 3, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//绿色
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#0000ff")), 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//蓝色
        super.setText(sp);
    }
//4. 设置点击事件：
    public void initTv2(final Context context)
    {
        SpannableString sp = new SpannableString("点我吧123456");
        // Only the first three characters respond to taps, and the Toast uses the context passed
        // in.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("SpanDemo", "tv2---onClick");
                Toast.makeText(context,"点我呀",Toast.LENGTH_SHORT).show();
            }
        }, 0, 3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(sp);
        // ClickableSpan receives taps only when the TextView has LinkMovementMethod set.
        super.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void initTv21(final Context context)
    {
        SpannableString sp = new SpannableString("无下划线的点击事件");
        // The click is handled through the span's own listener interface, and the span covers the
        // first four characters.
        NoLineClickableSpan nlcs = new NoLineClickableSpan();
        nlcs.setOnNoLineTextClick(new NoLineClickableSpan.IOnNoLineTextClick() {
            @Override
            public void onClick() {
                Toast.makeText(context,"无下划线的点击事件",Toast.LENGTH_SHORT).show();
            }
        });
        sp.setSpan(nlcs, 0, 4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(sp);
        super.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //设置背景颜色：
    public void initTv1()
    {
        SpannableString sp = new SpannableString("设置背景颜色");
        // The inclusive end means that text inserted at the end of the span also takes the
        // background.
        sp.setSpan(new BackgroundColorSpan(Color.parseColor("#FFD700"))
                , 0, sp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        super.setText(sp);
    }

}

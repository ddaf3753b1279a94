/*
 * A View that paints a gray bar "height" pixels tall across its width and, over it, a horizontally
 * centered band whose half-width is progress, filled with a horizontal gradient shader. anim
 * drives progress through setProgress with an endlessly repeating 400 ms ObjectAnimator from
 * defStart to half the width. setVisibility(VISIBLE) starts the animation, while other
 * visibilities, stop and detaching from the window cancel it; exec posts the start so it can run
 * after layout.
 */
package cn.jzvd;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * A View.
 *
 */
public class XloadinView extends View {

    public static final int PLYER = 1 ;
    public static final int AUDIO =  2;
    public static final int LOAD = 0;
    Paint  mPaint,mGroundingPaint;

  public     int  taskType = LOAD;

 /**
  * Starting half-width of the band; since progress starts at this value, the band is 10 px wide
  * before any animation.
  */
 public int   defStart=5;
  public   float  progress=defStart;
  /**
   * Read by init only, during construction, so changing it afterwards does not change the
   * background paint.
   */
  public     int    mGroundingColor=Color.GRAY;
    public XloadinView(Context context) {
        super(context);
        init(context);
    }

    public XloadinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XloadinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("NewApi")
    public XloadinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

 public void init(Context context) {

   mPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
   mGroundingPaint=new Paint(Paint.ANTI_ALIAS_FLAG);

   mPaint.setStyle(Paint.Style.FILL);
   mPaint.setColor(Color.RED);

   mGroundingPaint.setStyle(Paint.Style.FILL);
   mGroundingPaint.setColor(mGroundingColor);
 }

 @Override
 protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
  super.onMeasure(widthMeasureSpec, heightMeasureSpec);
 }


 public float getProgress() {
  return progress;
 }

 /**
  * ObjectAnimator calls this by reflection through the property name "progress" on every frame;
  * postInvalidate allows calls from any thread.
  */
 public void setProgress(float progress) {
  this.progress = progress;
  postInvalidate();
 }

/**
 * Set on the first onDraw, so the gradient is sized from the width at that draw and not rebuilt
 * later.
 */
public boolean  init=false;

    @Override
    protected void onDraw(Canvas canvas) {

        if(!init){
            init=true;
            int []colors={Color.RED,Color.GREEN,Color.RED};
            float[] positions={0.0f,0.5f,1.0f};
            Shader shader = new LinearGradient(0, 0, getWidth(), 0,
                    new int[] {
                            Color.parseColor("#0eFFFFFF"),
                            Color.WHITE,
                            Color.parseColor("#0eFFFFFF")
                    }, null,
                    Shader.TileMode.CLAMP);

            mPaint.setShader(shader);
        }
        // The background is height pixels tall (90 by default), not the view's measured height.
        canvas.drawRect(0,0,getWidth(),height,mGroundingPaint);
        // Example: width 600 and progress 100 draw the band from 200 to 400; at progress 300 it
        // covers the whole width.
        canvas.drawRect(getWidth()/2-progress,0,getWidth()/2+progress,height,mPaint);
 }

 @Override
 protected void onAttachedToWindow() {
  super.onAttachedToWindow();
 }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    public void stop() {
        if(obj!=null){
            // obj is cleared only when it was running, so an animator that is not running keeps
            // its reference and anim later builds a new one.
            if(obj.isRunning()){
                obj.cancel();
                obj=null;
            }
        }
    }
    public void exec(){

        // Posting runs anim on the UI thread after pending layout, so getWidth() is usually set
        // when the target is computed.
        post(new Runnable() {
            @Override
            public void run() {
                anim();

            }
        });

    }

 private ObjectAnimator obj;
 private void anim() {

  // Returns early while an animator runs, so repeated starts do not stack animators.
  if(obj!=null&&obj.isRunning()){
   return;
  }
  DisplayMetrics dm;
  dm = new DisplayMetrics();
  WindowManager  wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
  wm.getDefaultDisplay().getMetrics(dm);
  int Let = dm.widthPixels;

  // half of the view width, or half of the screen width before layout
  int tar= getWidth()==0?Let/2:getWidth()/2;
  obj = ObjectAnimator.ofFloat(this, "progress", defStart,tar);
  obj.setDuration(400);
  obj.setInterpolator(new LinearInterpolator());
  // This replaces the linear interpolator set just above, so each sweep slows near its end.
  obj.setInterpolator(new DecelerateInterpolator());
  // With the default restart mode, each repeat jumps back to defStart and grows again.
  obj.setRepeatCount(ValueAnimator.INFINITE);
  obj.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
   @Override
   public void onAnimationUpdate(ValueAnimator animation) {


   }
  });
  obj.addListener(new AnimatorListenerAdapter() {
    @Override
    public void onAnimationCancel(Animator animation) {
      super.onAnimationCancel(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
    }
  });
  obj.start();
 }
    public int height=90;
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // INVISIBLE and GONE cancel the animation; VISIBLE starts it, even before the view is
        // attached.
        if(visibility!=View.VISIBLE){
            stop();
        }else if(visibility==View.VISIBLE){
            anim();
        }
    }


}

/*
 * Fills a course's chapter catalog list, one row per CatalogResp, and sends taps to the right next
 * step. bindData sets the chapter name, the price-and-trial label, a type icon, the lock and trial
 * badges, and the connecting line. A tap first requires login. In chapter-detail mode the tap goes
 * to onItemClickListener. Otherwise an unlocked row opens BeforeClassActivity, a locked trial row
 * opens OrderPayActivity, and any other locked row shows a toast. bindData reads courseResp,
 * lessonId, purchase_note and isChapterDetailUse at bind or tap time, so set them before the rows
 * are shown or tapped.
 */
package com.zalsafen.fineartstudent.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.library.util.activity.ActivityUtils;
import com.library.util.piano.ToastUtil;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CatalogResp;
import com.zalsafen.fineartstudent.bean.resp.CourseResp;
import com.zalsafen.fineartstudent.ui.home.activity.BeforeClassActivity;
import com.zalsafen.fineartstudent.ui.pay.activity.OrderPayActivity;

import ent.zalsafen.cn.registers.helper.LoginHelper;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailCatalogAdapter extends BaseRecyclerViewAdapter<CatalogResp> {
	private CourseResp courseResp;
	private String lessonId;

	/**
	 * Note lines passed to the payment screen as the "key_beans" string list; it stays null unless
	 * setPurchase_note is called.
	 */
	private ArrayList<String> purchase_note;

	/**
	 * When true, the icon follows the current-play highlight in setChapterDetailPlayIconYellow and
	 * taps go to onItemClickListener instead of starting an activity.
	 */
	private boolean isChapterDetailUse;
	public void setPurchase_note(ArrayList<String> purchase_note) {
		this.purchase_note = purchase_note;
	}

	public void setChapterDetailUse(boolean chapterDetailUse) {
		isChapterDetailUse = chapterDetailUse;
	}

	public CourseDetailCatalogAdapter(Context context,int type){
		super(context);
		// Twelve blank CatalogResp rows fill the list so it shows placeholder rows before real data
		// arrives; the type argument is not read.
		mDataList = new ArrayList(){
			{
				add(new CatalogResp());
				add(new CatalogResp());
				add(new CatalogResp());
				add(new CatalogResp());
				add(new CatalogResp());
				add(new CatalogResp());
				add(new CatalogResp());
				add(new CatalogResp());
				add(new CatalogResp());
				add(new CatalogResp());
				add(new CatalogResp());
				add(new CatalogResp());
			}
		};
	}

	public CourseDetailCatalogAdapter(Context context) {
        super(context);
    }

    public CourseDetailCatalogAdapter(Context context, CourseResp courseResp) {
		super(context);
		this.courseResp = courseResp;
	}

	public void setLessonId(String lessonId) {
		this.lessonId = lessonId;
	}

	public CourseDetailCatalogAdapter(Context context, List datas) {
        super(context, datas);
    }

	/**
	 * Icons are indexed by chapter type: "1" uses index 0, "3" uses index 1 and "2" uses index 2;
	 * imgNames_yellow follows the same order for the chapter now playing.
	 */
	int[] imgNames ={R.drawable.class_video,R.drawable.class_video,R.drawable.class_video};
	int[] imgNames_yellow ={R.drawable.class_video_yellow,R.drawable.class_video_yellow,R.drawable.class_video_yellow};
    @Override
    public AbsViewHolder createViewHoler(View itemView, int viewType) {
        return new IAbsViewHolder(itemView);
    }

    public class IAbsViewHolder extends AbsViewHolder<CatalogResp>{
		TextView tv_item_99_hear;
		TextView tv_try_hear_able;
		TextView tv_catalog_name;
		ImageView iv_type;
		ImageView iv_line;//竖线
		ImageView iv_item_lock;
		/**
		 * Set on every bind from the lock state and read later by the click listener, so a
		 * recycled holder never keeps a stale value.
		 */
		boolean isClickAble = false;
		/**
		 * Filled from the chapter cover only for types "1" to "3"; it is sent to the payment
		 * screen as "key_string_ii".
		 */
		String imgSkip = "";//用来跳转的封面url

        public IAbsViewHolder(View itemView) {
            super(itemView);

        }

        @Override
        public void bindView() {
			tv_item_99_hear = (TextView) itemView.findViewById(R.id.tv_item_99_hear);
			tv_try_hear_able = (TextView) itemView.findViewById(R.id.tv_try_hear_able);
			tv_catalog_name = (TextView) itemView.findViewById(R.id.tv_catalog_name);
			iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
			iv_line = (ImageView) itemView.findViewById(R.id.iv_line);
			iv_item_lock = (ImageView) itemView.findViewById(R.id.iv_item_lock);
        }

        @Override
        public void bindData(final CatalogResp bean, final int position, Object... obj) {
        	// This price label is shown only for locked chapters that allow a trial; the
        	// visibility block below decides this.
        	tv_item_99_hear.setText("¥"+bean.getPrice() + "\n 试听");
        	tv_catalog_name.setText(bean.getChapter_name());

        	String type = bean.getType();

        	if(isChapterDetailUse){
        		setChapterDetailPlayIconYellow(bean,type);
            }else {
				// Any type string other than "1", "2" or "3" falls to default, which shows icon 0
				// and leaves imgSkip unchanged.
				switch (type) {
					case "1":
						iv_type.setImageResource(imgNames[0]);
						imgSkip = bean.getCover();
						break;
					case "2":
						iv_type.setImageResource(imgNames[2]);
						imgSkip = bean.getCover();
						break;
					case "3":
						iv_type.setImageResource(imgNames[1]);
						imgSkip = bean.getCover();
						break;
					default:
						iv_type.setImageResource(imgNames[0]);
						break;
				}
			}
			// The last row hides its vertical line so lines only join rows. For example, with 5
			// rows, position 4 hides the line and positions 0 to 3 show it.
			if(position == getDataList().size()-1){
				iv_line.setVisibility(View.GONE);
			}else {
				iv_line.setVisibility(View.VISIBLE);
			}
			
			// "0" means unlocked, and is_experience "1" means a trial is allowed. Unlocked trial
			// rows show the trial tag, other unlocked rows show no badge, locked trial rows show
			// the price label, and other locked rows show the lock icon.
			if(bean.getIs_lock().equals("0")){
				//未上锁
				isClickAble = true;
				tv_catalog_name.setTextColor(ContextCompat.getColor(mContext,R.color.color_262626));
				if(bean.getIs_experience().equals("1")){
					//可试听
					tv_item_99_hear.setVisibility(View.GONE );
					iv_item_lock.setVisibility(View.GONE );
					tv_try_hear_able.setVisibility(View.VISIBLE);
				}else {
					tv_item_99_hear.setVisibility(View.GONE );
					iv_item_lock.setVisibility(View.GONE );
					tv_try_hear_able.setVisibility(View.GONE);
				}

			}else {
				tv_catalog_name.setTextColor(ContextCompat.getColor(mContext,R.color.color_9e9e9e));
				if(bean.getIs_experience().equals("1")){
					//可试听
					tv_item_99_hear.setVisibility(View.VISIBLE);
					iv_item_lock.setVisibility(View.GONE );
					tv_try_hear_able.setVisibility(View.GONE );
				}else {
					tv_item_99_hear.setVisibility(View.GONE );
					iv_item_lock.setVisibility(View.VISIBLE );
					tv_try_hear_able.setVisibility(View.GONE );
				}
				isClickAble = false;
			}


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If judgeLogin returns false, the tap does nothing else.
                    if ((LoginHelper.getInstance().judgeLogin(mContext)) == false) return;

					if (isChapterDetailUse) {
						//转接
						if (onItemClickListener != null) {
							onItemClickListener.click(bean, position);
						}
					}else {
						if (isClickAble) {
							//跳转前课页面
							Intent intent = new Intent(mContext, BeforeClassActivity.class);
							intent.putExtra("key_int",position);
							intent.putExtra("key_string",bean.getChapter_id());
							intent.putExtra("key_string_i",bean.getPrepare_before_class());
							// The cast needs the adapter's list to be an ArrayList of Parcelable
							// items, so the whole catalog can go to the next screen along with the
							// tapped position.
							intent.putParcelableArrayListExtra("key_beans",  (ArrayList<? extends Parcelable>) getDataList());
							ActivityUtils.launchActivity(mContext,intent);
						} else {

							// A locked chapter goes to payment only if it allows a trial; the bean
							// itself is cast to Parcelable and passed with the course and lesson
							// id.
							if(bean.getIs_experience().equals("1")){

								//去付款页面,转接
								Intent intent =new Intent(mContext, OrderPayActivity.class);
								intent.putExtra("key_bean",(Parcelable) bean);
								intent.putExtra("key_bean_ii",courseResp);
								intent.putExtra("key_string_ii",imgSkip);
								intent.putExtra("key_string",lessonId);
								intent.putStringArrayListExtra("key_beans",purchase_note);
								ActivityUtils.launchActivity(mContext,intent);
							}else{
								ToastUtil.showShort("请等待解锁");
							}
						}
					}
                }
            });

        }


		//当前正在播放的课程用黄色图标
		private void setChapterDetailPlayIconYellow(CatalogResp bean,String type) {
			// The type is first mapped to p (0, 1 or 2, or -1 for unknown), and p then picks the
			// icon. The chapter now playing uses the yellow set, but an unknown type always gets
			// the plain icon 0, even while playing.
			if (bean.isCurrentPlay()) {
				int p;
				switch (type) {
					case "1":
						p = 0;
						break;
					case "2":
						p = 1;
						break;
					case "3":
						p = 2;
						break;
					default:
						p = -1;
						break;
				}
				switch (p) {
					case 0:
						iv_type.setImageResource(imgNames_yellow[0]);
						imgSkip = bean.getCover();
						break;
					case 1:
						iv_type.setImageResource(imgNames_yellow[2]);
						imgSkip = bean.getCover();
						break;
					case 2:
						iv_type.setImageResource(imgNames_yellow[1]);
						imgSkip = bean.getCover();
						break;
					default:
						iv_type.setImageResource(imgNames[0]);
						break;
				}
			} else {
				int p;
				switch (type) {
					case "1":
						p =0;
						break;
					case "2":
						p = 1;
						break;
					case "3":
						p = 2;
						break;
					default:
						p = -1;
						break;
				}
				switch (p) {
					case 0:
						iv_type.setImageResource(imgNames[0]);
						imgSkip = bean.getCover();
						break;
					case 1:
						iv_type.setImageResource(imgNames[2]);
						imgSkip = bean.getCover();
						break;
					case 2:
						iv_type.setImageResource(imgNames[1]);
						imgSkip = bean.getCover();
						break;
					default:
						iv_type.setImageResource(imgNames[0]);
						break;
				}
			}
		}

    }
    /**
     * Each catalog row uses the same layout whatever the view type.
     */
    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.item_course_detail_catalog;
    }
}

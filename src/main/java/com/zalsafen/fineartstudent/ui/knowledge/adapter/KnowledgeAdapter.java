/*
 * Shows the course list. Each row shows the cover, name, tag, lecturer, number of students and
 * price. A tap on a row opens KnowledgeDetailActivity with the course's video lesson id in the
 * "key_string" extra.
 */
package com.zalsafen.fineartstudent.ui.knowledge.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.library.util.activity.ActivityUtils;
import com.library.util.glide.ImageLoader;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.CourseVideoResp;
import com.zalsafen.fineartstudent.ui.knowledge.activity.KnowledgeDetailActivity;

public class KnowledgeAdapter extends BaseRecyclerViewAdapter<CourseVideoResp> {


  public KnowledgeAdapter(Context context) {
    super(context);
  }

  @Override
  public AbsViewHolder createViewHoler(View itemView, int viewID) {
    return new ViewHolder(itemView);
  }

  @Override
  public int getConvertViewRsId(int viewType) {
    return R.layout.item_fragment_knowledge_new;
  }

  private class ViewHolder extends AbsViewHolder<CourseVideoResp> {


    private RoundedImageView riv_image;
    private TextView tv_title;//title
    private TextView tv_desc1;//标签
    private TextView tv_desc2;//讲师
    private TextView tv_desc3;//加入的人数
    private TextView tv_period_money;//金币




    public ViewHolder(View convertView) {
      super(convertView);
    }

    @Override
    public void bindView() {
      riv_image = (RoundedImageView) findViewById(R.id.riv_image);
      // The border colour is set once per holder, because bindView runs only when the holder is
      // created.
      riv_image.setBorderColor(0);
      tv_title= (TextView) findViewById(R.id.tv_title);
      tv_desc1= (TextView) findViewById(R.id.tv_desc1);
      tv_desc2= (TextView) findViewById(R.id.tv_desc2);
      tv_desc3= (TextView) findViewById(R.id.tv_desc3);
      tv_period_money= (TextView) findViewById(R.id.tv_period_money);


    }

    @Override
    public void bindData(final CourseVideoResp bean, final int position,  Object... others) {
      //图片
      if (!TextUtils.isEmpty(bean.getCover_url())) {
        // No load is started when the cover URL is empty.
        ImageLoader.loadImage0(riv_image, bean.getCover_url());
      }
      //title
      tv_title.setText(bean.getVideo_lesson_name());
      //标签
      tv_desc1.setText(bean.getTitle());
      //讲师
      tv_desc2.setText(bean.getName());
      //加入的人数
      tv_desc3.setText(bean.getStudent_num()+"人加入学习");
      //钱数
      tv_period_money.setText(bean.getAmount()+"讲/"+ "¥"+ bean.getCoin());


      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Only the lesson id is passed; the detail screen has to load everything else from it.
          Intent intent=new Intent(mContext, KnowledgeDetailActivity.class);
          intent.putExtra("key_string",bean.getVideo_lesson_id());
          ActivityUtils.launchActivity(mContext,intent);
        }
      });
    }
  }
}

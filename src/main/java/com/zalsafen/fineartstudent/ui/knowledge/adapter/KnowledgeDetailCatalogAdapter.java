/*
 * Shows a course's chapter catalogue, in which every row is locked or unlocked according to a
 * single isPay flag shared by all rows. An unlocked row, tapped by a logged-in user, opens
 * VideoPlayLandActivity with the chapter's video URL in "key_string", the extra that activity
 * reads. A locked row shows a toast instead. A tap is ignored when LoginHelper's judgeLogin
 * returns false.
 */
package com.zalsafen.fineartstudent.ui.knowledge.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.library.util.activity.ActivityUtils;
import com.library.util.piano.ToastUtil;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.BaseBean;
import com.zalsafen.fineartstudent.bean.resp.CatalogVideoResp;
import com.zalsafen.fineartstudent.ui.knowledge.activity.VideoPlayLandActivity;

import ent.zalsafen.cn.registers.helper.LoginHelper;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeDetailCatalogAdapter extends BaseRecyclerViewAdapter<CatalogVideoResp> {


    private String lessonId;
    private boolean isPay;


    /**
     * setPay does not refresh the list; rows show the new state only on their next bind, for
     * example after notifyDataSetChanged.
     */
    public void setPay(boolean pay) {
        isPay = pay;
    }

    public KnowledgeDetailCatalogAdapter(Context context, int isSelfData) {
        super(context);
        // Raw list holding two empty CatalogVideoResp placeholders, so bindData can
        // cast each item to CatalogVideoResp.
        mDataList = new ArrayList() {
            {
                add(new CatalogVideoResp());
                add(new CatalogVideoResp());
            }
        };
    }

    public KnowledgeDetailCatalogAdapter(Context context) {
        super(context);
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    /**
     * Starts from the given list of chapters rather than from placeholders.
     */
    public KnowledgeDetailCatalogAdapter(Context context, List<CatalogVideoResp> list) {
        super(context, list);
    }


    @Override
    public AbsViewHolder createViewHoler(View itemView, int viewID) {
        return new IAbsViewHolder(itemView);
    }

    @Override
    public int getConvertViewRsId(int viewType) {
        return R.layout.item_knowledge_detail_catalog;
    }

    public class IAbsViewHolder extends AbsViewHolder<CatalogVideoResp> {

        ImageView iv_line;
        ImageView iv_item_lock;
        TextView tv_catalog_name;
        /**
         * Per-holder copy of isPay, set again on every bind so that the click listener uses the
         * state that was just drawn.
         */
        boolean isClickAble;

        public IAbsViewHolder(View convertView) {
            super(convertView);
            isClickAble = false;
        }

        @Override
        public void bindView() {
            tv_catalog_name = (TextView) itemView.findViewById(R.id.tv_catalog_name);
            iv_line = (ImageView) itemView.findViewById(R.id.iv_line);
            iv_item_lock = (ImageView) itemView.findViewById(R.id.iv_item_lock);
        }

        @Override
        public void bindData(final CatalogVideoResp bean, int position, Object... others) {

            tv_catalog_name.setText(bean.getVideo_name());
            // The last row hides its divider: with 5 items, only position 4 hides it.
            if (position == getDataList().size() - 1) {
                iv_line.setVisibility(View.GONE);
            } else {
                iv_line.setVisibility(View.VISIBLE);
            }

            if (isPay) {
                isClickAble = true;
                tv_catalog_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_262626));
                iv_item_lock.setVisibility(View.GONE);
            } else {
                tv_catalog_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_9e9e9e));
                iv_item_lock.setVisibility(View.VISIBLE);
                isClickAble = false;
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the login check fails, nothing else runs, neither playback nor the locked
                    // toast.
                    if (!LoginHelper.getInstance().judgeLogin(mContext))
                        return;
                    if (isClickAble) {
                        play(bean);
                    } else {
                        ToastUtil.showShort("请等待解锁");
                    }
                }
            });

        }


        private void play(CatalogVideoResp bean) {
            // Chapters without a video URL do nothing when tapped, even when unlocked.
            if (bean == null || TextUtils.isEmpty(bean.getVideo_url())) {
                return;
            }
            Intent intent = new Intent(mContext, VideoPlayLandActivity.class);
            intent.putExtra("key_string", bean.getVideo_url());
            ActivityUtils.launchActivity(mContext, intent);
        }
    }


}

/*
 * Shows chat messages in two row styles. getItemViewType turns each bean's type into a view code,
 * 2001 or 2002. getConvertViewRsId and createViewHoler use that code to pick the left or right
 * layout and the holder that fits it. Left rows show the send content with the user avatar. Right
 * rows show the receive content with the service avatar. Both avatar URLs are adapter state and
 * must be set before binding for the avatars to appear.
 */
package com.zalsafen.fineartstudent.ui.consult.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.ui.adapter.recycler.AbsViewHolder;
import com.base.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.library.util.glide.ImageLoader;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.ConsultChatBean;

import de.hdodenhof.circleimageview.CircleImageView;

/*
 咨询聊天适配器
 */
public class ConsultAdapter extends BaseRecyclerViewAdapter<ConsultChatBean> {
	public ConsultAdapter( Context mContext ) {
		super(mContext);
	}

	/**
	 * Avatar for left rows; it is only loaded when non-empty.
	 */
	private String userHeadurl;
	private String serviceHeadurl;

	public void setUserHeadurl( String userHeadurl ) {
		this.userHeadurl = userHeadurl;
	}

	public void setServiceHeadurl( String serviceHeadurl ) {
		this.serviceHeadurl = serviceHeadurl;
	}

	@Override
	public int getConvertViewRsId( int layoutId ) {
		// The cases must match the codes returned by getItemViewType; any unknown code falls back
		// to the left layout.
		switch( layoutId ) {
			case 2001:
				return R.layout.item_consult_left;
			case 2002:
				return R.layout.item_consult_right;
			default:
				return R.layout.item_consult_left;
		}
	}

	@Override
	public AbsViewHolder createViewHoler( View convertView, int layoutId ) {
		// Kept in step with getConvertViewRsId, so each layout gets the holder whose view ids it
		// contains.
		switch( layoutId ) {
			case 2001:
				return new LeftViewHolder(convertView);
			case 2002:
				return new RightViewHolder(convertView);
			default:
				return new LeftViewHolder(convertView);
		}
	}

	//左侧
	class LeftViewHolder extends AbsViewHolder<ConsultChatBean> {
		private CircleImageView	civ_head_left;
		private TextView		tv_content;

		public LeftViewHolder( View convertView ) {
			super(convertView);
		}

		@Override
		public void bindView() {
			civ_head_left = (CircleImageView) findViewById(R.id.civ_head_left);
			tv_content = (TextView) findViewById(R.id.tv_content);
		}

		@Override
		public void bindData( ConsultChatBean item, int position, Object... payload ) {
			// A null item leaves the row as it is.
			if( item == null ) return;
			if( !TextUtils.isEmpty(userHeadurl) ) {
				ImageLoader.loadImage(civ_head_left, userHeadurl);
			}
			tv_content.setText(item.getSendContent());
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick( View v ) {

				}
			});
		}
	}

	//右侧
	class RightViewHolder extends AbsViewHolder<ConsultChatBean> {
		private CircleImageView	civ_head_right;
		private TextView		tv_content_right;

		public RightViewHolder( View convertView ) {
			super(convertView);
		}

		@Override
		public void bindView() {
			civ_head_right = (CircleImageView) findViewById(R.id.civ_head_right);
			tv_content_right = (TextView) findViewById(R.id.tv_content_right);
		}

		@Override
		public void bindData( ConsultChatBean items, int position, Object... payload ) {
			if( items == null ) return;
			if( !TextUtils.isEmpty(serviceHeadurl) ) {
				ImageLoader.loadImage(civ_head_right, serviceHeadurl);
			}
			// Right rows read the receive content, not the send content.
			tv_content_right.setText(items.getReceiveContent());
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick( View v ) {

				}
			});
		}
	}

	@Override
	public int getItemViewType( int position ) {
		// Example: type 2 gives 2002, which leads to item_consult_right and a RightViewHolder.
		// Types 1, 0, 3 or any other value give 2001, the left row.
		switch( getItem(position).getType() ) {
			case 1:
				return 2001;
			case 2:
				return 2002;
			default:
				return 2001;
		}
	}
}

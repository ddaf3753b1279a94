/*
 * Cart line item that the server delivers and the cart screen edits. It keeps a quantity, a cash
 * unit price and a points-exchange unit price as strings, and it derives line totals from them. It
 * also keeps a local checked flag for selection. It implements Parcelable so that items can pass
 * between Android components; the parcel constructor and writeToParcel must read and write the
 * same fields in the same order.
 */
package com.zalsafen.shop.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.common.http.bean.BaseBean;
import com.library.util.ArithUtil;

import java.util.List;

public class ShopcartResp extends BaseBean implements Parcelable {
    
    /**
     * cart_id : 49
     * goods_id : 1
     * goods_num : 2
     * title : 背背佳
     * sell_price : 2.06
     * cover_url : static/default_cover.jpg
     * limit_num : 3
     * is_score : 1
     * exchange : 2.00
     */

    private String cart_id;
    private String goods_id;
    /**
     * Defaults to "1", so a line created with the no-arg constructor already counts as one unit.
     */
    private String goods_num = "1";
    private String title;
    private String sell_price;
    private String cover_url;
    /**
     * Held as an int, unlike the other numeric values, which are strings and are parsed on demand.
     */
    private int limit_num;
    private String is_score;
    private String exchange;
    private List<String> attributes;
    /**
     * Selection state for the cart UI, separate from the server values; it is still parcelled, so
     * it survives a handoff between components.
     */
    private boolean checked;
    private String attributes_id;

    public String getAttributes_id() {
        return attributes_id;
    }

    public void setAttributes_id(String attributes_id) {
        this.attributes_id = attributes_id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Line total in points, computed as quantity times exchange. For example, goods_num "2" and
     * exchange "2.00" give 4.0. Any parse failure, such as a null or non-numeric exchange, is
     * caught, and the method returns 0.
     */
    public double getTotalScore(){
        try {
            // Rewrites an empty or "0" quantity to "1" in the field itself, so calling this getter
            // changes what getGoods_num returns afterwards.
            if(TextUtils.isEmpty(goods_num) || goods_num.equals("0")){
                goods_num = "1";
            }
            return ArithUtil.mul(Double.parseDouble(goods_num), Double.parseDouble(exchange));
        }catch (Exception e){e.printStackTrace();}
        return 0;
    }

    /**
     * Line total in cash, computed as quantity times sell_price. For example, goods_num "2" and
     * sell_price "2.06" give 4.12. A null or unparsable price makes the method return 0 instead of
     * throwing.
     */
    public double getTotalPrice(){
        try {
            // Applies the same in-place rewrite of an empty or zero quantity as getTotalScore.
            if(TextUtils.isEmpty(goods_num) || goods_num.equals("0")){
                goods_num = "1";
            }
            return ArithUtil.mul(Double.parseDouble(goods_num), Double.parseDouble(sell_price));
        }catch (Exception e){e.printStackTrace();}
        return 0;
    }


    /**
     * Leaves the defaults: goods_num "1", limit_num 0, checked false, and all other fields null.
     */
    public ShopcartResp() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. When a field is added or
     * moved, both methods must change together, or every value after that point is read into the
     * wrong field.
     */
    protected ShopcartResp(Parcel in) {
        cart_id = in.readString();
        goods_id = in.readString();
        goods_num = in.readString();
        title = in.readString();
        sell_price = in.readString();
        cover_url = in.readString();
        limit_num = in.readInt();
        is_score = in.readString();
        exchange = in.readString();
        attributes = in.createStringArrayList();
        // The boolean travels as a single byte; any nonzero value reads back as true.
        checked = in.readByte() != 0;
        attributes_id = in.readString();
    }

    /**
     * Factory that the Android Parcelable mechanism uses to rebuild instances and arrays of this
     * type.
     */
    public static final Creator<ShopcartResp> CREATOR = new Creator<ShopcartResp>() {
        @Override
        public ShopcartResp createFromParcel(Parcel in) {
            return new ShopcartResp(in);
        }

        @Override
        public ShopcartResp[] newArray(int size) {
            return new ShopcartResp[size];
        }
    };

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    public String getIs_score() {
        return is_score;
    }

    public void setIs_score(String is_score) {
        this.is_score = is_score;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public List<String> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<String> attributes) {
        this.attributes = attributes;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cart_id);
        dest.writeString(goods_id);
        dest.writeString(goods_num);
        dest.writeString(title);
        dest.writeString(sell_price);
        dest.writeString(cover_url);
        dest.writeInt(limit_num);
        dest.writeString(is_score);
        dest.writeString(exchange);
        dest.writeStringList(attributes);
        // Encodes checked as 1 or 0 to match the readByte check.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(attributes_id);
    }
}

/*
 * Callback that receives the tapped campus item and its row position.
 */
package com.zalsafen.fineartstudent.ui.pay.adapter;

import com.zalsafen.fineartstudent.bean.resp.CampusChildResp;

public interface OnCampusContentListener {

    void click(CampusChildResp bean, int position);
}

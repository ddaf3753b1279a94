/*
 * Receives ChapterDetailHelper's requests to load a chapter by id, show a detail, show a lock tip
 * or message, and take a catalog position.
 */
package com.zalsafen.fineartstudent.ui.course.helper;

import com.zalsafen.fineartstudent.bean.resp.ChapterDetailResp;

public interface SkipChaperListener {
    void getChapterData(String chapterId);
    void setChapterData(ChapterDetailResp chapterDetailResp);
    void showTip();
    void showMsg(String msg);
    void setCatalogPosition(int pos);
}

/*
 * Moves through a two-level list: catalog entries, each with a chapter id and a lock flag, and the
 * chapter details of the loaded entry. Within the loaded details, next and previous just shift
 * posChapter and report that detail. At an edge, the adjacent catalog entry is loaded through the
 * listener only if its is_lock is "0". The reply must then come back through
 * getChapterDataCallSuccess, which lands on the first or last detail depending on isNext.
 */
package com.zalsafen.fineartstudent.ui.course.helper;

import com.zalsafen.fineartstudent.bean.resp.CatalogResp;
import com.zalsafen.fineartstudent.bean.resp.ChapterDetailResp;

import java.util.ArrayList;
import java.util.List;

public class ChapterDetailHelper {
    /**
     * posCatalog indexes catalogResps and posChapter indexes chapterDetailResps; posChapter starts
     * at 0.
     */
    private int posCatalog, posChapter;
    private ArrayList<CatalogResp> catalogResps;
    private List<ChapterDetailResp> chapterDetailResps;
    private String chapterId;
    private SkipChaperListener listener;
    /**
     * Holds the direction of the latest move. Its initial true value makes a first
     * getChapterDataCallSuccess land on index 0.
     */
    private boolean isNext = true;

    public ChapterDetailHelper(int posCatalog, ArrayList<CatalogResp> catalogResps, SkipChaperListener listener) {
        this.posCatalog = posCatalog;
        this.catalogResps = catalogResps;
        this.listener = listener;
    }

    /**
     * This only requests the new catalog entry. chapterDetailResps still holds the old list until
     * getChapterDataCallSuccess replaces it.
     */
    private void getChapterData() {
        chapterId = catalogResps.get(posCatalog).getChapter_id();
        if (listener != null) {
            listener.getChapterData(chapterId);
            listener.setCatalogPosition(posCatalog);
        }
    }

    private void setSingleChapterData() {
        ChapterDetailResp chapterDetailResp = chapterDetailResps.get(posChapter);
        if (listener != null) {
            listener.setChapterData(chapterDetailResp);
        }
    }

    /**
     * Checks the neighbour in the current direction; for example, posCatalog 2 with isNext true
     * checks index 3. Callers check the edge first, so pos stays in range.
     */
    private boolean isUnLock() {
        int pos = posCatalog;
        if (isNext) {
            pos++;
        } else {
            pos --;
        }
        return catalogResps.get(pos).getIs_lock().equals("0");
    }

    /**
     * 下一节
     */
    public void nextChapter() {
        // The direction is set first so that isUnLock looks forward and the later callback starts
        // at the first detail.
        isNext = true;
        if (isLastChapter()) {
            //最后一节
            if (isLastCatalog()) {
                if (listener != null) {
                    listener.showMsg("已经到最后一节了");
                }
            } else {
                if (isUnLock()) {
                    posCatalog++;
                    getChapterData();
                } else {
                    if (listener != null) {
                        listener.showTip();
                    }
                }
            }
        } else {
            // The next detail is already loaded, so it is reported without a fetch.
            posChapter++;
            setSingleChapterData();
        }
    }

    /**
     * 上一节
     */
    public void previousChapter() {
        // The direction is set first so that isUnLock looks backward and the callback lands on the
        // last detail.
        isNext = false;
        if (isFirstChapter()) {
            //第一节
            if (isFirstCatalog()) {
                if (listener != null) {
                    listener.showMsg("已经到第一节了");
                }
            } else {
                if (isUnLock()) {
                    posCatalog --;
                    getChapterData();
                } else {
                    if (listener != null) {
                        listener.showTip();
                    }
                }
            }
        } else {
            posChapter--;
            setSingleChapterData();
        }
    }

    /**
     * 获取章节数据成功
     */
    public void getChapterDataCallSuccess(List<ChapterDetailResp> deList) {
        // For example, moving back into an entry that has 5 details sets posChapter to 4. An empty
        // list makes setSingleChapterData throw IndexOutOfBoundsException in either direction.
        chapterDetailResps = null;
        chapterDetailResps = deList;
        if (isNext) {
            posChapter = 0;
        } else {
            posChapter = deList.size() - 1;
        }
        setSingleChapterData();
    }

    /**
     * 是否最后一节
     */
    public boolean isLastCatalog() {
        return catalogResps.size() - 1 == posCatalog;
    }

    /**
     * 是否第一节
     */
    public boolean isFirstCatalog() {
        // Using <= means a negative position also counts as the first.
        return posCatalog <= 0;
    }

    /**
     * 是否第一小节
     */
    public boolean isFirstChapter() {
        return posChapter <= 0;
    }

    /**
     * 是否最后一小节
     */
    public boolean isLastChapter() {
        // chapterDetailResps must be set before this is called, or it throws NullPointerException.
        return chapterDetailResps.size() - 1 == posChapter;
    }

    public SkipChaperListener getListener() {
        return listener;
    }

    public void setListener(SkipChaperListener listener) {
        this.listener = listener;
    }

    public int getPosCatalog() {
        return posCatalog;
    }

    public void setPosCatalog(int posCatalog) {
        this.posCatalog = posCatalog;
    }

    public int getPosChapter() {
        return posChapter;
    }

    public void setPosChapter(int posChapter) {
        this.posChapter = posChapter;
    }

    public ArrayList<CatalogResp> getCatalogResps() {
        return catalogResps;
    }

    public void setCatalogResps(ArrayList<CatalogResp> catalogResps) {
        this.catalogResps = catalogResps;
    }

    public List<ChapterDetailResp> getChapterDetailResps() {
        return chapterDetailResps;
    }

    public void setChapterDetailResps(List<ChapterDetailResp> chapterDetailResps) {
        this.chapterDetailResps = chapterDetailResps;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public boolean isNext() {
        return isNext;
    }

    public void setNext(boolean next) {
        isNext = next;
    }
}

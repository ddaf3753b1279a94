package com.zalsafen.fineartstudent.ui.consult.adapter;

/*
消息回调
 */
public class MxMsgCallbackAdapter {
}
